// Stand-in for Minecraft 1.10.2's IContainerListener: who watches an open container (a player).
package net.minecraft.inventory;

public interface IContainerListener {
}
