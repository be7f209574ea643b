// Stand-in for Forge's FMLModContainer: a mod loaded from its @Mod class; it owns its package and those below it.
package net.minecraftforge.fml.common;

import com.google.common.reflect.ClassPath;

import java.io.File;
import java.lang.reflect.Method;
import java.util.HashSet;
import java.util.Set;

public class FMLModContainer implements ModContainer {
    private final Object mod;
    private final Mod info;
    private final Set<String> packages = new HashSet<>();

    public FMLModContainer(Class<?> modClass) throws Exception {
        this.mod = modClass.getDeclaredConstructor().newInstance();
        this.info = modClass.getAnnotation(Mod.class);
        packages.add(modClass.getPackage().getName());
        // Every package under the mod's package on the class loader's path counts as owned, even
        // from other jars; Forge takes the packages found in the mod's own source.
        for (ClassPath.ClassInfo c : ClassPath.from(modClass.getClassLoader()).getTopLevelClassesRecursive(modClass.getPackage().getName())) {
            packages.add(c.getPackageName());
        }
    }

    /**
     * Runs the mod's @Mod.EventHandler methods that take this event.
     */
    void handleEvent(Object event) throws Exception {
        for (Method method : mod.getClass().getMethods()) {
            if (method.isAnnotationPresent(Mod.EventHandler.class) && method.getParameterTypes()[0].isInstance(event)) {
                method.invoke(mod, event);
            }
        }
    }

    @Override
    public Object getMod() {
        return mod;
    }

    @Override
    public String getName() {
        return info.name().isEmpty() ? info.modid() : info.name();
    }

    @Override
    public String getModId() {
        return info.modid();
    }

    @Override
    public Set<String> getOwnedPackages() {
        return packages;
    }

    @Override
    public File getSource() {
        try {
            return new File(mod.getClass().getProtectionDomain().getCodeSource().getLocation().toURI());
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    public String toString() {
        return "FMLMod:" + getModId();
    }
}
