/*
 * Base class for a mod's per-player data; PlayerIO sets the transient owner UUID on insert and
 * load, and getPlayer resolves the player from it.
 */
package com.telrotro.BaseIO.storage;

import com.telrotro.BaseIO.util.PlayerUtils;

import java.util.UUID;

import net.minecraft.entity.player.EntityPlayer;

@SuppressWarnings("unused")
public abstract class PlayerStorage {

    /**
     * the player who owns this storage unit
     */
    transient UUID uuid;

    public void onLoadFromDisk() {}

    public void onSaveToDisk() {}

    public final EntityPlayer getPlayer() {
        return PlayerUtils.getPlayer(uuid);
    }
}
