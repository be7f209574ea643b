// Stand-in for Minecraft 1.10.2's WorldServer: a world of the server.
package net.minecraft.world;

import net.minecraft.server.MinecraftServer;
import net.minecraftforge.common.DimensionManager;

public class WorldServer extends World {
    private final MinecraftServer server;

    public WorldServer(MinecraftServer server, int dimension) {
        super(DimensionManager.createProviderFor(dimension));
        this.server = server;
    }

    public MinecraftServer func_73046_m() {
        return server;
    }
}
