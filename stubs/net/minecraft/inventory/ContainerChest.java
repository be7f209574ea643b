// Stand-in for Minecraft 1.10.2's ContainerChest: the window of a chest above the player's inventory.
package net.minecraft.inventory;

import net.minecraft.entity.player.EntityPlayer;

public class ContainerChest extends Container {
    private final IInventory lowerChestInventory;

    public ContainerChest(IInventory playerInventory, IInventory chestInventory, EntityPlayer player) {
        // No slots are added here; Minecraft adds the chest's and the player's.
        this.lowerChestInventory = chestInventory;
    }

    public IInventory func_85151_d() {
        return lowerChestInventory;
    }
}
