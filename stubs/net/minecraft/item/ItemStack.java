// Stand-in for Minecraft 1.10.2's ItemStack: an item, a count, a metadata value and an optional NBT tag.
package net.minecraft.item;

import net.minecraft.nbt.NBTTagCompound;

public class ItemStack {
    public int field_77994_a;
    private final Item item;
    private final int meta;
    private NBTTagCompound tag;

    public ItemStack(Item item, int count, int meta) {
        this.item = item;
        this.field_77994_a = count;
        this.meta = meta;
    }

    public Item func_77973_b() {
        return item;
    }

    public int func_77952_i() {
        return meta;
    }

    public boolean func_77942_o() {
        return tag != null;
    }

    public NBTTagCompound func_77978_p() {
        return tag;
    }

    public void func_77982_d(NBTTagCompound tag) {
        this.tag = tag;
    }

    public boolean func_77948_v() {
        return tag != null && tag.func_150297_b("ench", 9);
    }
}
