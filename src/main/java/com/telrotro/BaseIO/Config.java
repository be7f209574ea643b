/*
 * Reads the mod's settings from Forge's suggested config file during pre-init and writes the file
 * back, so a missing setting is saved with its default. Only one flag is read: duplicateCommand,
 * default true.
 */
package com.telrotro.BaseIO;

import com.telrotro.BaseIO.logging.Logger;

import net.minecraftforge.common.config.Configuration;
import net.minecraftforge.fml.common.event.FMLPreInitializationEvent;

public class Config {
    private static Configuration cfg;

    public static boolean duplicateCommand;

    public static void setupConfig(FMLPreInitializationEvent event) {
        cfg = new Configuration(event.getSuggestedConfigurationFile());
        try {
            cfg.load();
            duplicateCommand = cfg.getBoolean("duplicateCommand", Configuration.CATEGORY_GENERAL, true, "Provide a select command when multiple mods register on the same command name");
        } catch (Exception e) {
            Logger.fatal("Unable to load Config!", e);
        } finally {
            cfg.save();
        }
    }

    /**
     * setupConfig must have run first, because cfg is only created there.
     */
    public static void save() {
        cfg.save();
    }
}
