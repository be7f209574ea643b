// Stand-in for Minecraft 1.10.2's Packet: marker for network packets.
package net.minecraft.network;

public interface Packet<T extends INetHandler> {
}
