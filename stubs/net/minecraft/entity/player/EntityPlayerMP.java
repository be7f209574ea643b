// Stand-in for Minecraft 1.10.2's EntityPlayerMP: a player on the server; the chat he receives is kept in order.
package net.minecraft.entity.player;

import com.mojang.authlib.GameProfile;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.inventory.IContainerListener;
import net.minecraft.network.NetHandlerPlayServer;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.world.WorldServer;

/**
 * A server player whose chat is only collected in receivedChat, where Minecraft sends each message
 * to the client in a packet.
 */
public class EntityPlayerMP extends EntityPlayer implements IContainerListener {
    public NetHandlerPlayServer field_71135_a = new NetHandlerPlayServer(this);
    public int field_71139_cq;
    private String field_71148_cg = "en_US";
    public final List<ITextComponent> receivedChat = new ArrayList<>();

    public EntityPlayerMP(MinecraftServer server, WorldServer world, GameProfile profile) {
        super(world, profile);
    }

    @Override
    public void func_145747_a(ITextComponent component) {
        receivedChat.add(component);
    }

    public void func_71053_j() {
        field_71070_bA = field_71069_bz;
    }

    public void func_71117_bO() {
        field_71139_cq = field_71139_cq % 100 + 1;
    }
}
