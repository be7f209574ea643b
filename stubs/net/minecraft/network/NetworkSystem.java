// Stand-in for Minecraft 1.10.2's NetworkSystem: sets up a NetworkManager for each new connection.
package net.minecraft.network;

import io.netty.channel.Channel;
import io.netty.channel.ChannelInitializer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Gives each new channel only packet_handler, without Minecraft's timeout, framing and codec
 * handlers.
 */
public class NetworkSystem {
    public final List<NetworkManager> field_151272_f = Collections.synchronizedList(new ArrayList<>());

    public final ChannelInitializer<Channel> channelInitializer = new ChannelInitializer<Channel>() {
        @Override
        protected void initChannel(Channel channel) {
            NetworkManager networkmanager = new NetworkManager(EnumPacketDirection.SERVERBOUND);
            field_151272_f.add(networkmanager);
            channel.pipeline().addLast("packet_handler", networkmanager);
        }
    };
}
