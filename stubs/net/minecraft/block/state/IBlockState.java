// Stand-in for Minecraft 1.10.2's IBlockState: one state of a block.
package net.minecraft.block.state;

import net.minecraft.block.Block;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;

public interface IBlockState {
    Block func_177230_c();

    AxisAlignedBB func_185890_d(World worldIn, BlockPos pos);
}
