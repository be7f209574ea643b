/*
 * Test harness around ServerLaunchWrapper. start wipes the run folders and then launches with
 * BaseIO first, and restart stops and starts again while keeping saved files. login and run drive
 * players and commands on the shared server field, which holds the last launched server, so they
 * need a prior start, launch or restart.
 */
package com.telrotro.BaseIO;

import com.mojang.authlib.GameProfile;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.UUID;
import java.util.stream.Collectors;

import net.minecraft.command.ICommandSender;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.management.PlayerList;
import net.minecraft.util.text.ITextComponent;
import net.minecraftforge.fml.relauncher.ServerLaunchWrapper;

import org.apache.commons.io.FileUtils;
import org.apache.commons.lang3.ArrayUtils;

/**
 * Starts the host as the launcher does, in a clean run folder, with BaseIO loaded first.
 */
public class Host {
    public static MinecraftServer server;

    public static MinecraftServer start(String... mods) throws Exception {
        wipe();
        return launch(mods);
    }

    public static void wipe() throws Exception {
        // Only these four folders go, so a config written after wipe and before launch survives
        // into the run.
        for (String dir : new String[]{"config", "world", "BaseIO", "mods"}) FileUtils.deleteDirectory(new File(dir));
    }

    public static MinecraftServer launch(String... mods) throws Exception {
        // BaseIO goes in at index 0, ahead of the given mods, so ("A", "B") becomes (BaseIO, A,
        // B).
        ServerLaunchWrapper.loadMods(ArrayUtils.insert(0, mods, BaseIO.class.getName()));
        return server = ServerLaunchWrapper.startServer();
    }

    public static MinecraftServer restart() throws Exception {
        ServerLaunchWrapper.stopServer();
        return server = ServerLaunchWrapper.startServer();
    }

    public static EntityPlayerMP login(String name, boolean op) {
        // nameUUIDFromBytes gives the same id for the same name every time, so a name that logs in
        // again meets the storage and saved data made for it before.
        GameProfile profile = new GameProfile(UUID.nameUUIDFromBytes(name.getBytes(StandardCharsets.UTF_8)), name);
        PlayerList players = server.func_184103_al();
        if (op) players.func_152605_a(profile);
        EntityPlayerMP player = players.func_148545_a(profile);
        players.func_72377_c(player);
        return player;
    }

    /**
     * Runs a command line as the sender and gives the chat that a player received meanwhile.
     */
    public static List<String> run(ICommandSender sender, String command) {
        // Cleared first so that the returned list holds only what this command sent.
        if (sender instanceof EntityPlayerMP) ((EntityPlayerMP) sender).receivedChat.clear();
        server.func_71187_D().func_71556_a(sender, command);
        return sender instanceof EntityPlayerMP ? chat((EntityPlayerMP) sender) : null;
    }

    public static List<String> chat(EntityPlayerMP player) {
        return player.receivedChat.stream().map(ITextComponent::func_150260_c).collect(Collectors.toList());
    }
}
