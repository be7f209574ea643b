/*
 * Keeps per-player data for each registered mod in one map keyed by player UUID and then mod id,
 * and reads and writes that map as a whole under the world folder. load() must run before any
 * lookup or insert, because players stays null until then. A mod is matched to a storage class
 * when the class's package is among the mod's owned packages. The lookups that take only a player
 * work out the mod from the calling class.
 */
package com.telrotro.BaseIO.storage;

import com.google.common.reflect.TypeToken;
import com.telrotro.BaseIO.BaseIO;
import com.telrotro.BaseIO.logging.Logger;
import com.telrotro.BaseIO.util.DataUtils;
import com.telrotro.BaseIO.util.PlayerUtils;
import com.telrotro.BaseIO.util.Utils;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.command.ICommandSender;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraftforge.fml.common.ModContainer;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class PlayerIO {

    /**
     * getMod consults only the keys; a mod that registers twice keeps only the last class.
     */
    public static final Map<ModContainer, Class<? extends PlayerStorage>> mods = new HashMap<>();

    private static final Type serialType = new TypeToken<Map<UUID, Map<String, PlayerStorage>>>() {}.getType();

    /**
     * stores the player data
     * player UUID -> ModID -> Data
     */
    public static Map<UUID, Map<String, PlayerStorage>> players = null;

    public static <T extends PlayerStorage> T get(UUID uuid) {
        // The mod comes from the class returned by Utils.getCaller, so the same call gives
        // different storages depending on which class makes it.
        return PlayerIO.get(getMod(Utils.getCaller(PlayerIO.class.getName())).getModId(), uuid);
    }

    public static <T extends PlayerStorage> T get(String name) {
        return get(PlayerUtils.getUUID(name));
    }

    public static <T extends PlayerStorage> T get(ICommandSender sender) {
        // Works only for player senders; any other sender fails the cast with ClassCastException.
        return get(((EntityPlayerMP) sender).func_146103_bH().getId());
    }

    /**
     * Matches the exact runtime class, so a subclass of storage does not match; returns null when
     * the player or a matching storage is absent.
     */
    public static <T extends PlayerStorage> T get(Class<T> storage, UUID uuid) {
        //noinspection unchecked
        return (T) players.getOrDefault(uuid, new HashMap<>())
                .values()
                .stream()
                .filter(s -> s.getClass().equals(storage))
                .findAny()
                .orElse(null);
    }

    public static <T extends PlayerStorage> T get(String modID, UUID uuid) {
        // Returns null when the player has no entry or none for this mod; the cast is unchecked,
        // so a wrong T fails only where the result is used.
        return (T) players
                .getOrDefault(uuid, new HashMap<>())
                .get(modID);
    }

    public static <T extends PlayerStorage> Map<UUID, T> getStorages(Class<T> storageClass) {
        Map<UUID, T> result = new HashMap<>();
        for (Map.Entry<UUID, Map<String, PlayerStorage>> e : players.entrySet()) {
            T storage = (T) e.getValue().values().stream().filter(s -> s.getClass().equals(storageClass)).findAny().orElse(null);
            if (storage != null)
                result.put(e.getKey(), storage);
        }
        return result;
    }

    public static boolean exists(UUID uuid) {
        return exists(getMod(Utils.getCaller(PlayerIO.class.getName())), uuid);
    }

    public static boolean exists(ModContainer mod, UUID uuid) {
        return players
                .getOrDefault(uuid, new HashMap<>())
                .containsKey(mod.getModId());
    }

    public static void insert(@NotNull PlayerStorage storage, @NotNull UUID playerID) {
        // The owning mod is derived from the storage's package, so a class outside every
        // registered mod's packages is rejected here.
        ModContainer mod = getMod(storage.getClass());
        if (mod == null) {
            Logger.error("No mod found for class " + storage.getClass().getName());
            return;
        }

        // The owner id is set before onLoadFromDisk so the hook can already use it, for example
        // through getPlayer.
        storage.uuid = playerID;
        storage.onLoadFromDisk();

        if (!players.containsKey(playerID)) players.put(playerID, new HashMap<>());
        // An existing storage for the same player and mod is replaced.
        players
                .get(playerID)
                .put(mod.getModId(), storage);
    }

    public static void load() {
        // A null result from loadData starts an empty map; otherwise each storage gets its
        // transient owner id back and runs its load hook.
        if ((players = (Map<UUID, Map<String, PlayerStorage>>) DataUtils.loadData(serialType, BaseIO.worldFolder + "playerdata")) == null) players = new HashMap<>();
        else {
            players.forEach((playerId, modStorages) -> modStorages.forEach((modId, storage) -> {
                storage.uuid = playerId;
                storage.onLoadFromDisk();
            }));
        }
    }

    public static void save() {
        // Without a world folder nothing is written and no save hook runs.
        if (BaseIO.worldFolder != null) {
            players.forEach((playerId, modStorages) -> modStorages.forEach((modId, storage) -> {
                storage.onSaveToDisk();
            }));
            DataUtils.saveData(players, serialType, BaseIO.worldFolder + "playerdata");
        }
    }

    /**
     * gets the mod associated with given class
     * @param clazz the class to get the mod for
     * @return the mod that contains the class
     */
    @Nullable
    private static ModContainer getMod(Class<?> clazz) {
        return mods.keySet()
                .stream()
                .filter(m -> m.getOwnedPackages().contains(clazz.getPackage().getName()))
                .findAny()
                .orElse(null);
    }

    public static void registerStorage(Class<? extends PlayerStorage> storageClass) {
        mods.put(Utils.getMod(storageClass), storageClass);
    }
}
