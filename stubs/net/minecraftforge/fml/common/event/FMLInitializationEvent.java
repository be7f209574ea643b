// Stand-in for Forge's FMLInitializationEvent: the lifecycle event in which mods set themselves up.
package net.minecraftforge.fml.common.event;

public class FMLInitializationEvent {
}
