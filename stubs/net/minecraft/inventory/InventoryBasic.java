// Stand-in for Minecraft 1.10.2's InventoryBasic: a titled inventory of a fixed number of slots.
package net.minecraft.inventory;

import net.minecraft.item.ItemStack;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.util.text.TextComponentString;

/**
 * A titled array of slots; the customName flag is ignored, so the display name is always literal
 * text, never a translation.
 */
public class InventoryBasic implements IInventory {
    private String inventoryTitle;
    private final ItemStack[] inventoryContents;

    public InventoryBasic(String title, boolean customName, int slotCount) {
        this.inventoryTitle = title;
        this.inventoryContents = new ItemStack[slotCount];
    }

    @Override
    public void func_70299_a(int index, ItemStack stack) {
        inventoryContents[index] = stack;
    }

    @Override
    public ItemStack func_70301_a(int index) {
        return inventoryContents[index];
    }

    @Override
    public int func_70302_i_() {
        return inventoryContents.length;
    }

    @Override
    public String func_70005_c_() {
        return inventoryTitle;
    }

    public void func_110133_a(String title) {
        this.inventoryTitle = title;
    }

    @Override
    public ITextComponent func_145748_c_() {
        return new TextComponentString(func_70005_c_());
    }
}
