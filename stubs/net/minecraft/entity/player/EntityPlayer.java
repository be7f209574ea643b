// Stand-in for Minecraft 1.10.2's EntityPlayer: a player with a profile, an inventory and the container he has open.
package net.minecraft.entity.player;

import com.mojang.authlib.GameProfile;

import net.minecraft.entity.EntityLivingBase;
import net.minecraft.inventory.Container;
import net.minecraft.world.World;

public abstract class EntityPlayer extends EntityLivingBase {
    private final GameProfile gameProfile;
    public InventoryPlayer field_71071_by = new InventoryPlayer();
    /**
     * A plain Container here; Minecraft gives a player a ContainerPlayer.
     */
    public Container field_71069_bz = new Container();
    public Container field_71070_bA = field_71069_bz;

    public EntityPlayer(World world, GameProfile profile) {
        super(world);
        this.gameProfile = profile;
        this.entityUniqueID = profile.getId();
    }

    public GameProfile func_146103_bH() {
        return gameProfile;
    }
}
