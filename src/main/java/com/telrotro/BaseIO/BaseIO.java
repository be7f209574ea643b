/*
 * Forge mod entry point that hooks the mod into the game's lifecycle events. Pre-init installs the
 * logger and reads Config, and init loads translations and registers the event listener. Server
 * start prepares the data folder, installs a replacement help command, swaps the command handler's
 * map, loads player data and then registers every command class under the commands package. Server
 * stop saves player data. The map swap runs before this mod's commands are registered, so those
 * registrations already pass through the replacement map and its duplicate handling.
 */
package com.telrotro.BaseIO;

import com.google.common.collect.ImmutableSet;
import com.google.common.reflect.ClassPath;
import com.telrotro.BaseIO.etc.CmdDuplicate;
import com.telrotro.BaseIO.etc.MdHelpFixer;
import com.telrotro.BaseIO.events.EventBus;
import com.telrotro.BaseIO.logging.Logger;
import com.telrotro.BaseIO.storage.PlayerIO;
import com.telrotro.BaseIO.util.MessageUtils;

import java.io.File;
import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

import net.minecraft.command.CommandHandler;
import net.minecraft.command.ICommand;
import net.minecraft.server.MinecraftServer;
import net.minecraftforge.common.DimensionManager;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.common.FMLCommonHandler;
import net.minecraftforge.fml.common.Loader;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.common.ModContainer;
import net.minecraftforge.fml.common.event.FMLInitializationEvent;
import net.minecraftforge.fml.common.event.FMLPreInitializationEvent;
import net.minecraftforge.fml.common.event.FMLServerStartingEvent;
import net.minecraftforge.fml.common.event.FMLServerStoppingEvent;
import net.minecraftforge.fml.relauncher.ReflectionHelper;
import net.minecraftforge.fml.relauncher.Side;

import org.apache.commons.lang3.ArrayUtils;

@SuppressWarnings({"NullableProblems"})
@Mod(modid = BaseIO.MODID, name = BaseIO.MODNAME, version = BaseIO.VERSION, acceptableRemoteVersions = "*", acceptedMinecraftVersions = "[1.10.2]")
public class BaseIO {
    public static final String MODID = "BaseIO";
    public static final String MODNAME = "BaseIO";
    public static final String VERSION = "1.10.2-0.1.0.0-23";
    // Holds a label for each registered command instance, either a mod name or a fully qualified
    // class name. The replacement map's put fills it, and CmdDuplicate reads it to build its
    // usage, choices and completions.
    public static final Map<ICommand, String> commandModMap = new HashMap<>();
    // Set on each server start and ends in "/BaseIO/". It is relative to the working directory on
    // a dedicated server and under the save root otherwise.
    public static String worldFolder;

    @SuppressWarnings("unused")
    @Mod.EventHandler
    public void preInit(FMLPreInitializationEvent event) {
        Logger.setLogger(event.getModLog());
        Config.setupConfig(event);
    }

    @SuppressWarnings("unused")
    @Mod.EventHandler
    public void init(FMLInitializationEvent event) {
        MessageUtils.setupTranslations("com/telrotro/BaseIO/lang");
        MinecraftForge.EVENT_BUS.register(new EventBus());
    }

    @SuppressWarnings("unused")
    @Mod.EventHandler
    public void serverLoad(FMLServerStartingEvent event) {
        worldFolder = FMLCommonHandler.instance().getSide() == Side.SERVER ? "./BaseIO/" : DimensionManager.getCurrentSaveRootDirectory() + "/BaseIO/";
        try {
            new File(worldFolder).mkdirs();
        } catch (Exception e) {
            Logger.fatal("Unable to create BaseIO world directory!");
        }
        // Registered before the map swap, so the help command lands in the original map and putAll
        // then copies it over.
        new MdHelpFixer(event);
        doCommandHandlerHack(event.getServer());
        PlayerIO.load();
        registerCommands(event);
    }

    @SuppressWarnings("unused")
    @Mod.EventHandler
    public void serverStopped(FMLServerStoppingEvent event) {
        PlayerIO.save();
    }

    private void registerCommands(FMLServerStartingEvent event) {
        try {
            // Loads every top-level class under the commands package through this mod's class
            // loader. Each class must implement ICommand and have a no-argument constructor.
            ImmutableSet<ClassPath.ClassInfo> classes = ClassPath.from(BaseIO.class.getClassLoader()).getTopLevelClassesRecursive("com.telrotro.BaseIO.commands");
            for (ClassPath.ClassInfo info : classes) {
                try {
                    // A class that fails to load, instantiate or cast is logged and skipped, so
                    // the remaining commands still register.
                    ICommand cmd = (ICommand) info.load().newInstance();
                    event.registerServerCommand(cmd);
                } catch (Exception e) {
                    Logger.fatal("Unexpected expection while loading command '" + info.getName() + "'", e);
                }
            }
        } catch (Exception e) {
            // Reached only if the class path scan itself fails; in that case no command from the
            // package is registered.
            Logger.fatal("Could not load commands!", e);
        }
    }

    // Swaps the handler's command map for a case-insensitive one; optionally merges commands sharing a name
    @SuppressWarnings({"unchecked", "AccessStaticViaInstance"})
    private void doCommandHandlerHack(MinecraftServer server) {
        try {
            CommandHandler commandHandler = (CommandHandler) server.func_71187_D();
            Field commandMap = ReflectionHelper.findField(CommandHandler.class, "commandMap", "field_71562_a");
            HashMap<String, ICommand> data = (HashMap<String, ICommand>) commandMap.get(commandHandler);
            Map<String, ICommand> map;
            if (Config.duplicateCommand) {
                map = new TreeMap<String, ICommand>(String.CASE_INSENSITIVE_ORDER) {
                    @SuppressWarnings("unchecked")
                    @Override
                    public ICommand put(String key, ICommand value) {
                        // Labels the command with the active mod's name unless that mod is this
                        // one and the command's class lies outside this mod's package. In that
                        // case, or when there is no active mod, the class name is used.
                        ModContainer mod = Loader.instance().activeModContainer();
                        if (mod != null && (!mod.getMod().getClass().equals(BaseIO.class) || value.getClass().getName().startsWith("com.telrotro.BaseIO")))
                            commandModMap.put(value, mod.getName());
                        else
                            commandModMap.put(value, value.getClass().getName());

                        // Keys compare case-insensitively, so "tp" followed by "TP" also collide.
                        // A second command becomes CmdDuplicate(key, old, value). A third finds
                        // that wrapper and replaces it with a new one over all three.
                        if (containsKey(key)) {
                            ICommand old = get(key);
                            if (old instanceof CmdDuplicate) {
                                return super.put(key, new CmdDuplicate(key, ArrayUtils.add(((CmdDuplicate) old).getDup(), value)));
                            } else {
                                return super.put(key, new CmdDuplicate(key, old, value));
                            }
                        }
                        return super.put(key, value);
                    }
                };
            } else {
                // Without the option, names still match case-insensitively, but a later command
                // with an equal name simply replaces the earlier one.
                map = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
            }
            // The source is a HashMap, not a SortedMap, so TreeMap.putAll adds each entry through
            // put, and existing commands get labelled and merged as well.
            map.putAll(data);
            commandMap.set(commandHandler, map);
        } catch (Exception e) {
            Logger.error("Could not replace the command map of the command handler", e);
        }
    }
}
