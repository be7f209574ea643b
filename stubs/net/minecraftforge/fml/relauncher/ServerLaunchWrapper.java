// Stand-in for Forge's ServerLaunchWrapper: loads the @Mod classes named as arguments, starts the dedicated server
// and runs each line of standard input as a console command, until /stop or the end of input.
package net.minecraftforge.fml.relauncher;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;

import net.minecraft.server.MinecraftServer;
import net.minecraftforge.fml.common.FMLCommonHandler;
import net.minecraftforge.fml.common.Loader;
import net.minecraftforge.fml.common.event.FMLInitializationEvent;
import net.minecraftforge.fml.common.event.FMLPreInitializationEvent;
import net.minecraftforge.fml.common.event.FMLServerStartingEvent;
import net.minecraftforge.fml.common.event.FMLServerStoppingEvent;

import org.apache.logging.log4j.Level;
import org.apache.logging.log4j.core.config.Configurator;

public class ServerLaunchWrapper {
    public static void main(String[] args) throws Exception {
        loadMods(args);
        MinecraftServer server = startServer();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        String line;
        while (server.func_71278_l() && (line = in.readLine()) != null) {
            if (!line.trim().isEmpty()) server.func_71187_D().func_71556_a(server, line);
        }
        stopServer();
        System.exit(0);
    }

    /**
     * Makes the mods folder, loads the mods in the order given and runs their pre-init and init.
     */
    public static void loadMods(String... modClasses) throws Exception {
        Configurator.setRootLevel(Level.INFO);
        new File("mods").mkdirs();
        for (String modClass : modClasses) Loader.instance().loadMod(Class.forName(modClass));
        Loader.instance().fireEvent(new FMLPreInitializationEvent());
        Loader.instance().fireEvent(new FMLInitializationEvent());
    }

    /**
     * Starts the dedicated server with its save folder world/ and fires server starting.
     */
    public static MinecraftServer startServer() throws Exception {
        MinecraftServer server = new MinecraftServer(new File("world"));
        FMLCommonHandler.instance().setMinecraftServerInstance(server);
        Loader.instance().fireEvent(new FMLServerStartingEvent(server));
        return server;
    }

    /**
     * Fires server stopping and lets the server go.
     */
    public static void stopServer() throws Exception {
        Loader.instance().fireEvent(new FMLServerStoppingEvent());
        FMLCommonHandler.instance().setMinecraftServerInstance(null);
    }
}
