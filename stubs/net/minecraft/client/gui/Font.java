// Stand-in for Minecraft: the GUI font, 6 pixels a character, colour codes taking no room.
package net.minecraft.client.gui;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;

public class Font {
    public int m_92895_(String text) {
        String plain = ChatFormatting.stripFormatting(text);
        return plain.codePointCount(0, plain.length()) * 6;
    }

    public int m_92852_(Component text) {
        return m_92895_(text.getString());
    }
}
