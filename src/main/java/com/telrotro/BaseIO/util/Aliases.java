/*
 * Gives a short way to get the running Minecraft server instance from Forge.
 */
package com.telrotro.BaseIO.util;

import net.minecraft.server.MinecraftServer;
import net.minecraftforge.fml.common.FMLCommonHandler;

public class Aliases {
    public static MinecraftServer getServer() {
        return FMLCommonHandler.instance().getMinecraftServerInstance();
    }
}
