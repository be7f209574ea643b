// Stand-in for Minecraft 1.10.2's NBTTagList: a list of tags that all share one type.
package net.minecraft.nbt;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * A list of tags of one type; a tag of another type is dropped silently, where Minecraft also logs
 * a warning.
 */
public class NBTTagList extends NBTBase {
    private final List<NBTBase> tags = new ArrayList<>();
    private byte tagType = 0;

    public void func_74742_a(NBTBase tag) {
        byte id = tag.func_74732_a();
        if (id == 0) return;
        if (tagType == 0) tagType = id;
        else if (tagType != id) return;
        tags.add(tag);
    }

    public int func_74745_c() {
        return tags.size();
    }

    byte elementType() {
        return tagType;
    }

    public String func_150307_f(int i) {
        // A non-string element gives an empty string here; Minecraft gives the tag's text form.
        if (i >= 0 && i < tags.size() && tags.get(i) instanceof NBTTagString s) return s.func_150285_a_();
        return "";
    }

    @Override
    public byte func_74732_a() {
        return 9;
    }

    @Override
    void write(DataOutput out) throws IOException {
        out.writeByte(tags.isEmpty() ? 0 : tagType);
        out.writeInt(tags.size());
        for (NBTBase tag : tags) tag.write(out);
    }

    @Override
    void read(DataInput in) throws IOException {
        byte type = in.readByte();
        int count = in.readInt();
        tags.clear();
        tagType = type;
        for (int i = 0; i < count; i++) {
            NBTBase tag = create(type);
            tag.read(in);
            tags.add(tag);
        }
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof NBTTagList l && (tags.isEmpty() ? l.tags.isEmpty() : tagType == l.tagType && tags.equals(l.tags));
    }

    @Override
    public int hashCode() {
        return 9 * 31 + tags.hashCode();
    }
}
