// Stand-in for Forge's ModContainer: a loaded mod.
package net.minecraftforge.fml.common;

import java.io.File;
import java.util.Set;

public interface ModContainer {
    Object getMod();

    String getName();

    String getModId();

    Set<String> getOwnedPackages();

    File getSource();
}
