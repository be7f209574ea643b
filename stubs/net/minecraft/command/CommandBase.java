// Stand-in for Minecraft 1.10.2's CommandBase: a command's usual defaults; level 0 is for everyone, above it for ops.
package net.minecraft.command;

import java.util.Collections;
import java.util.List;

import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.math.BlockPos;

public abstract class CommandBase implements ICommand {
    public int func_82362_a() {
        return 4;
    }

    @Override
    public List<String> func_71514_a() {
        return Collections.emptyList();
    }

    @Override
    public boolean func_184882_a(MinecraftServer server, ICommandSender sender) {
        // Any op passes at every level, where vanilla's canUseCommand compares the op's own
        // permission level.
        return func_82362_a() == 0 || sender instanceof MinecraftServer
                || sender instanceof EntityPlayerMP && server.func_184103_al().func_152596_g(((EntityPlayerMP) sender).func_146103_bH());
    }

    @Override
    public List<String> func_184883_a(MinecraftServer server, ICommandSender sender, String[] args, BlockPos pos) {
        return Collections.emptyList();
    }

    @Override
    public boolean func_82358_a(String[] args, int index) {
        return false;
    }

    @Override
    public int compareTo(ICommand other) {
        return func_71517_b().compareTo(other.func_71517_b());
    }
}
