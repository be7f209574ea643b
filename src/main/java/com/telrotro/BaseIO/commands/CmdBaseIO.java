/*
 * Operator-only command "baseio" with two subcommands. reloadMessages reloads the translations of
 * every registered mod, or of one mod named in the second argument. clickEventResult runs the
 * stored click action at the given index. With no arguments the sender is sent the text returned
 * by func_71518_a, and an unknown subcommand does nothing.
 */
package com.telrotro.BaseIO.commands;

import com.telrotro.BaseIO.util.CommandSenderUtils;
import com.telrotro.BaseIO.util.CommunicationUtils;
import com.telrotro.BaseIO.util.MessageUtils;
import com.telrotro.BaseIO.util.SimpleCommand;
import com.telrotro.BaseIO.util.Utils;

import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import net.minecraft.command.ICommandSender;
import net.minecraft.server.MinecraftServer;
import net.minecraftforge.fml.common.ModContainer;

import org.jetbrains.annotations.NotNull;

public class CmdBaseIO extends SimpleCommand {

    @Override
    public String commandUsage(ICommandSender iCommandSender) {
        return "commands.baseio.usage";
    }

    @Override
    public List<String> commandNames() {
        return Collections.singletonList("baseio");
    }

    @Override
    public void run(ICommandSender sender, String[] args, @SuppressWarnings("unused") Map<String, String[]> options) {
        if (args.length == 0) {
            MessageUtils.messageToSender(sender, func_71518_a(sender));
            return;
        }
        switch (args[0]) {
            case "reloadMessages":
                if (args.length == 1) {
                    MessageUtils.lang.values().forEach(MessageUtils.Modlang::setupTranslations);
                } else {
                    // An unknown mod name yields no Modlang, so the sender gets the usage key and
                    // nothing is reloaded.
                    MessageUtils.Modlang modlang = MessageUtils.lang.get(Utils.getMod(args[1]));
                    if (modlang == null) {
                        MessageUtils.messageToSender(sender, commandUsage(sender));
                        return;
                    }
                    modlang.setupTranslations();
                }
                MessageUtils.messageToSender(sender, "reloaded");
                break;
            case "clickEventResult":
                try {
                    // The index is zero-based: "baseio clickEventResult 2" runs the third stored
                    // action. A non-numeric index gets the usage key. A missing index throws
                    // ArrayIndexOutOfBoundsException, which the second catch handles along with an
                    // index past the end.
                    CommunicationUtils.clickEvents.get(Integer.parseInt(args[1])).run();
                } catch (@SuppressWarnings("unused") NumberFormatException e) {
                    MessageUtils.messageToSender(sender, commandUsage(sender));
                } catch (@SuppressWarnings("unused") IndexOutOfBoundsException e) {
                    MessageUtils.messageToSender(sender, args[0] + "out of bounds");
                }
                break;
        }

    }

    @Override
    public boolean func_184882_a(@NotNull MinecraftServer server, @NotNull ICommandSender sender) {
        return CommandSenderUtils.isCommandSenderOp(sender);
    }

    @SuppressWarnings("unused")
    @Override
    protected Collection<String> customTabCompletions(String tag, List<String> current, ICommandSender sender, String[] args) {
        // Ignores the tag and the typed arguments, and offers the id of every mod that has
        // registered translations.
        return MessageUtils.lang.keySet().stream().map(ModContainer::getModId).collect(Collectors.toSet());
    }

    @SuppressWarnings("unused")
    @Override
    protected String tabCompletions() {
        return "reloadMessages %mod";
    }
}
