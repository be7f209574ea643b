/*
 * Registers, on construction, a help command whose command list drops entries that would break it.
 * It fetches the list from func_71557_a on the server's command manager for this sender. It then
 * removes, with a warning, any command whose name or usage for this sender is null, and sorts the
 * rest by name.
 */
package com.telrotro.BaseIO.etc;

import com.telrotro.BaseIO.logging.Logger;

import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

import net.minecraft.command.CommandHelp;
import net.minecraft.command.ICommand;
import net.minecraft.command.ICommandSender;
import net.minecraft.server.MinecraftServer;
import net.minecraftforge.fml.common.event.FMLServerStartingEvent;

import org.jetbrains.annotations.NotNull;

@SuppressWarnings("ALL")
public class MdHelpFixer {
    @SuppressWarnings("Anonymous2MethodRef")
    public MdHelpFixer(FMLServerStartingEvent event) {
        event.registerServerCommand(new CommandHelp() {

            @NotNull
            @Override
            protected List<ICommand> func_184900_a(@NotNull ICommandSender sender, MinecraftServer server) {
                // Reads the server captured from the start event rather than the server parameter;
                // the returned list must allow removal.
                List<ICommand> list = event.getServer().func_71187_D().func_71557_a(sender);

                for (Iterator<ICommand> iterator = list.iterator(); iterator.hasNext(); ) {
                    ICommand command = iterator.next();
                    if (command.func_71517_b() == null) {
                        Logger.warn(String.format("Identified command with null name, Ignoring: %s", command.getClass().getName()));
                        iterator.remove();
                    } else if (command.func_71518_a(sender) == null) {
                        Logger.warn(String.format("Identified command with null usage, Ignoring: %s", command.getClass().getName()));
                        iterator.remove();
                    }
                }

                // Names are compared in plain String order, so upper-case names sort before
                // lower-case ones. Removing null names above keeps this comparator from throwing.
                list.sort(Comparator.comparing(ICommand::func_71517_b));
                return list;
            }
        });
    }

}
