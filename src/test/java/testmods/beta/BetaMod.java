/*
 * Adds a second command named twin, the name AlphaMod's Twin also uses, with a fixed usage and a
 * run that keeps its arguments in lastArgs.
 */
package testmods.beta;

import net.minecraft.command.CommandBase;
import net.minecraft.command.ICommandSender;
import net.minecraft.server.MinecraftServer;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.common.event.FMLServerStartingEvent;

/**
 * A test mod whose command twin, for ops only, has the name of AlphaMod's.
 */
@Mod(modid = "beta", name = "Beta")
public class BetaMod {
    public static String[] lastArgs;

    @Mod.EventHandler
    public void serverStarting(FMLServerStartingEvent event) {
        // Keeps CommandBase's level 4 and its check, so only the server or an op may run it.
        event.registerServerCommand(new CommandBase() {
            @Override
            public String func_71517_b() {
                return "twin";
            }

            @Override
            public String func_71518_a(ICommandSender sender) {
                return "/twin beta";
            }

            @Override
            public void func_184881_a(MinecraftServer server, ICommandSender sender, String[] args) {
                lastArgs = args;
            }
        });
    }
}
