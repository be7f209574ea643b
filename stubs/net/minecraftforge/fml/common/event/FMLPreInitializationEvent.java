// Stand-in for Forge's FMLPreInitializationEvent: the first lifecycle event, with the mod's log and config file.
package net.minecraftforge.fml.common.event;

import java.io.File;

import net.minecraftforge.fml.common.Loader;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class FMLPreInitializationEvent {
    public Logger getModLog() {
        return LogManager.getLogger(Loader.instance().activeModContainer().getModId());
    }

    public File getSuggestedConfigurationFile() {
        return new File("config", Loader.instance().activeModContainer().getModId() + ".cfg");
    }
}
