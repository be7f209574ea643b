/*
 * Forge coremod entry. It hands the loader one class transformer, NetworkSystemClassTransformer,
 * by class name. It declines the other hooks by returning null or, for injectData, ignoring the
 * data it gets.
 */
package com.telrotro.BaseIO.asm;

import java.util.Map;

import net.minecraftforge.fml.relauncher.IFMLLoadingPlugin;

/**
 * BaseIO's coremod entry: hands Forge the class transformers.
 */
public class BaseIOLoadingPlugin implements IFMLLoadingPlugin {
    @Override
    public String[] getASMTransformerClass() {
        return new String[]{NetworkSystemClassTransformer.class.getName()};
    }

    @Override
    public String getModContainerClass() {
        return null;
    }

    @Override
    public String getSetupClass() {
        return null;
    }

    @Override
    public void injectData(Map<String, Object> data) {
    }

    @Override
    public String getAccessTransformerClass() {
        return null;
    }
}
