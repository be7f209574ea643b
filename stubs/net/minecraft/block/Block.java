// Stand-in for Minecraft 1.10.2's Block: a block type with one default state.
package net.minecraft.block;

import net.minecraft.block.state.IBlockState;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;

public class Block {
    public static final AxisAlignedBB field_185505_j = new AxisAlignedBB(0, 0, 0, 1, 1, 1);

    private final boolean solid;
    private final IBlockState defaultState;

    public Block(boolean solid) {
        this.solid = solid;
        this.defaultState = new IBlockState() {
            @Override
            public Block func_177230_c() {
                return Block.this;
            }

            @Override
            public AxisAlignedBB func_185890_d(World worldIn, BlockPos pos) {
                // Ignores world and pos: full cube or null, unlike shaped vanilla blocks such as
                // slabs.
                return solid ? field_185505_j : null;
            }
        };
    }

    public IBlockState func_176223_P() {
        return defaultState;
    }
}
