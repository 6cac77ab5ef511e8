package net.mcreator.jjknpcbuff.entity;

import java.util.HashMap;
import java.util.Map;

import net.mcreator.jjknpcbuff.config.EnhancedSpawnConfig;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.saveddata.SavedData;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Revenge Escalation System
 *
 * Tracks how often players kill each JJK entity type and derives a
 * revenge multiplier from the kill count once a threshold is reached.
 *
 * Kill counts are stored in world save data (persists across restarts).
 *
 * Formula:
 *   killsSinceThreshold = totalKills - threshold
 *   buffMultiplier      = 1.0 + (killsSinceThreshold * scalingPerKill)
 *   finalMultiplier     = min(buffMultiplier, maxMultiplier)
 */
@Mod.EventBusSubscriber
public class RevengeEscalationSystem {

    // ============ WORLD SAVE DATA ============

    /**
     * Persists kill counts to disk so they survive server restarts.
     */
    public static class RevengeData extends SavedData {

        /**
         * Keys are full lowercased entity type ids in "namespace:path" form, as built by
         * getEntityTypeId in this class.
         */
        private final Map<String, Long> killCounts = new HashMap<>();
        /**
         * Wall-clock milliseconds of the last kill or last decay step. Decay measures whole
         * periods from this value.
         */
        private final Map<String, Long> lastKillTime = new HashMap<>(); // timestamp ms

        /**
         * Everything is stored on the overworld, so all dimensions share one set of counts.
         */
        public static RevengeData getOrCreate(MinecraftServer server) {
            ServerLevel overworld = server.m_129880_(Level.f_46428_);
            // Without an overworld this returns a detached instance, and kills recorded on it are
            // never saved.
            if (overworld == null) return new RevengeData();
            return overworld.m_8895_().m_164861_(
                    RevengeData::load,
                    RevengeData::new,
                    SAVE_DATA_KEY
            );
        }

        /**
         * A missing "kills" or "lastKillTime" compound reads as empty, so older saves load with no
         * counts.
         */
        public static RevengeData load(CompoundTag tag) {
            RevengeData data = new RevengeData();
            CompoundTag killsTag = tag.m_128469_("kills");
            CompoundTag timesTag = tag.m_128469_("lastKillTime");
            for (String key : killsTag.m_128431_()) {
                data.killCounts.put(key, killsTag.m_128454_(key));
            }
            for (String key : timesTag.m_128431_()) {
                data.lastKillTime.put(key, timesTag.m_128454_(key));
            }
            return data;
        }

        @Override
        public CompoundTag m_7176_(CompoundTag tag) {
            CompoundTag killsTag = new CompoundTag();
            CompoundTag timesTag = new CompoundTag();
            killCounts.forEach(killsTag::m_128356_);
            lastKillTime.forEach(timesTag::m_128356_);
            tag.m_128365_("kills", killsTag);
            tag.m_128365_("lastKillTime", timesTag);
            return tag;
        }

        // ============ PUBLIC API ============

        public void recordKill(String entityTypeId) {
            // Decay runs before the increment so the new kill is not shrunk by periods that passed
            // before it.
            applyDecay(entityTypeId);
            killCounts.merge(entityTypeId, 1L, Long::sum);
            lastKillTime.put(entityTypeId, System.currentTimeMillis());
            m_77762_();
        }

        public long getKillCount(String entityTypeId) {
            // Reading has side effects: it may lower or remove the count and mark the data dirty.
            applyDecay(entityTypeId);
            return killCounts.getOrDefault(entityTypeId, 0L);
        }

        public Map<String, Long> getAllKillCounts() {
            // Apply decay to all entries before returning
            new HashMap<>(killCounts).keySet().forEach(this::applyDecay);
            return new HashMap<>(killCounts);
        }

        /**
         * Applies gradual decay to the kill count for a given entity type.
         *
         * Decay works in steps: every `revengeDecayDays` real-world days,
         * kills are reduced by `revengeDecayPercent` of their current value.
         *
         * Only applied when detectable time has passed since last kill.
         */
        private void applyDecay(String entityTypeId) {
            EnhancedSpawnConfig config = EnhancedSpawnConfig.getInstance();
            if (!config.revengeDecayEnabled) return;

            Long lastTime = lastKillTime.get(entityTypeId);
            if (lastTime == null) return;

            long elapsedMs = System.currentTimeMillis() - lastTime;
            // A zero or negative day setting gives a period of 0, which turns decay off and avoids
            // dividing by zero.
            long decayPeriodMs = (long)(config.revengeDecayDays * 24.0 * 60.0 * 60.0 * 1000.0);
            if (decayPeriodMs <= 0) return;

            long currentKills = killCounts.getOrDefault(entityTypeId, 0L);
            if (currentKills <= 0) return;

            // Integer division counts only whole periods. A clock set backwards gives a negative
            // result and no decay.
            long periodsElapsed = elapsedMs / decayPeriodMs;
            if (periodsElapsed <= 0) return;

            // Exponential decay: each period reduces by decayPercent
            double remaining = currentKills;
            // revengeDecayPercent is a percent. With 7-day periods, 25, 10 kills and 15 days
            // elapsed, 2 periods apply: 10 × 0.75 × 0.75 = 5.625. A value of 100 or more wipes the
            // count.
            for (long i = 0; i < periodsElapsed && remaining > 0; i++) {
                remaining *= (1.0 - config.revengeDecayPercent / 100.0);
            }

            // Truncates toward zero, so 5.625 becomes 5 kills.
            long newKills = (long) remaining;
            if (newKills <= 0) {
                killCounts.remove(entityTypeId);
                lastKillTime.remove(entityTypeId);
            } else {
                killCounts.put(entityTypeId, newKills);
                // Advance the timestamp so we don't double-decay
                lastKillTime.put(entityTypeId, System.currentTimeMillis());
            }
            m_77762_();
        }

        public void resetKills(String entityTypeId) {
            killCounts.remove(entityTypeId);
            lastKillTime.remove(entityTypeId);
            m_77762_();
        }

        public void resetAllKills() {
            killCounts.clear();
            lastKillTime.clear();
            m_77762_();
        }
    }

    // ============ EVENT HANDLING ============

    @SubscribeEvent
    public static void onEntityDeath(LivingDeathEvent event) {
        EnhancedSpawnConfig config = EnhancedSpawnConfig.getInstance();
        if (!config.buffsEnabled || !config.revengeEscalationEnabled) return;

        LivingEntity entity = event.getEntity();
        // Only the logical server records kills.
        if (entity.m_9236_().m_5776_()) return;

        // Only track JJK entities
        String typeId = getEntityTypeId(entity.m_6095_().toString());
        // The id still holds its namespace, so this checks the owning mod as well as the entity
        // path.
        if (typeId.isEmpty() || !typeId.contains("jujutsucraft")) return;

        // Only count player kills (not environmental deaths)
        if (event.getSource().m_7639_() == null) return;
        // Counts only kills credited to a player by the damage source. Mobs and environmental
        // causes are ignored.
        if (!(event.getSource().m_7639_() instanceof Player)) return;

        if (entity.m_9236_() instanceof ServerLevel serverLevel) {
            RevengeData data = RevengeData.getOrCreate(serverLevel.m_7654_());
            data.recordKill(typeId);
            data.m_77762_();

            System.out.println("[REVENGE] Kill recorded for " + typeId
                    + " | Total: " + data.getKillCount(typeId)
                    + " | Multiplier: " + String.format("%.2f", getRevengeMultiplier(typeId, serverLevel.m_7654_(), config)));
        }
    }

    // ============ MULTIPLIER CALCULATION ============

    /**
     * Returns the current revenge buff multiplier for a given entity type.
     * 1.0 = no revenge buff. > 1.0 = buff is active.
     *
     * @param entityTypeId  Entity type id as tracked by the kill counter
     * @param server        Minecraft server (for world data access)
     * @param config        Config instance
     * @return Revenge multiplier (1.0 = no buff)
     */
    public static double getRevengeMultiplier(String entityTypeId, MinecraftServer server, EnhancedSpawnConfig config) {
        // Ignores buffsEnabled and checks only the revenge toggle.
        if (!config.revengeEscalationEnabled || server == null) return 1.0;

        RevengeData data = RevengeData.getOrCreate(server);
        long kills = data.getKillCount(entityTypeId);
        // Reaching the threshold exactly still gives 1.0. With threshold 10, 0.05 per kill and a
        // max of 2.0, 20 kills give 1.5 and 40 kills give 2.5, capped to 2.0.
        if (kills < config.revengeKillThreshold) return 1.0;

        double scaledKills = kills - config.revengeKillThreshold;
        double multiplier = 1.0 + (scaledKills * config.revengeScalingPerKill);
        return Math.min(multiplier, config.revengeMaxMultiplier);
    }

    /**
     * Returns a human-readable revenge display string.
     */
    public static String getRevengeDisplay(String entityTypeId, MinecraftServer server, EnhancedSpawnConfig config) {
        if (!config.revengeEscalationEnabled) return "Revenge: OFF";
        if (server == null) return "Revenge: (server only)";

        RevengeData data = RevengeData.getOrCreate(server);
        long kills = data.getKillCount(entityTypeId);
        double mult = getRevengeMultiplier(entityTypeId, server, config);

        // § codes are Minecraft chat colour codes. Counts are read after decay, since getKillCount
        // applies it.
        return String.format("§c%d kills §7→ §e%.2fx §7revenge", kills, mult);
    }

    /**
     * Returns all stored kill counts for command output.
     */
    public static Map<String, Long> getAllKillCounts(MinecraftServer server) {
        if (server == null) return new HashMap<>();
        return RevengeData.getOrCreate(server).getAllKillCounts();
    }

    // ============ HELPERS ============

    private static String getEntityTypeId(String fullId) {
        // Returns the whole id lowercased; the namespace is kept so the caller can filter by mod
        if (fullId == null) return "";
        String[] parts = fullId.split(":");
        return parts.length > 0 ? fullId.toLowerCase() : "";
    }

    public static final String SAVE_DATA_KEY = "jjknpcbuff_revenge";
}
