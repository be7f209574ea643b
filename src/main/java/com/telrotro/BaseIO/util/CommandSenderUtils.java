package com.telrotro.BaseIO.util;

import net.minecraft.command.ICommandSender;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.server.MinecraftServer;
import net.minecraftforge.common.util.FakePlayer;
import net.minecraftforge.fml.common.FMLCommonHandler;

import org.jetbrains.annotations.Contract;

/**
 * A utility class for getting things about a command sender
 */
@SuppressWarnings("unused")
public class CommandSenderUtils {

    /**
     * Whether the sender is an op or the console
     * @param sender the sender to check
     * @return whether the sender is an op or the console
     */
    public static boolean isCommandSenderOp(ICommandSender sender) {
        // Player senders, fake players included, are checked through the server. Any other sender
        // counts only if it is the server itself.
        if (sender instanceof EntityPlayerMP) {
            return  FMLCommonHandler.instance()
                    .getMinecraftServerInstance()
                    .func_184103_al()
                    .func_152596_g(
                            ((EntityPlayerMP) sender)
                            .func_146103_bH()
                    );
        }
        return isConsole(sender);
    }

    @Contract(value = "null -> false", pure = true)
    public static boolean isConsole(ICommandSender sender) {
        // The console sends as the MinecraftServer instance. Null is no instance, so it gives
        // false.
        return sender instanceof MinecraftServer;
    }

    /**
     * Checks if given ICommandSender is a player (not a fake player)
     * @param sender the sender to check
     * @return whether the passed ICommandSender is a player
     */
    @Contract(value = "null -> false", pure = true)
    public static boolean isPlayer(ICommandSender sender) {
        return isPlayer(sender, false);
    }

    /**
     * Checks if given ICommandSender is a player
     * @param sender the sender to check
     * @param includeFakePlayers whether fake players should be allowed
     * @return whether the passed ICommandSender is a player
     */
    @Contract(value = "null, false -> false; null, true -> false", pure = true)
    public static boolean isPlayer(ICommandSender sender, boolean includeFakePlayers) {
        // FakePlayer is itself an EntityPlayerMP, so it must be excluded explicitly.
        return sender instanceof EntityPlayerMP && (includeFakePlayers || !(sender instanceof FakePlayer));
    }

    @Contract(value = "null -> false", pure = true)
    public static boolean isFakePlayer(ICommandSender sender) {
        return sender instanceof FakePlayer;
    }
}
