// Stand-in for Minecraft 1.10.2's CommandStop: /stop shuts the server down.
package net.minecraft.command.server;

import net.minecraft.command.CommandBase;
import net.minecraft.command.ICommandSender;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.text.TextComponentString;

public class CommandStop extends CommandBase {
    @Override
    public String func_71517_b() {
        return "stop";
    }

    @Override
    public String func_71518_a(ICommandSender sender) {
        return "/stop";
    }

    @Override
    public void func_184881_a(MinecraftServer server, ICommandSender sender, String[] args) {
        // Plain text to the sender only; vanilla notifies with the key commands.stop.start.
        sender.func_145747_a(new TextComponentString("Stopping the server"));
        server.func_71263_m();
    }
}
