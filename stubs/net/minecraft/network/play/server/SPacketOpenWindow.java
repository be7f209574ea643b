// Stand-in for Minecraft 1.10.2's SPacketOpenWindow: tells the client to open a container window.
package net.minecraft.network.play.server;

import net.minecraft.network.INetHandler;
import net.minecraft.network.Packet;
import net.minecraft.util.text.ITextComponent;

public class SPacketOpenWindow implements Packet<INetHandler> {
    private final int windowId;

    public SPacketOpenWindow(int windowId, String guiId, ITextComponent windowTitle, int slotCount) {
        // The title, GUI id and slot count are dropped here; Minecraft keeps them to send to the
        // client.
        this.windowId = windowId;
    }

    public int func_148901_c() {
        return windowId;
    }
}
