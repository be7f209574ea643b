// Stand-in for Minecraft 1.10.2's Container: an open window with its listeners; the host calls slotClick on a click.
package net.minecraft.inventory;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;

public class Container {
    public int field_75152_c;
    protected final List<IContainerListener> field_75149_d = new ArrayList<>();

    public void func_75132_a(IContainerListener listener) {
        // A duplicate listener is ignored here; Minecraft throws, and sends the contents to a new
        // one.
        if (!field_75149_d.contains(listener)) field_75149_d.add(listener);
    }

    // the stand-in moves no items: the containers that the mod opens handle their clicks
    public ItemStack func_184996_a(int slotId, int dragType, ClickType clickType, EntityPlayer player) {
        return null;
    }

    public boolean func_75129_b(EntityPlayer player) {
        return true;
    }
}
