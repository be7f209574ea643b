// Stand-in for Minecraft 1.10.2's CommandHandler: the command map, registering, looking up and running commands.
package net.minecraft.command;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.minecraft.server.MinecraftServer;
import net.minecraft.util.text.TextComponentString;

public abstract class CommandHandler implements ICommandManager {
    private final Map<String, ICommand> commandMap = new HashMap<>();
    private final Set<ICommand> commandSet = new HashSet<>();

    protected abstract MinecraftServer func_184879_a();

    public ICommand func_71560_a(ICommand command) {
        commandMap.put(command.func_71517_b(), command);
        commandSet.add(command);
        for (String alias : command.func_71514_a()) {
            // Vanilla also lets an alias replace another command's alias; here any taken key
            // stays.
            if (!commandMap.containsKey(alias)) commandMap.put(alias, command);
        }
        return command;
    }

    @Override
    public int func_71556_a(ICommandSender sender, String rawCommand) {
        rawCommand = rawCommand.trim();
        if (rawCommand.startsWith("/")) rawCommand = rawCommand.substring(1);
        String[] parts = rawCommand.split(" ");
        ICommand command = commandMap.get(parts[0]);
        try {
            if (command == null) throw new CommandException("commands.generic.notFound");
            if (!command.func_184882_a(func_184879_a(), sender)) throw new CommandException("commands.generic.permission");
            command.func_184881_a(func_184879_a(), sender, Arrays.copyOfRange(parts, 1, parts.length));
            return 1;
        } catch (CommandException e) {
            // Sends the bare key as plain text without its arguments; vanilla sends a red
            // translated message.
            sender.func_145747_a(new TextComponentString(e.getMessage()));
        } catch (Throwable t) {
            sender.func_145747_a(new TextComponentString("commands.generic.exception"));
        }
        return 0;
    }

    @Override
    public List<ICommand> func_71557_a(ICommandSender sender) {
        List<ICommand> result = new ArrayList<>();
        for (ICommand command : commandSet) {
            if (command.func_184882_a(func_184879_a(), sender)) result.add(command);
        }
        return result;
    }
}
