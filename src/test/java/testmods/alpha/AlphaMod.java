/*
 * Sets up a test mod: in pre-init it registers Data as a player storage class, and at server start
 * it registers Twin, a SimpleCommand, plus an anonymous command named nullusage whose usage is
 * null. Twin.run stores what it receives in the static lastArgs and lastOptions, which tests read
 * after calling it. Data counts its save and load callbacks.
 */
package testmods.alpha;

import com.telrotro.BaseIO.storage.PlayerIO;
import com.telrotro.BaseIO.storage.PlayerStorage;
import com.telrotro.BaseIO.util.SimpleCommand;
import com.telrotro.BaseIO.util.Utils;

import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import net.minecraft.command.CommandBase;
import net.minecraft.command.ICommandSender;
import net.minecraft.server.MinecraftServer;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.common.event.FMLPreInitializationEvent;
import net.minecraftforge.fml.common.event.FMLServerStartingEvent;

/**
 * A test mod with a player storage, a SimpleCommand named twin and a command without usage.
 */
@Mod(modid = "alpha", name = "Alpha")
public class AlphaMod {
    /**
     * Overwritten by every Twin run and shared by all tests, so a read sees only the latest call.
     */
    public static String[] lastArgs;
    public static Map<String, String[]> lastOptions;

    @Mod.EventHandler
    public void preInit(FMLPreInitializationEvent event) {
        PlayerIO.registerStorage(Data.class);
    }

    @Mod.EventHandler
    public void serverStarting(FMLServerStartingEvent event) {
        event.registerServerCommand(new Twin());
        event.registerServerCommand(new CommandBase() {
            @Override
            public String func_71517_b() {
                return "nullusage";
            }

            @Override
            public String func_71518_a(ICommandSender sender) {
                return null;
            }

            @Override
            public void func_184881_a(MinecraftServer server, ICommandSender sender, String[] args) {
            }
        });
    }

    public static class Data extends PlayerStorage {
        public int value;
        public int saves;
        public transient int loads;

        @Override
        public void onSaveToDisk() {
            saves++;
        }

        @Override
        public void onLoadFromDisk() {
            loads++;
        }
    }

    public static class Twin extends SimpleCommand {
        @Override
        public String commandUsage(ICommandSender sender) {
            // SimpleCommandTest gets a generated usage for this key, starting /twin
            // <player|dimension> <red|blue>.
            return "alpha.twin.usage";
        }

        @Override
        public List<String> commandNames() {
            return Collections.singletonList("twin");
        }

        @Override
        public void run(ICommandSender sender, String[] args, Map<String, String[]> options) {
            lastArgs = args;
            lastOptions = options;
        }

        @Override
        public boolean func_184882_a(MinecraftServer server, ICommandSender sender) {
            // Lets any sender run twin, in place of CommandBase's check for level 0, the server or
            // an op.
            return true;
        }

        @Override
        protected Map<String, String[]> getOptions() {
            // Option name takes two values labelled first and second, flag takes none;
            // SimpleCommandTest uses them as -name and -flag.
            return Utils.map("name", new String[]{"first", "second"}, "flag", null);
        }

        @Override
        protected Collection<String> customTabCompletions(String tag, List<String> current, ICommandSender sender, String[] args) {
            return tag.equals("shade") ? Arrays.asList("light", "dark") : null;
        }

        @Override
        protected String tabCompletions() {
            // Slots: a player or a dimension, then red or blue, then the custom tag shade with red
            // in brackets, which SimpleCommandTest finds offered only after red.
            return "%p|%d red|blue %shade(red)";
        }
    }
}
