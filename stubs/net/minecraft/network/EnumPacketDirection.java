// Stand-in for Minecraft 1.10.2's EnumPacketDirection: which way packets flow.
package net.minecraft.network;

public enum EnumPacketDirection {
    SERVERBOUND, CLIENTBOUND
}
