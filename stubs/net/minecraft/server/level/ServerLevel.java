// Stand-in for Minecraft: a level on the server. It spawns mobs naturally, lets entities join
// through Forge's events, and ticks its time and entities.
package net.minecraft.server.level;

import java.util.List;
import java.util.Map;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.level.GameRules;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraft.world.level.storage.DimensionDataStorage;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.EntityJoinLevelEvent;
import net.minecraftforge.event.entity.living.MobSpawnEvent;

public class ServerLevel extends Level implements ServerLevelAccessor {
    private final MinecraftServer server;
    private final DimensionDataStorage dataStorage;

    public ServerLevel(MinecraftServer server, Map<String, CompoundTag> savedData) {
        super(false);
        this.server = server;
        this.dataStorage = new DimensionDataStorage(savedData);
    }

    @Override
    public ServerLevel m_6018_() {
        return this;
    }

    @Override
    public MinecraftServer m_7654_() {
        return server;
    }

    @Override
    public GameRules m_46469_() {
        return server.m_129900_();
    }

    public Iterable<Entity> m_8583_() {
        return List.copyOf(entities);
    }

    public DimensionDataStorage m_8895_() {
        return dataStorage;
    }

    /**
     * The entity joins unless a listener of EntityJoinLevelEvent cancels it.
     */
    public boolean addFreshEntity(Entity entity) {
        entity.setLevel(this);
        if (MinecraftForge.EVENT_BUS.post(new EntityJoinLevelEvent(entity, this))) return false;
        entities.add(entity);
        return true;
    }

    /**
     * A natural spawn: FinalizeSpawn, then joining unless the spawn was cancelled. Returns the mob
     * when it joined.
     */
    public Mob spawnNaturally(EntityType<Mob> type, double x, double y, double z) {
        Mob mob = type.create(this);
        mob.setPos(x, y, z);
        MobSpawnEvent.FinalizeSpawn event = new MobSpawnEvent.FinalizeSpawn(mob, this, MobSpawnType.NATURAL);
        MinecraftForge.EVENT_BUS.post(event);
        if (event.isSpawnCancelled() || event.isCanceled()) return null;
        return addFreshEntity(mob) ? mob : null;
    }

    public void tick() {
        setDayTime(m_46468_() + 1);
        for (Entity entity : m_8583_()) {
            if (entity instanceof LivingEntity living) living.tick();
        }
    }
}
