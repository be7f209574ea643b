// Stand-in for Minecraft 1.10.2's InventoryPlayer: the 36 slots of a player's inventory.
package net.minecraft.entity.player;

import net.minecraft.inventory.InventoryBasic;

public class InventoryPlayer extends InventoryBasic {
    public InventoryPlayer() {
        // Only 36 slots here; Minecraft's player inventory also holds armor and the offhand.
        super("container.inventory", false, 36);
    }
}
