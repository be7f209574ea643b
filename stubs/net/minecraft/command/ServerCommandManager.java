// Stand-in for Minecraft 1.10.2's ServerCommandManager: the dedicated server's command handler with the vanilla commands.
package net.minecraft.command;

import net.minecraft.command.server.CommandStop;
import net.minecraft.server.MinecraftServer;

public class ServerCommandManager extends CommandHandler {
    private final MinecraftServer server;

    public ServerCommandManager(MinecraftServer server) {
        this.server = server;
        // Registers only help and stop, not all the vanilla commands.
        func_71560_a(new CommandHelp());
        func_71560_a(new CommandStop());
    }

    @Override
    protected MinecraftServer func_184879_a() {
        return server;
    }
}
