// Stand-in for Minecraft 1.10.2's NetworkManager: the netty handler that receives and sends packets of one connection.
package net.minecraft.network;

import io.netty.channel.Channel;
import io.netty.channel.ChannelFuture;
import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.SimpleChannelInboundHandler;
import io.netty.util.concurrent.Future;
import io.netty.util.concurrent.GenericFutureListener;

/**
 * A connection handler whose channel comes from handlerAdded; sends write straight to it.
 */
public class NetworkManager extends SimpleChannelInboundHandler<Packet<?>> {
    private final EnumPacketDirection direction;
    private Channel channel;

    public NetworkManager(EnumPacketDirection direction) {
        this.direction = direction;
    }

    @Override
    public void handlerAdded(ChannelHandlerContext ctx) throws Exception {
        super.handlerAdded(ctx);
        channel = ctx.channel();
    }

    @Override
    protected void channelRead0(ChannelHandlerContext ctx, Packet<?> packet) throws Exception {
        // Forwards the packet down the pipeline, where Minecraft hands it to the connection's
        // packet listener.
        ctx.fireChannelRead(packet);
    }

    public void func_179290_a(Packet<?> packet) {
        channel.writeAndFlush(packet);
    }

    public void func_179288_a(Packet<?> packet, GenericFutureListener<? extends Future<? super Void>> listener,
                              GenericFutureListener<? extends Future<? super Void>>... listeners) {
        ChannelFuture future = channel.writeAndFlush(packet);
        if (listener != null) future.addListener(listener);
        future.addListeners(listeners);
    }
}
