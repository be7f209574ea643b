/*
 * Moves an entity to a Position, across dimensions when needed, and returns false only if a
 * non-player copy can't be built. A player in the target dimension is moved in place through its
 * connection. A player changing dimension goes through the server's player list with
 * TeleporterBlank. Any other entity is saved to NBT, loaded into a fresh instance in the target
 * world, and the original is removed. Last, fall distance, rotation and position are set on the
 * passed entity.
 */
package com.telrotro.BaseIO.util;

import net.minecraft.entity.Entity;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.Teleporter;
import net.minecraft.world.World;
import net.minecraft.world.WorldServer;
import net.minecraftforge.fml.common.FMLCommonHandler;

import org.jetbrains.annotations.NotNull;

/**
 * This class is a copied version of code inside of FTBLib that teleports players.
 */
class FTBLib_PlayerTeleport {
    /**
     * Each override returns true or does nothing, so a transfer through it leaves the entity where
     * it was, with motion and fall distance zeroed, and the caller places it afterwards.
     */
    private static class TeleporterBlank extends Teleporter {

        public TeleporterBlank(WorldServer w) {
            super(w);
        }

        @Override
        public boolean func_85188_a(Entity entity){
            return true;
        }

        @Override
        public boolean func_180620_b(Entity entity, float yaw) {
            return true;
        }

        @Override
        public void func_180266_a(@NotNull Entity entity, float yaw) {
            entity.func_70012_b(entity.field_70165_t, entity.field_70163_u, entity.field_70161_v, entity.field_70177_z, entity.field_70125_A);
            entity.field_70159_w = 0D;
            entity.field_70181_x = 0D;
            entity.field_70179_y = 0D;
            entity.field_70143_R = 0F;
        }

        @Override
        public void func_85189_a(long worldTime) {
        }
    }

    public static boolean teleportPlayer(Entity entity,Position pos) {
        entity.field_70143_R = 0F;

        EntityPlayerMP player = (entity instanceof EntityPlayer) ? (EntityPlayerMP) entity : null;

        if (pos.dim == entity.field_71093_bK) {
            // Doubles are compared with exact equality, so only an identical position skips the
            // move, and the new yaw and pitch are then not applied.
            if (pos.x == entity.field_70165_t && pos.y == entity.field_70163_u && pos.z == entity.field_70161_v) {
                return true;
            }

            if (player != null) {
                // This call takes the rotation too, so a same-dimension player returns here
                // without the later steps.
                player.field_71135_a.func_147364_a(pos.x, pos.y, pos.z, pos.yaw, pos.pitch);
                return true;
            }
        }

        int from = entity.field_71093_bK;
        float rotationYaw = pos.yaw;
        float rotationPitch = pos.pitch;

        MinecraftServer server = FMLCommonHandler.instance().getMinecraftServerInstance();
        WorldServer fromDim = server.func_71218_a(from);
        WorldServer toDim = server.func_71218_a(pos.dim);

        if (player != null) {
            server.func_184103_al().transferPlayerToDimension(player, pos.dim, new TeleporterBlank(toDim));

            // Only a move out of dimension 1 spawns the still-living player into the target world
            // again.
            if (from == 1) {
                if (entity.func_70089_S()) {
                    toDim.func_72838_d(entity);
                    toDim.func_72866_a(entity, false);
                }
            }
        } else {
            NBTTagCompound tagCompound = new NBTTagCompound();
            entity.func_189511_e(tagCompound);

            try {
                // The entity's class needs a public constructor taking a World. If building or
                // loading fails, the original is not yet removed, because removal comes after.
                Entity newEntity = entity.getClass().getConstructor(World.class).newInstance(toDim);
                newEntity.func_70020_e(tagCompound);
                newEntity.func_70012_b(pos.x, pos.y, pos.z, rotationYaw, rotationPitch);
                fromDim.func_72900_e(entity);
                newEntity.field_98038_p = true;
                toDim.func_72838_d(newEntity);
                newEntity.field_98038_p = false;
            } catch (Exception e) {
                e.printStackTrace();
                return false;
            }
        }

        entity.field_70143_R = 0F;
        entity.field_70177_z = rotationYaw;
        entity.field_70125_A = rotationPitch;

        if (player != null) {
            player.func_70634_a(pos.x, pos.y, pos.z);
        } else {
            entity.func_70107_b(pos.x, pos.y, pos.z);
        }

        return true;
    }
}
