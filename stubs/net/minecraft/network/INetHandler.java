// Stand-in for Minecraft 1.10.2's INetHandler: marker for packet handlers.
package net.minecraft.network;

public interface INetHandler {
}
