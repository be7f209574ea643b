// Stand-in for Minecraft 1.10.2's Item: an item type, one per block.
package net.minecraft.item;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.block.Block;

public class Item {
    private static final Map<Block, Item> BLOCK_ITEMS = new HashMap<>();

    public static synchronized Item func_150898_a(Block block) {
        // Any block gets an item here; Minecraft gives null for a block without one.
        return block == null ? null : BLOCK_ITEMS.computeIfAbsent(block, b -> new Item());
    }
}
