// Stand-in for Minecraft 1.10.2's ICommandManager: runs command lines and lists the commands a sender may use.
package net.minecraft.command;

import java.util.List;

public interface ICommandManager {
    int func_71556_a(ICommandSender sender, String rawCommand);

    List<ICommand> func_71557_a(ICommandSender sender);
}
