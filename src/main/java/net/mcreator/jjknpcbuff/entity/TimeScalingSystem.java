package net.mcreator.jjknpcbuff.entity;

import net.mcreator.jjknpcbuff.config.EnhancedSpawnConfig;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.Level;

/**
 * Time Scaling System
 *
 * Difficulty ramps up as the world ages. During the grace days there is no bonus.
 * Over time the bonus increases, capping at a maximum.
 *
 * Formula: multiplier = 1.0 + ((maxMultiplier - 1.0) * progress^2)
 * where progress = min((worldDays - graceDays) / (maxDays - graceDays), 1)
 */
public class TimeScalingSystem {

    /**
     * Returns the current time-based stat multiplier.
     * Requires a server to check world time.
     *
     * @param server  Minecraft server (used to read world overworld day time)
     * @param config  Config instance
     * @return Multiplier (1.0 = no scaling)
     */
    public static double getTimeMultiplier(MinecraftServer server, EnhancedSpawnConfig config) {
        if (!config.timeScalingEnabled) return 1.0;

        long worldDays = getWorldDays(server);

        double graceDays = config.timeScalingGraceDays;
        double maxDays   = config.timeScalingMaxDays;
        double maxMult   = config.timeScalingMaxMultiplier;

        // Days up to and including the grace period give no bonus.
        if (worldDays <= graceDays) return 1.0;

        // With grace 5, max 55 and a max multiplier of 3.0, day 30 gives progress 0.5, eased 0.25,
        // and a result of 1.5. Day 55 and later give 3.0. If maxDays equals graceDays, the
        // division gives infinity, which is clamped to 1.
        double progress = Math.min((worldDays - graceDays) / (maxDays - graceDays), 1.0);

        // Ease-in curve (slow start, accelerates): progress^2
        double eased = progress * progress;

        return 1.0 + (eased * (maxMult - 1.0));
    }

    /**
     * Returns a human-readable string describing the current time scaling state.
     */
    public static String getScalingDescription(MinecraftServer server, EnhancedSpawnConfig config) {
        if (!config.timeScalingEnabled) return "Time Scaling: OFF";

        long days = getWorldDays(server);
        double mult = getTimeMultiplier(server, config);
        return String.format("Day %d  →  %.2fx time bonus", days, mult);
    }

    /**
     * Converts Minecraft's long dayTime into a day count.
     * Minecraft's overworld day = 24000 ticks.
     */
    public static long getWorldDays(MinecraftServer server) {
        if (server == null) return 0;
        ServerLevel overworld = server.m_129880_(Level.f_46428_);
        if (overworld == null) return 0;
        // Uses day time, so sleeping and time-set commands change the count. Integer division
        // makes the first 24000 ticks day 0.
        return overworld.m_46468_() / 24000L;
    }

    /**
     * Utility: returns a colored string for display in chat or GUI, e.g., "§7Day §f42 §7→ §e1.43x §7bonus"
     */
    public static String formatDayCount(long days, double multiplier) {
        // Day 0, the first in-game day, is also shown as unknown.
        if (days <= 0) return "Day: unknown";
        return String.format("§7Day §f%d §7→ §e%.2fx §7bonus", days, multiplier);
    }
}
