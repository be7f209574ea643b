package com.telrotro.BaseIO.util;

import com.mojang.realmsclient.gui.ChatFormatting;

import net.minecraft.command.ICommandSender;
import net.minecraft.entity.Entity;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.Vec3d;
import net.minecraft.util.math.Vec3i;

import org.jetbrains.annotations.NotNull;

/**
 * A small utility class.
 * Contains a position and dimension for easy storing or serialization.
 * Only contains a Position and a dimension, No world object!
 */
public class Position {

    /**
     * This is a shared, mutable instance. toString prints "[not set]" for any position equal to
     * it, and equality is by value. So every position at 0, 0, 0 in dimension 0 with zero yaw and
     * pitch prints that way.
     */
    public static final Position NULL = new Position();

    public double x, y, z;
    public int dim;
    public float yaw, pitch;

    /**
     * Creates a position at 0, 0, 0 in dimension 0.
     */
    public Position() {
        this(0.0, 0.0, 0.0, 0);
    }

    /**
     * Creates a position with all parameters provided
     *
     * @param x     the X value to use
     * @param y     the Y value to use
     * @param z     the Z value to use
     * @param dim   the Dimension ID to use
     * @param yaw   the yaw value to use
     * @param pitch the pitch value to use
     */
    public Position(double x, double y, double z, int dim, float yaw, float pitch) {
        this.x = x;
        this.y = y;
        this.z = z;
        this.yaw = yaw;
        this.pitch = pitch;
        this.dim = dim;
    }

    /**
     * Creates a position with no yaw and pitch.
     *
     * @param x   the X value to use
     * @param y   the Y value to use
     * @param z   the Z value to use
     * @param dim the Dimension ID to use
     */
    public Position(double x, double y, double z, int dim) {
        // yaw and pitch keep the field default of 0.
        this.x = x;
        this.y = y;
        this.z = z;
        this.dim = dim;
    }

    /**
     * Creates a position using a {@link Vec3d Vec3d object}
     *
     * @param p     the vec3d object to use
     * @param dim   the Dimension ID to use
     * @return a position object with the x, y, and z set to the given vector's coordinates
     */
    public Position(Vec3d p, int dim) {
        this(p.field_72450_a, p.field_72448_b, p.field_72449_c, dim);
    }

    /**
     * Creates a Position using a {@link Vec3i Vec3i Object}
     *
     * @param p     the vec object to use
     * @param dim   the Dimension ID to use
     * @return a position object with the x, y, and z set to the given vector's coordinates
     */
    public Position(Vec3i p, int dim) {
        this(p.func_177958_n(), p.func_177956_o(), p.func_177952_p(), dim);
    }

    /**
     * Creates a position using a {@link ICommandSender Command sender},
     * extracting the dimension and coordinates.
     *
     * @param sender The command sender to extract the dimension
     * @return a position object with the x, y, and z set to the command senders position
     */
    public Position(ICommandSender sender) {
        // Only the coordinates and dimension are taken; yaw and pitch stay 0.
        this(sender.func_174791_d(), sender.func_130014_f_().field_73011_w.getDimension());
    }

    /**
     * Creates a position using a {@link Entity Entity},
     * extracting the dimension and coordinates
     *
     * @param entity the entity to extract the dimension and entity against
     * @return a position with the x, y, z, dim, pitch, and yaw set to the entity's
     */
    public Position(Entity entity) {
        // Apart from the full and copy constructors, this is the only one that carries yaw and
        // pitch.
        this(entity.field_70165_t, entity.field_70163_u, entity.field_70161_v,
                entity.field_71093_bK, entity.field_70177_z, entity.field_70125_A);
    }

    /**
     * Creates a position using a {@link BlockPos BlockPos object}
     *
     * @param coords the coordinates to use
     * @param dim    the Dimension ID to use
     * @return a position with the a x, y, and z set to the BlockPos' values
     */
    public Position(BlockPos coords, int dim) {
        this(coords.func_177958_n(), coords.func_177956_o(),coords.func_177952_p(), dim);
    }

    /**
     * Creates a position using another object
     *
     * @param p the object to use
     * @return a position with the x, y, z, pitch, yaw and dimension of the given position
     */
    public Position(Position p) {
        this(p.x, p.y, p.z, p.dim, p.yaw, p.pitch);
    }

    /**
     * Transforms this class into a {@link Vec3i}, the x, y, and z parameters will be truncated.
     *
     * @return the Vec3i with the x, y, and z set
     */
    public Vec3i asVec3i() {
        return new Vec3i(x, y, z);
    }

    /**
     * Transforms this class into a {@link Vec3d}
     *
     * @return the Vec3d with the x, y, and z set
     */
    public Vec3d asVec3d() {
        return new Vec3d(x, y, z);
    }

    /**
     * Transforms this class into a {@link BlockPos BlockPos}
     *
     * @return The BlockPos with the x, y, and z set
     */
    public BlockPos asBlockPos() {
        // BlockPos floors each coordinate, so -0.5 maps to -1.
        return new BlockPos(x, y, z);
    }

    /**
     * Checks if 2 positions are roughly equal using truncation.
     *
     * @param pos The position to check against
     * @return whether or not the positions are equal
     * !!! Parameters besides the coordinates and dimension are not checked !!!
     */
    public boolean equalsRough(Position pos){
        // The int cast truncates toward zero. So x = -0.5 and x = 0.5 both become 0 and count as
        // equal, although they lie in different blocks. Yaw and pitch are ignored.
        return pos != null && (pos.dim == dim && (int)pos.x == (int)x && (int)pos.y == (int)y && (int)pos.z == (int)z);
    }

    /**
     * Checks if 2 positions are completely equal, including all parameters
     *
     * @param o the object to check against
     * @return whether or not the position are equal.
     */
    @Override
    public boolean equals(Object o){
        if(o instanceof Position) {
            Position other = (Position)o;
            // Doubles are compared exactly. 0.0 and -0.0 compare equal, and NaN coordinates never
            // do.
            return this.dim == other.dim
                    && this.x == other.x
                    && this.y == other.y
                    && this.z == other.z
                    && this.yaw == other.yaw
                    && this.pitch == other.pitch;
        }else{
            return false;
        }
    }

    /**
     * Returns the string version of this class, will be formatted as following: "DIM x (x, y, z)
     * will return "[not set]" if this class has the NULL value.
     *
     * @return the string version of this class
     */
    @Override
    @NotNull
    public String toString(){
        // Coordinates are rounded for display, so 1.5 shows as 2 and -1.5 as -1. The chat
        // formatting codes are part of the string and therefore of hashCode.
        return equals(NULL) ? "[not set]" :
                ChatFormatting.GREEN + "DIM " + dim + ChatFormatting.ITALIC + ChatFormatting.DARK_AQUA +
                        " (" + Math.round(x) + ", " + Math.round(y) + ", " + Math.round(z) + ")";
    }

    /**
     * Returns the hashcode of this class, this is generated by the hashcode of the string version of this class.
     *
     * @return the generated hashcode
     */
    @Override
    public int hashCode(){
        // This stays consistent with equals, because equal fields give the same string. Positions
        // that differ only in yaw, pitch, or fractions that round alike share a hash code.
        return toString().hashCode();
    }
}
