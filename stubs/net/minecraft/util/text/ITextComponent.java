// Stand-in for Minecraft 1.10.2's ITextComponent: a chat component with a style and siblings.
package net.minecraft.util.text;

import java.util.List;

public interface ITextComponent {
    Style func_150256_b();

    ITextComponent func_150257_a(ITextComponent component);

    List<ITextComponent> func_150253_a();

    String func_150261_e();

    String func_150260_c();
}
