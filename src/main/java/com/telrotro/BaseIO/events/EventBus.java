package com.telrotro.BaseIO.events;

import com.telrotro.BaseIO.logging.Logger;
import com.telrotro.BaseIO.storage.PlayerIO;
import com.telrotro.BaseIO.storage.PlayerStorage;

import java.util.Map;
import java.util.UUID;

import net.minecraftforge.fml.common.ModContainer;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;
import net.minecraftforge.fml.common.gameevent.PlayerEvent;

/**
 * BaseIO's handlers on Forge's event bus.
 */
public class EventBus {

    /**
     * Gives a player who logs in a new storage of each registered mod that he has none of yet.
     */
    @SubscribeEvent
    public void onPlayerLoggedIn(PlayerEvent.PlayerLoggedInEvent event) {
        // This id keys every storage of the player, so one storage per mod follows him across
        // logins.
        UUID uuid = event.player.func_146103_bH().getId();
        for (Map.Entry<ModContainer, Class<? extends PlayerStorage>> e : PlayerIO.mods.entrySet()) {
            // Only missing storages are created, so a returning player keeps the instance he had.
            // PlayerIOTest expects the same object after a relog.
            if (!PlayerIO.exists(e.getKey(), uuid)) {
                try {
                    PlayerIO.insert(e.getValue().newInstance(), uuid);
                } catch (Exception ex) {
                    // A mod whose storage can't be created is logged and skipped, and the other
                    // mods still get theirs. newInstance needs an accessible no-argument
                    // constructor.
                    Logger.error("Could not create the player storage " + e.getValue().getName(), ex);
                }
            }
        }
    }
}
