package com.telrotro.BaseIO.util;

import com.mojang.authlib.GameProfile;
import com.telrotro.BaseIO.events.PlayerTeleportEvent;

import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.UUID;

import net.minecraft.command.ICommandSender;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.common.UsernameCache;
import net.minecraftforge.fml.common.FMLCommonHandler;

import org.jetbrains.annotations.Contract;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * A class containing utility methods for players.
 */
public class PlayerUtils {

    /**
     * Safely teleports a player to the given coordinates.
     * Will make sure the player doesn't be inserted in a wall.
     * Posts a {@link PlayerTeleportEvent}
     * @param player The player to teleport
     * @param dimension The dimension to teleport to
     * @param x the X coordinate to teleport to
     * @param y The Y coordinate to teleport to
     * @param z The Z coordinate to teleport to
     * @param yaw the yaw of the player in the new dimension
     * @param pitch the pitch of the player in the new dimension
     * @return whether or not the player was teleported
     */
    public static boolean teleportPlayer(EntityPlayerMP player, int dimension, double x, double y, double z, float yaw, float pitch) {
        // BlockPos floors the doubles, so the check covers the block holding the target and the
        // position from func_177984_a. The teleport runs only when both give null from
        // func_185890_d. A refused teleport posts no event.
        BlockPos pos = new BlockPos(x, y, z);
        World world = FMLCommonHandler.instance().getMinecraftServerInstance().func_71218_a(dimension);
        if (world.func_180495_p(pos).func_185890_d(world, pos) == null &&
                world.func_180495_p(pos.func_177984_a()).func_185890_d(world, pos.func_177984_a()) == null) {
            teleportPlayerUnsafe(player, dimension, x, y, z, yaw, pitch);
            return true;
        }
        return false;
    }

    /**
     * Safely teleports a player by a {@link Position Position object}.
     * Will make sure the player doesn't be inserted in a wall.
     * Posts a {@link PlayerTeleportEvent}
     * @param sender The player to teleport
     * @param point The position to teleport to
     * @return whether or not the player was teleported
     */
    @Contract("null, _ -> false")
    public static boolean teleportPlayer(ICommandSender sender, Position point){
        // Senders that are not players, null included, get false without any block check.
        if(sender instanceof EntityPlayerMP){
            return teleportPlayer((EntityPlayerMP)sender, point.dim, point.x, point.y, point.z, point.yaw, point.pitch);
        } else {
            return false;
        }
    }

    /**
     * Teleports a {@link EntityPlayerMP player object} to the given coordinates.
     * This method does not check if the player will be inserted in a wall.
     * However, it will post a {@link PlayerTeleportEvent}
     * @param player The player to teleport
     * @param dimension The dimension to teleport to
     * @param x The X coordinate to teleport to
     * @param y The Y coordinate to teleport to
     * @param z The Z coordinate to teleport to
     * @param yaw the yaw of the player in the new dimension
     * @param pitch the pitch of the player in the new dimension
     */
    public static void teleportPlayerUnsafe(EntityPlayerMP player, int dimension, double x, double y, double z, float yaw, float pitch){
        // The event is posted before the move, so its first Position records where the player
        // stands now. The result of post is not read, and the boolean from FTBLib_PlayerTeleport
        // is discarded because this method returns void.
        MinecraftForge.EVENT_BUS.post(new PlayerTeleportEvent(player, new Position((ICommandSender) player), new Position(x, y, z, dimension, yaw, pitch)));
        FTBLib_PlayerTeleport.teleportPlayer(player, new Position(x, y, z, dimension, yaw, pitch));
    }

    /**
     * Teleports a {@link EntityPlayerMP player object} by a {@link Position Position object}.
     * This method does not check if the player will be inserted in a wall.
     * In addition to that, this method will do nothing if the player isn't valid.
     * However, it will post a {@link PlayerTeleportEvent}
     *
     * @param sender The player to teleport
     * @param point The position to teleport to
     */
    public static void teleportPlayerUnsafe(ICommandSender sender, Position point) {
        // Senders that are not players are ignored, and no event is posted for them.
        if(sender instanceof EntityPlayerMP){
            teleportPlayerUnsafe((EntityPlayerMP)sender, point.dim, point.x, point.y, point.z, point.yaw, point.pitch);
        }
    }

    /**
     * Shorthand for getting a {@link List} of the names of all the online players.
     * @return the list
     */
    @NotNull
    @Contract(" -> !null")
    public static List<String> getOnlinePlayerList(){
        // Arrays.asList gives a fixed-size view of the returned array. set works, but add and
        // remove throw UnsupportedOperationException.
        return Arrays.asList(FMLCommonHandler.instance().getMinecraftServerInstance().func_184103_al().func_72369_d());
    }

    /**
     * Gets an {@link EntityPlayerMP} from a username.
     * @param name The username to get the player object from
     * @return the player object, or null if the player isn't online.
     * Will return null if the player isn't online!
     */
    public static EntityPlayerMP getPlayer(String name) {
        // An unknown name gives a null profile, which the GameProfile overload turns into null.
        return getPlayer(getGameProfile(name));
    }

    /**
     * Gets an {@link EntityPlayerMP} from a UUID.
     * @param uuid The UUID to get the player object from
     * @return the player object or null if the player isn't online.
     */
    public static EntityPlayerMP getPlayer(UUID uuid) {
        return getPlayer(getGameProfile(uuid));
    }

    /**
     * Used to create a {@link EntityPlayerMP} Object from a {@link GameProfile}
     *
     * @param gameProfile The {@link GameProfile} to use
     * @return the player object
     * or null if input was null or the player isn't online.
     */
    @Contract("null -> null")
    public static EntityPlayerMP getPlayer(GameProfile gameProfile) {
        if (gameProfile == null) {
            return null;
        }

        // This is a linear scan that matches on the profile id only. The profile name is not
        // compared, so a player whose name changed is still found.
        for (EntityPlayerMP p : FMLCommonHandler.instance().getMinecraftServerInstance().func_184103_al().func_181057_v()) {
            if (p.func_110124_au().equals(gameProfile.getId())) {
                return p;
            }
        }
        return null;
    }

    /**
     * Gets an {@link EntityPlayerMP} from a username.
     * @param name The username to get the player object from
     * @return the online player object, or a player object loaded from the saved player data,
     * or null if no saved data exists for the player
     */
    public static EntityPlayerMP getOfflinePlayer(String name) {
        return getOfflinePlayer(getGameProfile(name));
    }

    /**
     * Gets an {@link EntityPlayerMP} from a UUID.
     * @param uuid The UUID to get the player object from
     * @return the online player object, or a player object loaded from the saved player data,
     * or null if no saved data exists for the player
     */
    public static EntityPlayerMP getOfflinePlayer(UUID uuid) {
        return getOfflinePlayer(getGameProfile(uuid));
    }

    /**
     * Used to create a {@link EntityPlayerMP} Object from a {@link GameProfile}
     * @param gameProfile The {@link GameProfile} to use
     * @return the online player object, or a player object loaded from the saved player data,
     * or null if no saved data exists for the player
     * or if the game profile is null
     */
    @Contract("null -> null")
    public static EntityPlayerMP getOfflinePlayer(GameProfile gameProfile) {
        if (gameProfile == null)
            return null;
        // Online players are checked first, so the live object is returned rather than a second
        // instance built from saved data.
        for (EntityPlayerMP p : FMLCommonHandler.instance().getMinecraftServerInstance().func_184103_al().func_181057_v()) {
            if (p.func_110124_au().equals(gameProfile.getId())) {
                return p;
            }
        }
        // This creates a fresh player object. If func_72380_a gives null for it, that is taken as
        // no saved data and the object is dropped.
        EntityPlayerMP player = FMLCommonHandler.instance().getMinecraftServerInstance().func_184103_al().func_148545_a (gameProfile);
        if (FMLCommonHandler.instance().getMinecraftServerInstance().func_184103_al().func_72380_a(player) == null) {
            return null;
        }
        return player;
    }

    /**
     * Gets a UUID from a username.
     * @param name The player to get the UUID of.
     * @return the UUID of the player,
     * or null if the name isn't known.
     */
    @Nullable
    public static UUID getUUID(String name) {
        // Names must match exactly and case-sensitively. The map has no defined order, so if two
        // UUIDs share a name either may be returned. A null name matches nothing and yields null.
        Optional<Map.Entry<UUID, String>> entry = UsernameCache.getMap().entrySet().parallelStream()
                .filter(e -> e.getValue().equals(name)).findFirst();
        return entry.isPresent() ? entry.get().getKey() : null;
    }

    /**
     * Gets a username from a UUID
     * @param uuid The UUID to get the name of.
     * @return the name of the UUID.
     * or null if the UUID isn't correct.
     */
    @Nullable
    public static String getName(UUID uuid) {
        return UsernameCache.getLastKnownUsername(uuid);
    }

    /**
     * Returns a {@link GameProfile} from the given name
     * @param name the name to use
     * @return a game profile object containing the UUID and name
     */
    public static GameProfile getGameProfile(String name){
        return FMLCommonHandler.instance().getMinecraftServerInstance().func_152358_ax().func_152655_a(name);
    }

    /**
     * Returns a {@link GameProfile} from the given UUID
     * @param uuid the UUID to use
     * @return a game profile object containing the UUID and name
     */
    public static GameProfile getGameProfile(UUID uuid){
        return FMLCommonHandler.instance().getMinecraftServerInstance().func_152358_ax().func_152652_a(uuid);
    }

}
