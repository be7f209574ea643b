// Stand-in for Minecraft 1.10.2's IInventory: slots of item stacks with a name.
package net.minecraft.inventory;

import net.minecraft.item.ItemStack;
import net.minecraft.util.text.ITextComponent;

public interface IInventory {
    void func_70299_a(int index, ItemStack stack);

    ItemStack func_70301_a(int index);

    int func_70302_i_();

    ITextComponent func_145748_c_();

    String func_70005_c_();
}
