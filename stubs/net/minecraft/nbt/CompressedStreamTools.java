// Stand-in for Minecraft 1.10.2's CompressedStreamTools: reads and writes gzipped NBT.
package net.minecraft.nbt;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

/**
 * Gzipped NBT reading and writing; tags other than int, string, list or compound fail to read
 * here, unlike in Minecraft.
 */
public class CompressedStreamTools {
    public static NBTTagCompound func_74796_a(InputStream is) throws IOException {
        try (DataInputStream in = new DataInputStream(new BufferedInputStream(new GZIPInputStream(is)))) {
            byte type = in.readByte();
            if (type != 10) throw new IOException("Root tag must be a named compound tag");
            in.readUTF();
            NBTTagCompound tag = new NBTTagCompound();
            tag.read(in);
            return tag;
        }
    }

    public static void func_74799_a(NBTTagCompound compound, OutputStream os) throws IOException {
        try (DataOutputStream out = new DataOutputStream(new BufferedOutputStream(new GZIPOutputStream(os)))) {
            out.writeByte(10);
            out.writeUTF("");
            compound.write(out);
        }
    }
}
