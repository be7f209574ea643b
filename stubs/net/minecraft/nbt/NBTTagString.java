// Stand-in for Minecraft 1.10.2's NBTTagString: a string tag.
package net.minecraft.nbt;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;

/**
 * A string tag, written and read in the modified UTF-8 of writeUTF.
 */
public class NBTTagString extends NBTBase {
    private String data;

    public NBTTagString(String data) {
        this.data = data;
    }

    public String func_150285_a_() {
        return data;
    }

    @Override
    public byte func_74732_a() {
        return 8;
    }

    @Override
    void write(DataOutput out) throws IOException {
        out.writeUTF(data);
    }

    @Override
    void read(DataInput in) throws IOException {
        data = in.readUTF();
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof NBTTagString t && t.data.equals(data);
    }

    @Override
    public int hashCode() {
        return 8 * 31 + data.hashCode();
    }
}
