// Stand-in for Minecraft 1.10.2's Teleporter: places an entity that changes dimension; the stand-in's worlds have no portals.
package net.minecraft.world;

import net.minecraft.entity.Entity;

public class Teleporter {
    protected final WorldServer field_85192_a;

    public Teleporter(WorldServer world) {
        this.field_85192_a = world;
    }

    public void func_180266_a(Entity entity, float rotationYaw) {
        if (!func_180620_b(entity, rotationYaw)) {
            func_85188_a(entity);
            func_180620_b(entity, rotationYaw);
        }
    }

    public boolean func_180620_b(Entity entity, float rotationYaw) {
        // Always false here; Minecraft searches for an existing portal.
        return false;
    }

    public boolean func_85188_a(Entity entity) {
        return true;
    }

    public void func_85189_a(long worldTime) {
    }
}
