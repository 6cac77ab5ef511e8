// Stand-in for Minecraft: an entity in a level, with its type, UUID, position, custom name and
// Forge's persistent data.
package net.minecraft.world.entity;

import java.util.UUID;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;

public abstract class Entity {
    private final EntityType<?> type;
    private Level level;
    private UUID uuid = UUID.randomUUID();
    private double x, y, z;
    private CompoundTag persistentData = new CompoundTag();
    private Component customName;
    private boolean customNameVisible;

    protected Entity(EntityType<?> type, Level level) {
        this.type = type;
        this.level = level;
    }

    public EntityType<?> m_6095_() {
        return type;
    }

    public Level m_9236_() {
        return level;
    }

    public void setLevel(Level level) {
        this.level = level;
    }

    public MinecraftServer m_20194_() {
        return level == null ? null : level.m_7654_();
    }

    public UUID m_20148_() {
        return uuid;
    }

    public void setPos(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public double getX() {
        return x;
    }

    public double getY() {
        return y;
    }

    public double getZ() {
        return z;
    }

    public AABB m_20191_() {
        double half = type.getWidth() / 2.0;
        return new AABB(x - half, y, z - half, x + half, y + type.getHeight(), z + half);
    }

    public CompoundTag getPersistentData() {
        return persistentData;
    }

    /**
     * Takes what the game's entity save keeps of {@code saved}, as this entity is loaded in its place:
     * UUID, position, persistent data, and the custom name and whether it is shown.
     */
    public void restoreFrom(Entity saved) {
        uuid = saved.uuid;
        setPos(saved.x, saved.y, saved.z);
        persistentData = saved.persistentData.copy();
        customName = saved.customName;
        customNameVisible = saved.customNameVisible;
    }

    public Component m_7755_() {
        return customName != null ? customName : Component.m_237113_(type.toString());
    }

    public Component m_7770_() {
        return customName;
    }

    public void m_6593_(Component name) {
        this.customName = name;
    }

    public boolean isCustomNameVisible() {
        return customNameVisible;
    }

    public void m_20340_(boolean visible) {
        this.customNameVisible = visible;
    }

    public boolean m_20310_(int level) {
        return false;
    }
}
