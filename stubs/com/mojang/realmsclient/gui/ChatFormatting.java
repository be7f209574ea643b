// Stand-in for Minecraft 1.10.2's ChatFormatting: section-sign formatting codes.
package com.mojang.realmsclient.gui;

public enum ChatFormatting {
    GREEN('a'), DARK_AQUA('3'), ITALIC('o'), RESET('r');

    private final char code;

    ChatFormatting(char code) {
        this.code = code;
    }

    @Override
    public String toString() {
        return "\u00a7" + code;
    }
}
