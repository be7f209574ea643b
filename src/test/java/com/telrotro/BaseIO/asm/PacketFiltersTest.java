/*
 * Exercises the transformed network setup without a real socket. NetworkSystem's channel
 * initializer is rewritten by the coremod's transformers, defined and attached to one
 * EmbeddedChannel that all tests share. The tests then check the handler it installs, ban lifting
 * on login packets, and that send and receive filters can drop packets.
 */
package com.telrotro.BaseIO.asm;

import com.mojang.authlib.GameProfile;
import com.telrotro.BaseIO.Host;
import com.telrotro.BaseIO.util.BaseIONetworkManager;

import io.netty.channel.ChannelHandler;
import io.netty.channel.embedded.EmbeddedChannel;

import java.lang.reflect.Constructor;
import java.util.Date;
import java.util.UUID;
import java.util.function.BiPredicate;

import net.minecraft.launchwrapper.IClassTransformer;
import net.minecraft.network.NetworkManager;
import net.minecraft.network.NetworkSystem;
import net.minecraft.network.Packet;
import net.minecraft.network.login.client.CPacketLoginStart;
import net.minecraft.server.management.UserListBans;
import net.minecraft.server.management.UserListBansEntry;

import org.apache.commons.io.IOUtils;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;

class PacketFiltersTest {
    static EmbeddedChannel channel;

    // does launchwrapper's part: runs the plugin's transformers over NetworkSystem's channel initializer and loads it
    @BeforeAll
    static void start() throws Exception {
        Host.start();
        // NetworkSystem$1 is read as a resource, so its bytes are transformed before any loader
        // defines them.
        String name = NetworkSystem.class.getName() + "$1";
        byte[] bytes = IOUtils.toByteArray(NetworkSystem.class.getResourceAsStream("NetworkSystem$1.class"));
        // Each transformer gets the previous one's output, in the plugin's order, with the same
        // name passed as both name arguments.
        for (String transformer : new BaseIOLoadingPlugin().getASMTransformerClass()) {
            bytes = ((IClassTransformer) Class.forName(transformer).getDeclaredConstructor().newInstance()).transform(name, name, bytes);
        }
        byte[] transformed = bytes;
        // defineClass is protected, hence the subclass with its own define method. Its parent is
        // the test's loader, so the class sees the same types.
        Class<?> initializer = new ClassLoader(PacketFiltersTest.class.getClassLoader()) {
            Class<?> define() {
                return defineClass(name, transformed, 0, transformed.length);
            }
        }.define();
        // The inner class constructor takes its outer NetworkSystem and is not public, so
        // setAccessible is needed.
        Constructor<?> constructor = initializer.getDeclaredConstructor(NetworkSystem.class);
        constructor.setAccessible(true);
        // EmbeddedChannel registers the handler at once, so the initializer has built the pipeline
        // before any test runs.
        channel = new EmbeddedChannel((ChannelHandler) constructor.newInstance(new NetworkSystem()));
    }

    @Test
    void connectionsGetBaseIONetworkManager() {
        assertInstanceOf(BaseIONetworkManager.class, channel.pipeline().get("packet_handler"));
    }

    @Test
    void loginLiftsOnlyAnEndedBan() {
        UserListBans bans = Host.server.func_184103_al().func_152608_h();
        GameProfile ended = new GameProfile(UUID.randomUUID(), "Ended");
        GameProfile running = new GameProfile(UUID.randomUUID(), "Running");
        // One day is 86,400,000 ms, so the first ban ended yesterday and the second ends tomorrow.
        long day = 24 * 60 * 60 * 1000L;
        bans.func_152687_a(new UserListBansEntry(ended, new Date(), "test", new Date(System.currentTimeMillis() - day), "test"));
        bans.func_152687_a(new UserListBansEntry(running, new Date(), "test", new Date(System.currentTimeMillis() + day), "test"));
        // The login packets carry only a name with a null id. Only the ended ban may go, and both
        // packets must still pass through unchanged.
        CPacketLoginStart login = new CPacketLoginStart(new GameProfile(null, "Ended"));
        channel.writeInbound(login);
        assertNull(bans.func_152683_b(ended));
        assertSame(login, channel.readInbound());
        login = new CPacketLoginStart(new GameProfile(null, "Running"));
        channel.writeInbound(login);
        assertNotNull(bans.func_152683_b(running));
        assertSame(login, channel.readInbound());
    }

    @Test
    void filtersThatAnswerFalseDropThePacket() {
        BaseIONetworkManager manager = (BaseIONetworkManager) channel.pipeline().get("packet_handler");
        Packet<?> packet = new CPacketLoginStart(new GameProfile(UUID.randomUUID(), "Any"));
        // The filter lists are static and are not cleaned here, so the always-true send filter and
        // the refusing receive filter stay registered after this test.
        BiPredicate<Packet, NetworkManager> refuse = (p, n) -> false;
        BaseIONetworkManager.sendFilters.add(refuse);
        manager.func_179290_a(packet);
        // Both send paths are tried while the refusing filter is in place, and neither may queue
        // anything outbound.
        manager.func_179288_a(packet, null);
        assertNull(channel.readOutbound());
        BaseIONetworkManager.sendFilters.remove(refuse);
        BaseIONetworkManager.sendFilters.add((p, n) -> true);
        manager.func_179290_a(packet);
        assertSame(packet, channel.readOutbound());
        BaseIONetworkManager.receiveFilters.add(refuse);
        channel.writeInbound(packet);
        assertNull(channel.readInbound());
    }
}
