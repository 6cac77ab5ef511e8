// Stand-in for Minecraft: a slider whose value (0 to 1) a click sets from its x, as the game's
// does (4 pixels of margin on each side).
package net.minecraft.client.gui.components;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;
import net.minecraft.util.Mth;

public abstract class AbstractSliderButton extends AbstractWidget {
    protected double f_93577_;

    public AbstractSliderButton(int x, int y, int width, int height, Component message, double value) {
        super(x, y, width, height, message);
        this.f_93577_ = value;
    }

    /**
     * The x at which a click gives that value.
     */
    @Override
    public double clickX(double value) {
        return m_252754_() + 4 + value * (f_93618_ - 8);
    }

    @Override
    public void m_5716_(double mouseX, double mouseY) {
        double old = f_93577_;
        f_93577_ = Mth.m_14008_((mouseX - (m_252754_() + 4)) / (f_93618_ - 8), 0.0, 1.0);
        if (old != f_93577_) m_5697_();
        m_5695_();
    }

    protected abstract void m_5695_();

    protected abstract void m_5697_();

    @Override
    protected void m_87963_(GuiGraphics g, int mouseX, int mouseY, float partialTick) {
        g.m_280137_(Minecraft.m_91087_().font, m_6035_().getString(), m_252754_() + f_93618_ / 2,
            m_252907_() + (f_93619_ - 8) / 2, 0xFFFFFF);
    }
}
