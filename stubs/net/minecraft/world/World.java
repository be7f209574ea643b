// Stand-in for Minecraft 1.10.2's World: blocks (air unless set), entities and the total time of one dimension.
package net.minecraft.world;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.block.state.IBlockState;
import net.minecraft.entity.Entity;
import net.minecraft.init.Blocks;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.RayTraceResult;
import net.minecraft.util.math.Vec3d;

public abstract class World {
    public final WorldProvider field_73011_w;
    public final List<Entity> field_72996_f = new ArrayList<>();
    private final Map<BlockPos, IBlockState> blocks = new HashMap<>();
    private long totalWorldTime;

    protected World(WorldProvider provider) {
        this.field_73011_w = provider;
    }

    public IBlockState func_180495_p(BlockPos pos) {
        return blocks.getOrDefault(pos, Blocks.field_150350_a.func_176223_P());
    }

    public boolean func_175656_a(BlockPos pos, IBlockState state) {
        blocks.put(pos, state);
        // Always true, where Minecraft refuses a position outside the world's height.
        return true;
    }

    public boolean func_72838_d(Entity entity) {
        entity.field_70170_p = this;
        entity.field_71093_bK = field_73011_w.getDimension();
        if (!field_72996_f.contains(entity)) field_72996_f.add(entity);
        return true;
    }

    // entities of the stand-in do not tick
    public void func_72866_a(Entity entity, boolean forceUpdate) {
    }

    public void func_72900_e(Entity entity) {
        field_72996_f.remove(entity);
    }

    public long func_82737_E() {
        return totalWorldTime;
    }

    public void setTotalWorldTime(long time) {
        totalWorldTime = time;
    }

    /**
     * Walks from start to end in small steps and gives the first block with a collision box, or null.
     */
    public RayTraceResult func_147447_a(Vec3d start, Vec3d end, boolean stopOnLiquid, boolean ignoreBlockWithoutBoundingBox, boolean returnLastUncollidableBlock) {
        double dx = end.field_72450_a - start.field_72450_a, dy = end.field_72448_b - start.field_72448_b, dz = end.field_72449_c - start.field_72449_c;
        int steps = (int) Math.ceil(Math.sqrt(dx * dx + dy * dy + dz * dz) / 0.05);
        for (int i = 0; i <= steps; i++) {
            Vec3d at = start.func_72441_c(dx * i / steps, dy * i / steps, dz * i / steps);
            BlockPos pos = new BlockPos(at.field_72450_a, at.field_72448_b, at.field_72449_c);
            // The three flags are ignored and only points 0.05 apart are tested, so a ray that
            // grazes a corner can miss it; Minecraft walks each block exactly.
            if (func_180495_p(pos).func_185890_d(this, pos) != null) return new RayTraceResult(at, pos);
        }
        return null;
    }
}
