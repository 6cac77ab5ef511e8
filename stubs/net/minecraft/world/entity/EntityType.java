// Stand-in for Minecraft: a kind of entity, known by its registry id, with its size and how to
// create one.
package net.minecraft.world.entity;

import java.util.function.BiFunction;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.Level;
import net.minecraftforge.registries.ForgeRegistries;

public class EntityType<T extends Entity> {
    private final ResourceLocation id;
    private final float width;
    private final float height;
    private final BiFunction<EntityType<T>, Level, T> factory;

    public EntityType(ResourceLocation id, float width, float height, BiFunction<EntityType<T>, Level, T> factory) {
        this.id = id;
        this.width = width;
        this.height = height;
        this.factory = factory;
    }

    /**
     * The registered mob type of that id, registered on first use (as another mod's entities are
     * when the game loads it).
     */
    @SuppressWarnings("unchecked")
    public static EntityType<Mob> mob(String id) {
        ResourceLocation location = new ResourceLocation(id);
        EntityType<?> type = ForgeRegistries.ENTITY_TYPES.getValue(location);
        if (type == null) {
            type = new EntityType<Mob>(location, 0.6f, 1.95f, Mob::new);
            ForgeRegistries.ENTITY_TYPES.register(location, type);
        }
        return (EntityType<Mob>) type;
    }

    public static ResourceLocation m_20613_(EntityType<?> type) {
        return ForgeRegistries.ENTITY_TYPES.getKey(type);
    }

    public ResourceLocation getId() {
        return id;
    }

    public float getWidth() {
        return width;
    }

    public float getHeight() {
        return height;
    }

    public T create(Level level) {
        return factory.apply(this, level);
    }

    @Override
    public String toString() {
        return id.toString();
    }
}
