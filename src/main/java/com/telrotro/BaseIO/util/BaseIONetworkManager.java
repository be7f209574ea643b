/*
 * Runs every incoming packet through the shared receive filters and every outgoing packet through
 * the shared send filters, passing it on unless a filter returns false. The filter sets are
 * static, so each filter applies to all connections, and as HashSets they run in no fixed order.
 * One built-in receive filter checks login packets and removes a ban whose date lies in the past.
 */
package com.telrotro.BaseIO.util;

import com.mojang.authlib.GameProfile;
import com.telrotro.BaseIO.logging.Logger;

import io.netty.channel.ChannelHandlerContext;
import io.netty.util.concurrent.Future;
import io.netty.util.concurrent.GenericFutureListener;

import java.util.Date;
import java.util.HashSet;
import java.util.Set;
import java.util.function.BiPredicate;

import net.minecraft.network.EnumPacketDirection;
import net.minecraft.network.NetworkManager;
import net.minecraft.network.Packet;
import net.minecraft.network.login.client.CPacketLoginStart;
import net.minecraft.server.management.UserListBans;
import net.minecraft.server.management.UserListBansEntry;
import net.minecraftforge.fml.common.FMLCommonHandler;

import org.jetbrains.annotations.NotNull;

public class BaseIONetworkManager extends NetworkManager {

    public static final Set<BiPredicate<Packet, NetworkManager>> sendFilters = new HashSet<>();
    public static final Set<BiPredicate<Packet, NetworkManager>> receiveFilters = new HashSet<>();

    static {
        // lifts expired bans when the player tries to log in
        receiveFilters.add((p, n) -> {
            // Only login-start packets are inspected; the final true return lets every packet
            // through.
            if (p instanceof CPacketLoginStart) {
                CPacketLoginStart packet = (CPacketLoginStart) p;
                GameProfile player = packet.func_149304_c();

                Logger.info("GameProfile: " + player.toString());

                UserListBans bans = FMLCommonHandler.instance()
                        .getMinecraftServerInstance()
                        .func_184103_al()
                        .func_152608_h();
                // When the login profile has no id, the profile is looked up in the ban list by
                // name instead; if neither has an id, nothing changes.
                if (player.getId() != null || (player = bans.func_152703_a(player.getName())) != null && player.getId() != null) {

                    UserListBansEntry entry = bans.func_152683_b(player);
                    // Entries with no date are left alone, as are those whose date is not yet
                    // before now.
                    if (entry != null && entry.func_73680_d() != null && entry.func_73680_d().before(new Date())) {
                        Logger.info(player.getName() + " got unbanned.");
                        bans.func_152684_c(player);
                    }
                }
            }
            return true;
        });
    }

    public BaseIONetworkManager(EnumPacketDirection packetDirection) {
        super(packetDirection);
    }

    @Override
    protected void channelRead0(ChannelHandlerContext p_channelRead0_1_, @NotNull Packet<?> p_channelRead0_2_) throws Exception {
        try {
            // The first filter returning false drops the packet; a filter that throws stops the
            // remaining filters, is logged, and the packet is still delivered.
            for (BiPredicate<Packet, NetworkManager> filter : receiveFilters) if (!filter.test(p_channelRead0_2_, this)) return;
        } catch (Exception e) {
            Logger.error("Error while receiving packet!", e);
        }
        super.channelRead0(p_channelRead0_1_, p_channelRead0_2_);
    }

    @Override
    public void func_179290_a(@NotNull Packet<?> p_179290_1_) {
        if (checkPacket(p_179290_1_))
            super.func_179290_a(p_179290_1_);
    }

    @Override
    @SafeVarargs
    public final void func_179288_a(@NotNull Packet<?> p_179288_1_, @NotNull GenericFutureListener<? extends Future<? super Void>> p_179288_2_, @NotNull GenericFutureListener<? extends Future<? super Void>>... p_179288_3_) {
        if (checkPacket(p_179288_1_))
            super.func_179288_a(p_179288_1_, p_179288_2_, p_179288_3_);
    }

    private boolean checkPacket(Packet p) {
        try {
            // Same rule when sending: false suppresses the packet, while an exception only logs
            // and lets it through.
            for (BiPredicate<Packet, NetworkManager> filter : sendFilters) if (!filter.test(p, this)) return false;
        } catch (Exception e) {
            Logger.error("Error while sending packet!", e);
        }
        return true;
    }
}
