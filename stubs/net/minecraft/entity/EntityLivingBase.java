// Stand-in for Minecraft 1.10.2's EntityLivingBase: a living entity, with eyes.
package net.minecraft.entity;

import net.minecraft.world.World;

public abstract class EntityLivingBase extends Entity {
    public EntityLivingBase(World world) {
        super(world);
    }

    public float func_70047_e() {
        // Always 1.62 in this stub; Minecraft's living entities derive eye height from their size.
        return 1.62F;
    }

    public void func_70634_a(double x, double y, double z) {
        func_70012_b(x, y, z, field_70177_z, field_70125_A);
    }
}
