// Stand-in for Minecraft 1.10.2's MinecraftServer: the dedicated server with worlds 0, -1 and 1; as a command sender it is the console.
package net.minecraft.server;

import java.io.File;
import java.io.FileOutputStream;
import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.command.ICommandManager;
import net.minecraft.command.ICommandSender;
import net.minecraft.command.ServerCommandManager;
import net.minecraft.nbt.CompressedStreamTools;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.server.management.PlayerList;
import net.minecraft.server.management.PlayerProfileCache;
import net.minecraft.util.math.Vec3d;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.world.World;
import net.minecraft.world.WorldServer;
import net.minecraftforge.common.DimensionManager;

/**
 * A server whose worlds, one per static dimension ID, exist from construction; as a command sender
 * it stands for the console.
 */
public class MinecraftServer implements ICommandSender {
    private final File saveDirectory;
    private final Map<Integer, WorldServer> worlds = new LinkedHashMap<>();
    private final PlayerProfileCache profileCache = new PlayerProfileCache();
    private final PlayerList playerList;
    private final ICommandManager commandManager;
    private volatile boolean serverRunning = true;

    public MinecraftServer(File saveDirectory) {
        this.saveDirectory = saveDirectory;
        saveDirectory.mkdirs();
        for (int id : DimensionManager.getStaticDimensionIDs()) worlds.put(id, new WorldServer(this, id));
        playerList = new PlayerList(this);
        commandManager = new ServerCommandManager(this);
        File levelDat = new File(saveDirectory, "level.dat");
        // The level.dat written here holds only LevelName under Data, far less than Minecraft
        // saves.
        if (!levelDat.exists()) {
            NBTTagCompound data = new NBTTagCompound();
            data.func_74778_a("LevelName", saveDirectory.getName());
            NBTTagCompound level = new NBTTagCompound();
            level.func_74782_a("Data", data);
            try {
                CompressedStreamTools.func_74799_a(level, new FileOutputStream(levelDat));
            } catch (Exception e) {
                throw new IllegalStateException("Could not write " + levelDat, e);
            }
        }
    }

    public File getSaveDirectory() {
        return saveDirectory;
    }

    public ICommandManager func_71187_D() {
        return commandManager;
    }

    public PlayerList func_184103_al() {
        return playerList;
    }

    public WorldServer func_71218_a(int dimension) {
        return worlds.get(dimension);
    }

    public PlayerProfileCache func_152358_ax() {
        return profileCache;
    }

    public void func_71263_m() {
        serverRunning = false;
    }

    public boolean func_71278_l() {
        return serverRunning;
    }

    @Override
    public void func_145747_a(ITextComponent component) {
        // Printed to standard output here; Minecraft writes the text to the server log.
        System.out.println(component.func_150260_c());
    }

    @Override
    public Vec3d func_174791_d() {
        return new Vec3d(0, 0, 0);
    }

    @Override
    public World func_130014_f_() {
        return func_71218_a(0);
    }
}
