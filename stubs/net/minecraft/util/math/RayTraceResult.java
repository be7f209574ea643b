// Stand-in for Minecraft 1.10.2's RayTraceResult: what a ray trace hit.
package net.minecraft.util.math;

public class RayTraceResult {
    public final Vec3d field_72307_f;
    private final BlockPos blockPos;

    public RayTraceResult(Vec3d hitVec, BlockPos blockPos) {
        this.field_72307_f = hitVec;
        this.blockPos = blockPos;
    }

    public BlockPos func_178782_a() {
        return blockPos;
    }
}
