// Stand-in for Forge: a registry of entries under their ids.
package net.minecraftforge.registries;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.resources.ResourceLocation;

public class ForgeRegistry<V> {
    private final Map<ResourceLocation, V> byId = new HashMap<>();
    private final Map<V, ResourceLocation> byValue = new HashMap<>();

    public void register(ResourceLocation id, V value) {
        if (byId.containsKey(id)) throw new IllegalStateException("Duplicate registration of " + id);
        byId.put(id, value);
        byValue.put(value, id);
    }

    /**
     * Null for an entry that was never registered.
     */
    public ResourceLocation getKey(V value) {
        return byValue.get(value);
    }

    public V getValue(ResourceLocation id) {
        return byId.get(id);
    }
}
