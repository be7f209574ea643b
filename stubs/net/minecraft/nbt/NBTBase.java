// Stand-in for Minecraft 1.10.2's NBTBase: the base of all NBT tags and their binary format.
package net.minecraft.nbt;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;

public abstract class NBTBase {
    public abstract byte func_74732_a();

    abstract void write(DataOutput out) throws IOException;

    abstract void read(DataInput in) throws IOException;

    static NBTBase create(byte id) throws IOException {
        switch (id) {
            case 3: return new NBTTagInt(0);
            case 8: return new NBTTagString("");
            case 9: return new NBTTagList();
            case 10: return new NBTTagCompound();
            // Only int, string, list and compound are known here; Minecraft reads every tag type.
            default: throw new IOException("Unsupported NBT tag type " + id);
        }
    }
}
