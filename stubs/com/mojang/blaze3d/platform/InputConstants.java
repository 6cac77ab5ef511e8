// Stand-in for Minecraft (Blaze3D input): the kinds of key a key mapping can bind.
package com.mojang.blaze3d.platform;

public class InputConstants {
    public enum Type {
        KEYSYM
    }
}
