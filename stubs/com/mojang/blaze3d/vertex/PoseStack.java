// Stand-in for Minecraft (Blaze3D rendering): the transform stack. It keeps the scale of each
// pushed pose and draws nothing.
package com.mojang.blaze3d.vertex;

import java.util.ArrayDeque;
import java.util.Deque;

public class PoseStack {
    private final Deque<float[]> poses = new ArrayDeque<>();

    public PoseStack() {
        poses.push(new float[] {1f, 1f, 1f});
    }

    public void m_85836_() {
        poses.push(poses.peek().clone());
    }

    public void m_85841_(float x, float y, float z) {
        float[] pose = poses.peek();
        pose[0] *= x;
        pose[1] *= y;
        pose[2] *= z;
    }

    public void m_85849_() {
        if (poses.size() == 1) throw new IllegalStateException("Pose stack underflow");
        poses.pop();
    }

    public int depth() {
        return poses.size();
    }
}
