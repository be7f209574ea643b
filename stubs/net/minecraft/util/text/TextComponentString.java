// Stand-in for Minecraft 1.10.2's TextComponentString: a chat component holding plain text.
package net.minecraft.util.text;

import java.util.ArrayList;
import java.util.List;

public class TextComponentString implements ITextComponent {
    private final String text;
    private final List<ITextComponent> siblings = new ArrayList<>();
    private Style style;

    public TextComponentString(String text) {
        this.text = text;
    }

    @Override
    public Style func_150256_b() {
        if (style == null) style = new Style();
        return style;
    }

    @Override
    public ITextComponent func_150257_a(ITextComponent component) {
        // Unlike Minecraft, the appended sibling's style is not given this component's style as
        // its parent.
        siblings.add(component);
        return this;
    }

    @Override
    public List<ITextComponent> func_150253_a() {
        return siblings;
    }

    @Override
    public String func_150261_e() {
        return text;
    }

    @Override
    public String func_150260_c() {
        StringBuilder sb = new StringBuilder(func_150261_e());
        for (ITextComponent sibling : siblings) sb.append(sibling.func_150260_c());
        return sb.toString();
    }
}
