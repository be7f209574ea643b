// Stand-in for Minecraft 1.10.2's PlayerList: the players online, ops, bans, saved player data and dimension changes.
package net.minecraft.server.management;

import com.mojang.authlib.GameProfile;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.nbt.CompressedStreamTools;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.Teleporter;
import net.minecraft.world.WorldServer;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.common.UsernameCache;
import net.minecraftforge.fml.common.gameevent.PlayerEvent;

/**
 * Online players, ops, bans and saved player files, with no packets sent to anyone when players
 * join, leave or change dimension.
 */
public class PlayerList {
    private final MinecraftServer server;
    private final List<EntityPlayerMP> players = new ArrayList<>();
    private final Set<GameProfile> ops = new HashSet<>();
    private final UserListBans bannedPlayers = new UserListBans();
    private final File playerDataDirectory;

    public PlayerList(MinecraftServer server) {
        this.server = server;
        this.playerDataDirectory = new File(server.getSaveDirectory(), "playerdata");
    }

    public UserListBans func_152608_h() {
        return bannedPlayers;
    }

    public boolean func_152596_g(GameProfile profile) {
        return ops.contains(profile);
    }

    public void func_152605_a(GameProfile profile) {
        ops.add(profile);
    }

    public String[] func_72369_d() {
        return players.stream().map(p -> p.func_146103_bH().getName()).toArray(String[]::new);
    }

    public List<EntityPlayerMP> func_181057_v() {
        return players;
    }

    public int func_72395_o() {
        // Always 10 here; Minecraft returns the view distance from the server's configuration.
        return 10;
    }

    public EntityPlayerMP func_148545_a(GameProfile profile) {
        // Only builds the player; Minecraft first kicks any online player with the same UUID.
        return new EntityPlayerMP(server, server.func_71218_a(0), profile);
    }

    public NBTTagCompound func_72380_a(EntityPlayerMP player) {
        File file = new File(playerDataDirectory, player.func_110124_au() + ".dat");
        if (!file.isFile()) return null;
        try {
            NBTTagCompound tag = CompressedStreamTools.func_74796_a(new FileInputStream(file));
            player.func_70020_e(tag);
            return tag;
        } catch (Exception e) {
            return null;
        }
    }

    protected void func_72391_b(EntityPlayerMP player) {
        playerDataDirectory.mkdirs();
        try {
            CompressedStreamTools.func_74799_a(player.func_189511_e(new NBTTagCompound()),
                    new FileOutputStream(new File(playerDataDirectory, player.func_110124_au() + ".dat")));
        } catch (Exception e) {
            throw new IllegalStateException("Could not save the data of " + player.func_146103_bH().getName(), e);
        }
    }

    /**
     * Logs a player in: reads his saved data, puts him into his world and posts PlayerLoggedInEvent.
     */
    public void func_72377_c(EntityPlayerMP player) {
        func_72380_a(player);
        server.func_152358_ax().func_152649_a(player.func_146103_bH());
        UsernameCache.setUsername(player.func_110124_au(), player.func_146103_bH().getName());
        players.add(player);
        server.func_71218_a(player.field_71093_bK).func_72838_d(player);
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedInEvent(player));
    }

    /**
     * Logs a player out, saving his data.
     */
    public void func_72367_e(EntityPlayerMP player) {
        // Unlike Forge's server, no PlayerLoggedOutEvent is posted here.
        func_72391_b(player);
        player.field_70170_p.func_72900_e(player);
        players.remove(player);
    }

    public void transferPlayerToDimension(EntityPlayerMP player, int dimension, Teleporter teleporter) {
        WorldServer from = server.func_71218_a(player.field_71093_bK);
        WorldServer to = server.func_71218_a(dimension);
        from.func_72900_e(player);
        player.field_71093_bK = dimension;
        teleporter.func_180266_a(player, player.field_70177_z);
        to.func_72838_d(player);
    }
}
