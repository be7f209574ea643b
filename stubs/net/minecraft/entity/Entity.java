// Stand-in for Minecraft 1.10.2's Entity: a thing in a world with a position, rotation and motion.
package net.minecraft.entity;

import java.util.UUID;

import net.minecraft.command.ICommandSender;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.math.Vec3d;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.world.World;

public abstract class Entity implements ICommandSender {
    public World field_70170_p;
    public double field_70165_t;
    public double field_70163_u;
    public double field_70161_v;
    public double field_70159_w;
    public double field_70181_x;
    public double field_70179_y;
    public float field_70177_z;
    public float field_70125_A;
    public float field_70143_R;
    public int field_71093_bK;
    public boolean field_98038_p;
    public boolean field_70128_L;
    protected UUID entityUniqueID = UUID.randomUUID();

    public Entity(World world) {
        this.field_70170_p = world;
        if (world != null) this.field_71093_bK = world.field_73011_w.getDimension();
    }

    public void func_70012_b(double x, double y, double z, float yaw, float pitch) {
        func_70107_b(x, y, z);
        this.field_70177_z = yaw;
        this.field_70125_A = pitch;
    }

    public void func_70107_b(double x, double y, double z) {
        this.field_70165_t = x;
        this.field_70163_u = y;
        this.field_70161_v = z;
    }

    public boolean func_70089_S() {
        return !field_70128_L;
    }

    public UUID func_110124_au() {
        return entityUniqueID;
    }

    /**
     * partialTicks is ignored; vanilla interpolates from the previous rotation unless it is 1.
     */
    public Vec3d func_70676_i(float partialTicks) {
        float yaw = -field_70177_z * 0.017453292F - (float) Math.PI;
        float pitch = -field_70125_A * 0.017453292F;
        double horizontal = -Math.cos(pitch);
        return new Vec3d(Math.sin(yaw) * horizontal, Math.sin(pitch), Math.cos(yaw) * horizontal);
    }

    public NBTTagCompound func_189511_e(NBTTagCompound tag) {
        // Only dimension and UUID, the UUID as one string; vanilla also saves position, motion and
        // rotation, and the UUID as UUIDMost and UUIDLeast longs.
        tag.func_74768_a("Dimension", field_71093_bK);
        tag.func_74778_a("UUID", entityUniqueID.toString());
        return tag;
    }

    public void func_70020_e(NBTTagCompound tag) {
        field_71093_bK = tag.func_74762_e("Dimension");
        entityUniqueID = UUID.fromString(tag.func_74779_i("UUID"));
    }

    @Override
    public void func_145747_a(ITextComponent component) {
    }

    @Override
    public Vec3d func_174791_d() {
        return new Vec3d(field_70165_t, field_70163_u, field_70161_v);
    }

    @Override
    public World func_130014_f_() {
        return field_70170_p;
    }
}
