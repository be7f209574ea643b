// Stand-in for Forge's Loader: the mods, loaded in order, and the mod whose event is being handled.
package net.minecraftforge.fml.common;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.apache.logging.log4j.LogManager;

public class Loader {
    private static final Loader INSTANCE = new Loader();
    private final List<ModContainer> mods = new ArrayList<>();
    private ModContainer activeContainer;

    public static Loader instance() {
        return INSTANCE;
    }

    public void loadMod(Class<?> modClass) throws Exception {
        mods.add(new FMLModContainer(modClass));
        LogManager.getLogger("FML").info("Loaded mod " + modClass.getName());
    }

    /**
     * Hands an event to each mod in turn, as the active mod.
     */
    public void fireEvent(Object event) throws Exception {
        for (ModContainer mod : mods) {
            activeContainer = mod;
            try {
                ((FMLModContainer) mod).handleEvent(event);
            } finally {
                activeContainer = null;
            }
        }
    }

    public ModContainer activeModContainer() {
        return activeContainer;
    }

    public List<ModContainer> getModList() {
        return Collections.unmodifiableList(mods);
    }

    public Map<String, ModContainer> getIndexedModList() {
        Map<String, ModContainer> result = new LinkedHashMap<>();
        for (ModContainer mod : mods) result.put(mod.getModId(), mod);
        return result;
    }
}
