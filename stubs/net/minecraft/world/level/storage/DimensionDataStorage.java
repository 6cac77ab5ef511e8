// Stand-in for Minecraft: a level's saved data. save() writes each entry through its save method
// into the stored tags (the world's files); a storage opened on those tags reads an entry back
// through its load function when it is first asked for.
package net.minecraft.world.level.storage;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Function;
import java.util.function.Supplier;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.level.saveddata.SavedData;

public class DimensionDataStorage {
    private final Map<String, SavedData> cache = new HashMap<>();
    private final Map<String, CompoundTag> files;

    public DimensionDataStorage(Map<String, CompoundTag> files) {
        this.files = files;
    }

    @SuppressWarnings("unchecked")
    public <T extends SavedData> T m_164861_(Function<CompoundTag, T> load, Supplier<T> create, String name) {
        SavedData data = cache.get(name);
        if (data == null) {
            CompoundTag file = files.get(name);
            data = file != null ? load.apply(file.m_128469_("data")) : create.get();
            cache.put(name, data);
        }
        return (T) data;
    }

    public Map<String, CompoundTag> save() {
        cache.forEach((name, data) -> {
            if (!data.isDirty() && files.containsKey(name)) return;
            CompoundTag file = new CompoundTag();
            file.m_128365_("data", data.m_7176_(new CompoundTag()));
            files.put(name, file);
            data.setDirty(false);
        });
        return files;
    }
}
