// Stand-in for Forge's DimensionManager: the registered dimensions and the save folder of the running server.
package net.minecraftforge.common;

import java.io.File;

import net.minecraft.server.MinecraftServer;
import net.minecraft.world.DimensionType;
import net.minecraft.world.WorldProvider;
import net.minecraftforge.fml.common.FMLCommonHandler;

public class DimensionManager {
    public static Integer[] getStaticDimensionIDs() {
        // Fixed to the vanilla ids; Forge also lists dimensions that mods register.
        return new Integer[]{0, -1, 1};
    }

    public static WorldProvider createProviderFor(int dim) {
        return new WorldProvider(DimensionType.func_186069_a(dim));
    }

    public static File getCurrentSaveRootDirectory() {
        MinecraftServer server = FMLCommonHandler.instance().getMinecraftServerInstance();
        return server == null ? null : server.getSaveDirectory();
    }
}
