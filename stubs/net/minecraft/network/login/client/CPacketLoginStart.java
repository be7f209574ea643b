// Stand-in for Minecraft 1.10.2's CPacketLoginStart: the client's first login packet, carrying its profile.
package net.minecraft.network.login.client;

import com.mojang.authlib.GameProfile;
import net.minecraft.network.INetHandler;
import net.minecraft.network.Packet;

public class CPacketLoginStart implements Packet<INetHandler> {
    private final GameProfile profile;

    public CPacketLoginStart(GameProfile profile) {
        this.profile = profile;
    }

    public GameProfile func_149304_c() {
        return profile;
    }
}
