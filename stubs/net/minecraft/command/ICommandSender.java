// Stand-in for Minecraft 1.10.2's ICommandSender: whoever runs a command (the console, a player).
package net.minecraft.command;

import net.minecraft.util.math.Vec3d;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.world.World;

public interface ICommandSender {
    void func_145747_a(ITextComponent component);

    Vec3d func_174791_d();

    World func_130014_f_();
}
