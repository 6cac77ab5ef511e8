// Stand-in for Minecraft (Blaze3D rendering): the transform stack. It draws nothing, so it keeps
// only how deep the pushed poses go.
package com.mojang.blaze3d.vertex;

public class PoseStack {
    private int depth;

    public void m_85836_() {
        depth++;
    }

    public void m_85841_(float x, float y, float z) {
    }

    public void m_85849_() {
        if (depth == 0) throw new IllegalStateException("Pose stack underflow");
        depth--;
    }
}
