package com.telrotro.BaseIO.events;

import com.telrotro.BaseIO.util.Position;

import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraftforge.fml.common.eventhandler.Event;

/**
 * Posted on Forge's event bus when a player is teleported through {@link com.telrotro.BaseIO.util.PlayerUtils}.
 */
public class PlayerTeleportEvent extends Event {

    public final EntityPlayerMP player;
    /**
     * the position the player leaves
     */
    public final Position from;
    /**
     * the position the player goes to
     */
    public final Position to;

    /**
     * Both positions come from the caller. HelperJobsTest expects one event per successful
     * teleport and none when one is refused.
     */
    public PlayerTeleportEvent(EntityPlayerMP player, Position from, Position to) {
        this.player = player;
        this.from = from;
        this.to = to;
    }
}
