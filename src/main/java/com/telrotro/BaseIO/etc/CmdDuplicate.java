/*
 * Single command standing in for several commands registered under one name. The first argument
 * picks a wrapped command by its label in BaseIO.commandModMap, matched case-insensitively. That
 * command's own permission check must pass, and it then runs with the remaining arguments. Without
 * a match the sender gets a header, one line per wrapped command with its label and usage, and a
 * footer. Permission is granted if any wrapped command grants it, and completion offers the
 * labels.
 */
package com.telrotro.BaseIO.etc;

import com.telrotro.BaseIO.BaseIO;
import com.telrotro.BaseIO.util.MessageUtils;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import javax.annotation.Nullable;

import net.minecraft.command.CommandException;
import net.minecraft.command.ICommand;
import net.minecraft.command.ICommandSender;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.math.BlockPos;

import org.jetbrains.annotations.NotNull;

public class CmdDuplicate implements ICommand {
    private final String name;
    private final ICommand[] dup;
    /**
     * Labels are captured at construction, so each wrapped command must already be in
     * commandModMap by then.
     */
    private final List<String> modnames;

    public CmdDuplicate(String name, ICommand... dup) {
        this.name = name;
        this.dup = dup;
        modnames = Stream.of(dup).map(BaseIO.commandModMap::get).collect(Collectors.toList());
    }

    @NotNull
    @Override
    public String func_71517_b() {
        return name;
    }

    @NotNull
    @Override
    public String func_71518_a(@NotNull ICommandSender iCommandSender) {
        // Built on each call, for example "tp <ModA|ModB>" for two commands labelled ModA and
        // ModB.
        return name + " <" + Stream.of(dup).map(BaseIO.commandModMap::get).collect(Collectors.joining("|")) + ">";
    }

    @NotNull
    @Override
    public List<String> func_71514_a() {
        return Collections.emptyList();
    }

    @Override
    public void func_184881_a(@NotNull MinecraftServer server, @NotNull ICommandSender iCommandSender, @NotNull String[] args) throws CommandException {
        if (args.length > 0) {
            for (ICommand cmd : dup) {
                // The first wrapped command whose label matches wins: "/tp moda 1 2" runs ModA's
                // command with ["1", "2"]. A wrapped command without a label would make this
                // throw.
                if (BaseIO.commandModMap.get(cmd).equalsIgnoreCase(args[0])) {
                    if (!cmd.func_184882_a(server, iCommandSender)) {
                        throw new CommandException("commands.generic.permission");
                    }
                    cmd.func_184881_a(server, iCommandSender, Arrays.copyOfRange(args, 1, args.length));
                    return;
                }
            }
        }
        MessageUtils.messageToSender(iCommandSender, "commands.duplicate.header");
        for (ICommand cmd : dup) {
            MessageUtils.messageToSender(iCommandSender, "commands.duplicate.entry", BaseIO.commandModMap.get(cmd), cmd.func_71518_a(iCommandSender));
        }
        MessageUtils.messageToSender(iCommandSender, "commands.duplicate.footer", func_71518_a(iCommandSender));
    }

    @Override
    public boolean func_184882_a(@NotNull MinecraftServer server, @NotNull ICommandSender iCommandSender) {
        for (ICommand cmd : dup) {
            if (cmd.func_184882_a(server, iCommandSender)) {
                return true;
            }
        }
        return false;
    }

    @NotNull
    @Override
    public List<String> func_184883_a(@NotNull MinecraftServer server, @NotNull ICommandSender iCommandSender, @NotNull String[] args, @Nullable BlockPos pos) {
        if (args.length == 1) {
            // Unlike dispatch, this prefix match is case-sensitive.
            return modnames.stream().filter(s -> s.startsWith(args[0])).collect(Collectors.toList());
        }
        return Collections.emptyList();
    }

    @Override
    public boolean func_82358_a(@NotNull String[] strings, int i) {
        return false;
    }

    /**
     * Returns the internal array itself; BaseIO copies it with one more element to build a larger
     * wrapper.
     */
    public ICommand[] getDup() {
        return dup;
    }

    @Override
    public int compareTo(@NotNull ICommand o) {
        // Reports every command as equal to this one.
        return 0;
    }
}
