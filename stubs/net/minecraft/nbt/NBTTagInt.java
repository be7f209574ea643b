// Stand-in for Minecraft 1.10.2's NBTTagInt: an int tag.
package net.minecraft.nbt;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;

/**
 * An int tag holding one value, written and read as a four-byte int.
 */
public class NBTTagInt extends NBTBase {
    private int data;

    public NBTTagInt(int data) {
        this.data = data;
    }

    public int func_150287_d() {
        return data;
    }

    @Override
    public byte func_74732_a() {
        return 3;
    }

    @Override
    void write(DataOutput out) throws IOException {
        out.writeInt(data);
    }

    @Override
    void read(DataInput in) throws IOException {
        data = in.readInt();
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof NBTTagInt t && t.data == data;
    }

    @Override
    public int hashCode() {
        return 3 * 31 + data;
    }
}
