// Stand-in for Minecraft 1.10.2's CommandHelp: /help lists the usage of each command the sender may use.
package net.minecraft.command;

import java.util.Collections;
import java.util.List;

import net.minecraft.server.MinecraftServer;
import net.minecraft.util.text.TextComponentString;

public class CommandHelp extends CommandBase {
    @Override
    public String func_71517_b() {
        return "help";
    }

    @Override
    public int func_82362_a() {
        return 0;
    }

    @Override
    public String func_71518_a(ICommandSender sender) {
        return "/help";
    }

    @Override
    public List<String> func_71514_a() {
        return Collections.singletonList("?");
    }

    @Override
    public void func_184881_a(MinecraftServer server, ICommandSender sender, String[] args) throws CommandException {
        // Ignores args and lists every usage unpaged; vanilla pages seven per screen or shows one
        // named command.
        for (ICommand command : func_184900_a(sender, server)) {
            sender.func_145747_a(new TextComponentString(command.func_71518_a(sender)));
        }
    }

    protected List<ICommand> func_184900_a(ICommandSender sender, MinecraftServer server) {
        List<ICommand> list = server.func_71187_D().func_71557_a(sender);
        Collections.sort(list);
        return list;
    }
}
