// Stand-in for Minecraft: the GUI drawing surface. It draws no pixels; it keeps the text drawn, in
// order, so that it can be read.
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;

public class GuiGraphics {
    private final PoseStack pose = new PoseStack();
    private final List<String> text = new ArrayList<>();

    public PoseStack m_280168_() {
        return pose;
    }

    public List<String> getText() {
        return text;
    }

    public void m_280509_(int x1, int y1, int x2, int y2, int color) {
    }

    public void m_280024_(int x1, int y1, int x2, int y2, int colorFrom, int colorTo) {
    }

    public int m_280056_(Font font, String s, int x, int y, int color, boolean shadow) {
        // Each string is recorded here with its § codes removed. The game's GuiGraphics keeps no
        // such list and only draws the glyphs.
        text.add(ChatFormatting.stripFormatting(s));
        return x + font.m_92895_(s);
    }

    public int m_280488_(Font font, String s, int x, int y, int color) {
        return m_280056_(font, s, x, y, color, true);
    }

    public int m_280430_(Font font, Component s, int x, int y, int color) {
        return m_280488_(font, s.getString(), x, y, color);
    }

    public void m_280137_(Font font, String s, int x, int y, int color) {
        m_280488_(font, s, x - font.m_92895_(s) / 2, y, color);
    }
}
