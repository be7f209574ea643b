/*
 * Launchwrapper class transformer that makes the networking code build a BaseIONetworkManager
 * wherever it would build a NetworkManager. Any class whose transformed name starts with
 * net.minecraft.network.NetworkSystem, nested classes included, is parsed into an ASM tree. The
 * first method named initChannel has its object creation rewritten, and the class is written back
 * with frames and max stack sizes recomputed. Every other class is returned as its original bytes.
 */
package com.telrotro.BaseIO.asm;

import java.util.ListIterator;

import net.minecraft.launchwrapper.IClassTransformer;

import org.objectweb.asm.ClassReader;
import org.objectweb.asm.ClassWriter;
import org.objectweb.asm.Opcodes;
import org.objectweb.asm.tree.AbstractInsnNode;
import org.objectweb.asm.tree.ClassNode;
import org.objectweb.asm.tree.MethodInsnNode;
import org.objectweb.asm.tree.MethodNode;
import org.objectweb.asm.tree.TypeInsnNode;

@SuppressWarnings("unused")
public class NetworkSystemClassTransformer implements IClassTransformer {
    @Override
    public byte[] transform(String name, String transformedName, byte[] basicClass) {
        // There are no bytes to parse, so the null is passed along unchanged.
        if (basicClass == null) {
            return null;
        }

        ClassNode classNode = new ClassNode();
        ClassReader classReader = new ClassReader(basicClass);
        classReader.accept(classNode, 0);

        if (transformedName.startsWith("net.minecraft.network.NetworkSystem")) {
            transformClass(classNode);
            ClassWriter classWriter = new ClassWriter(ClassWriter.COMPUTE_FRAMES | ClassWriter.COMPUTE_MAXS);
            classNode.accept(classWriter);
            return classWriter.toByteArray();
        } else {
            return basicClass;
        }
    }

    private void transformClass(ClassNode classNode) {
        for (MethodNode method : classNode.methods) {
            if (method.name.equals("initChannel")) {
                transformMethod(method);
                // Only the first initChannel found is rewritten.
                break;
            }
        }
    }

    private void transformMethod(MethodNode method) {
        ListIterator<AbstractInsnNode> iter = method.instructions.iterator();
        while (iter.hasNext()) {
            AbstractInsnNode element = iter.next();
            // Both the NEW and the matching constructor call are swapped. A NEW of one type
            // followed by the constructor of another would not pass bytecode verification.
            if (element instanceof TypeInsnNode && element.getOpcode() == Opcodes.NEW) {
                if (((TypeInsnNode) element).desc.equals("net/minecraft/network/NetworkManager")) {
                    method.instructions.set(element, new TypeInsnNode(Opcodes.NEW, "com/telrotro/BaseIO/util/BaseIONetworkManager"));
                }
            } else if (element instanceof MethodInsnNode && element.getOpcode() == Opcodes.INVOKESPECIAL) {
                MethodInsnNode node = (MethodInsnNode) element;
                if (node.name.equals("<init>") && node.owner.equals("net/minecraft/network/NetworkManager")) {
                    // The descriptor is fixed, so this assumes the original call passes a single
                    // EnumPacketDirection and that BaseIONetworkManager has a constructor taking
                    // just that.
                    method.instructions.set(element, new MethodInsnNode(Opcodes.INVOKESPECIAL, "com/telrotro/BaseIO/util/BaseIONetworkManager", "<init>", "(Lnet/minecraft/network/EnumPacketDirection;)V", false));
                }
            }
        }
    }
}
