// Stand-in for Minecraft: chat colours and styles, each with its "§" code.
package net.minecraft;

public enum ChatFormatting {
    GOLD('6'), BOLD('l');

    private final char code;

    ChatFormatting(char code) {
        this.code = code;
    }

    @Override
    public String toString() {
        return "\u00a7" + code;
    }

    /**
     * Drops every "§x" pair, as a console shows text with no colours.
     */
    public static String stripFormatting(String text) {
        return text == null ? null : text.replaceAll("\u00a7.", "");
    }
}
