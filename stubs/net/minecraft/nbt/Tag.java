// Stand-in for Minecraft: a value of the game's tag tree (NBT).
package net.minecraft.nbt;

public interface Tag {
    Tag copy();
}
