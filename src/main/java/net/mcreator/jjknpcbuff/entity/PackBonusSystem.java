package net.mcreator.jjknpcbuff.entity;

import java.util.List;

import net.mcreator.jjknpcbuff.config.EnhancedSpawnConfig;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.phys.AABB;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Pack Bonus System
 * 
 * Grants group bonuses when JJK cursed spirits of the same grade are near each other.
 * Runs every 60 ticks to reduce server load.
 * 
 * Pack strength tiers:
 * - 1 nearby: Strength I
 * - 2 nearby: Strength II
 * - 3+ nearby: Strength III (MAX)
 * 
 * ONLY JJK cursed spirits pack with each other.
 */
@Mod.EventBusSubscriber
public class PackBonusSystem {

    // Tick counter to reduce server load
    private static int tickCounter = 0;
    /**
     * One static counter for the whole server, counting END phases, so the scan runs on every 60th
     * tick across all levels together.
     */
    private static final int PACK_CHECK_INTERVAL = 60; // Every 3 seconds

    // NBT key for storing grade
    public static final String NBT_GRADE_KEY = "jjk_addon_grade";

    @SubscribeEvent
    public static void onServerTick(TickEvent.ServerTickEvent event) {
        if (event.phase != TickEvent.Phase.END) return;

        EnhancedSpawnConfig config = EnhancedSpawnConfig.getInstance();
        if (!config.buffsEnabled || !config.packBonusEnabled) return;

        // Only check every X ticks to reduce lag
        tickCounter++;
        if (tickCounter < PACK_CHECK_INTERVAL) return;
        tickCounter = 0;

        // Checked after the counter, so a skipped tick still counts.
        if (event.getServer() == null) return;

        // Check all entities for pack bonuses
        event.getServer().m_129785_().forEach(level -> {
            level.m_8583_().forEach(entity -> {
                if (!(entity instanceof LivingEntity living)) return;

                // Check if this is JJK entity
                if (!isPackEligible(entity.m_6095_().toString())) return;

                // Get this entity's grade group
                String grade = getGradeGroup(entity.m_6095_().toString());
                // Types with no grade suffix never form packs.
                if (grade.isEmpty()) return;

                // Count nearby JJK entities of the same grade
                AABB searchBox = entity.m_20191_().m_82400_(config.packBonusRadius);
                List<LivingEntity> nearby = level.m_6443_(
                    LivingEntity.class,
                    searchBox,
                    other -> other != entity &&
                            isPackEligible(other.m_6095_().toString()) &&
                            grade.equals(getGradeGroup(other.m_6095_().toString()))
                );

                // Counts only the others, so a lone spirit has 0 and gets nothing.
                int packSize = nearby.size();
                if (packSize < 1) return;

                // Apply pack bonuses
                applyPackBonus(living, packSize, config);
            });
        });
    }

    /**
     * Apply pack bonuses to an entity
     */
    private static void applyPackBonus(LivingEntity entity, int nearbyCount, EnhancedSpawnConfig config) {
        // Lasts 30 ticks longer than the 60-tick check interval, so the effect does not lapse
        // between checks. It ends 30 ticks after the first check that finds no pack.
        int duration = 90; // 4.5 seconds (will be reapplied every 3 seconds)

        // Strength scales with pack size: 1 mob = +1, 2 mobs = +2, 3+ = +3 (max)
        int strengthAmp = Math.min(nearbyCount - 1, 2);

        // Apply or refresh Strength
        MobEffectInstance current = entity.m_21124_(MobEffects.f_19600_);
        // A stronger Strength already present, such as the endless one from EnhancedBuffSystem, is
        // left untouched. An equal one is given again, so the pack's own 90 ticks start over.
        if (current == null || current.m_19564_() <= strengthAmp) {
            entity.m_7292_(new MobEffectInstance(
                    MobEffects.f_19600_,
                    duration,
                    strengthAmp,
                    false,
                    false,
                    true
            ));
        }

        // Apply or refresh Speed
        if (config.packBonusSpeedEnabled) {
            entity.m_7292_(new MobEffectInstance(
                    MobEffects.f_19596_,
                    duration,
                    0,
                    false,
                    false,
                    true
            ));
        }

        // Apply Glow (so you know they're packing)
        if (config.packBonusGlowEnabled) {
            // Glow applied here shows no icon, unlike the pack Strength and Speed.
            entity.m_7292_(new MobEffectInstance(
                    MobEffects.f_19619_,
                    duration,
                    0,
                    false,
                    false,
                    false
            ));
        }
    }

    /**
     * Check if entity is eligible for pack bonuses.
     * Only cursed spirits.
     */
    public static boolean isPackEligible(String entityTypeString) {
        // Null and non-matching strings are both ineligible. The test ignores case and needs both
        // substrings anywhere in the string.
        if (entityTypeString == null) return false;

        String s = entityTypeString.toLowerCase();
        return s.contains("jujutsucraft") && s.contains("cursed_spirit_grade_");
    }

    /**
     * Get grade group from entity type string.
     * Returns a consistent group string for exact matching.
     *
     * Groups (by the digit after "cursed_spirit_grade_"):
     *   "grade_special" → 0
     *   "grade_1"       → 1
     *   "grade_2"       → 2
     *   "grade_3"       → 3
     *   "grade_other"   → any other character
     *   "" (empty)      → Not a cursed spirit, no pack bonus
     */
    public static String getGradeGroup(String entityTypeString) {
        if (entityTypeString == null) return "";

        String s = entityTypeString.toLowerCase();
        int idx = s.indexOf("cursed_spirit_grade_");
        if (idx < 0) return "";

        String afterGrade = s.substring(idx + "cursed_spirit_grade_".length());
        if (afterGrade.isEmpty()) return "";

        // Only the first character counts: "cursed_spirit_grade_01" → "grade_special", and
        // "cursed_spirit_grade_12" → "grade_1".
        char gradeDigit = afterGrade.charAt(0);

        return switch (gradeDigit) {
            case '0' -> "grade_special";
            case '1' -> "grade_1";
            case '2' -> "grade_2";
            case '3' -> "grade_3";
            default  -> "grade_other";
        };
    }

    /**
     * Get pack tier name for display/debug
     */
    public static String getPackTierName(int nearbyCount) {
        // Tiers match the Strength amplifiers in applyPackBonus. Zero or negative counts are
        // "Solo".
        if (nearbyCount <= 0) return "Solo";
        if (nearbyCount == 1) return "Pair (Str I)";
        if (nearbyCount == 2) return "Pack (Str II)";
        return "Horde (Str III)";
    }
}
