// Stand-in for Minecraft 1.10.2's SPacketOpenWindow: tells the client to open a container window.
package net.minecraft.network.play.server;

import net.minecraft.network.INetHandler;
import net.minecraft.network.Packet;
import net.minecraft.util.text.ITextComponent;

public class SPacketOpenWindow implements Packet<INetHandler> {
    private final int windowId;
    private final String guiId;
    private final ITextComponent windowTitle;
    private final int slotCount;

    public SPacketOpenWindow(int windowId, String guiId, ITextComponent windowTitle, int slotCount) {
        this.windowId = windowId;
        this.guiId = guiId;
        this.windowTitle = windowTitle;
        this.slotCount = slotCount;
    }

    public int func_148901_c() {
        return windowId;
    }

    public String func_148902_e() {
        return guiId;
    }

    public ITextComponent func_179840_c() {
        return windowTitle;
    }

    public int func_148898_f() {
        return slotCount;
    }
}
