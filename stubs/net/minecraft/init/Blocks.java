// Stand-in for Minecraft 1.10.2's Blocks: the few vanilla blocks the mod uses.
package net.minecraft.init;

import net.minecraft.block.Block;

public class Blocks {
    public static final Block field_150350_a = new Block(false);
    public static final Block field_150348_b = new Block(true);
    public static final Block field_150357_h = new Block(true);
}
