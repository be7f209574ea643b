package com.telrotro.BaseIO.util;

import net.minecraft.block.Block;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.nbt.NBTTagList;
import net.minecraft.nbt.NBTTagString;

/**
 * Used for generating itemstacks that are meant to be used in a gui.
 * Generated itemstacks will NOT match the player's in their inventory.
 */
@SuppressWarnings("unused")
public class DisplayStackGen {

    private Item item = null;
    /**
     * Three states: null leaves the ench tag alone, true adds an empty list, false removes it.
     */
    private Boolean enchanted = null;
    private String name = null;
    private String[] tooltips = null;
    private int count = 1;
    private int meta = 0;

    public DisplayStackGen() {}

    /**
     * Initializes a display stack with given item
     * @param item the display item
     */
    public DisplayStackGen(Item item) {
        this.item(item);
    }

    /**
     * Initializes a new DisplayStack with given block
     * @param block the block to represent the display stack
     */
    public DisplayStackGen(Block block) {
        this.item(block);
    }

    /**
     * initializes a new DisplayStack with given itemstack
     * @param item the itemstack to copy
     */
    public DisplayStackGen(ItemStack item) {
        // Copies item, count, damage, enchanted flag, and name and lore from the display tag.
        // Other tags are not kept.
        this.item = item.func_77973_b();
        this.enchanted = item.func_77948_v();
        this.count = item.field_77994_a;
        this.meta = item.func_77952_i();
        if (item.func_77942_o() && item.func_77978_p().func_74764_b("display")) {
            NBTTagCompound display = item.func_77978_p().func_74775_l("display");
            if (display.func_74764_b("Name")) {
                this.name = display.func_74779_i("Name");
            }
            if (display.func_74764_b("Lore")) {
                // 8 is the NBT string tag type, so only string lore entries are read.
                this.tooltips = tagListToArray(display.func_150295_c("Lore", 8));
            }
        }
    }

    /**
     * Generates an ItemStack with given information
     * @return the generated ItemStack
     */
    public ItemStack gen() {
        ItemStack stack = new ItemStack(item, count, meta);
        // A tag is created only when some field needs one. Count and damage alone need none.
        if (!stack.func_77942_o() && (enchanted != null || name != null || tooltips != null)) {
            stack.func_77982_d(new NBTTagCompound());
        }
        if (name != null || tooltips != null) {
            NBTTagCompound display = new NBTTagCompound();
            if (tooltips != null) {
                NBTTagList lore = new NBTTagList();
                for (String s : tooltips)
                    lore.func_74742_a(new NBTTagString("\u00a7r" + s));
                display.func_74782_a("Lore", lore);
            }
            if (name != null) {
                display.func_74778_a("Name", "\u00a7r" + name);
            }
            // Holds because the tag was created above whenever name or tooltips is set.
            assert stack.func_77978_p() != null;
            stack.func_77978_p().func_74782_a("display", display);
        }
        if (enchanted != null) {
            if (enchanted) {
                // An empty ench list gives the glint without any real enchantment.
                stack.func_77978_p().func_74782_a("ench", new NBTTagList());
            } else {
                stack.func_77978_p().func_82580_o("ench");
            }
        }
        return stack;
    }

    /**
     * Sets the itemStack's item to given item
     * @param item the item
     * @return this
     */
    public DisplayStackGen item(Item item) {
        this.item = item;
        return this;
    }

    /**
     * Automatically sets the item using a block
     * @param block the block
     * @return this
     */
    public DisplayStackGen item(Block block) {
        this.item = Item.func_150898_a(block);
        return this;
    }

    /**
     * Enchants the item
     * @return this
     */
    public DisplayStackGen ench() {
        this.enchanted = true;
        return this;
    }

    /**
     * Sets the display name of the display stack
     * @param name the display name of the item
     * @return this
     */
    public DisplayStackGen name(String name) {
        this.name = name;
        return this;
    }

    /**
     * Creates the tooltip for the display stack
     * @param tooltips every tooltip on its own line
     * @return this
     */
    public DisplayStackGen tooltip(String... tooltips) {
        // The array is kept as given, not copied.
        this.tooltips = tooltips;
        return this;
    }

    /**
     * How many items should be displayed (defaults to 1)
     * @param count the amount
     * @return this
     */
    public DisplayStackGen count(int count) {
        this.count = count;
        return this;
    }

    /**
     * effectively the data value of the item (defaults to 0)
     * @param damage the value
     * @return this
     */
    public DisplayStackGen damage(int damage) {
        this.meta = damage;
        return this;
    }

    /**
     * turns an NBTTagList into a string array
     * @param list the list to turn into an array
     * @return the array
     */
    private String[] tagListToArray(NBTTagList list) {
        String[] result = new String[list.func_74745_c()];
        for (int i = 0; i < list.func_74745_c() ; i++) result[i] = list.func_150307_f(i);
        return result;
    }
}
