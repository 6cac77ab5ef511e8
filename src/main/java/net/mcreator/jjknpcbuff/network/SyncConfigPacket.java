/*
 * Carries a snapshot of the spawn and buff settings, plus three live server values, from the
 * server to the client. fromServer builds the packet by copying each field of an
 * EnhancedSpawnConfig and taking the world day count, time multiplier and kill count as arguments.
 * encode writes every field to a FriendlyByteBuf in a fixed order, and decode reads them back in
 * that same order into a new instance. handle then passes the decoded packet and its network
 * context to ClientPacketHandler.handleSyncConfig, but only on the client side. The static methods
 * share no state; encode and decode depend only on agreeing about the sequence of field types.
 */
package net.mcreator.jjknpcbuff.network;

import java.util.function.Supplier;

import net.mcreator.jjknpcbuff.client.ClientPacketHandler;
import net.mcreator.jjknpcbuff.config.EnhancedSpawnConfig;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.network.NetworkEvent;

/**
 * Server → Client: sends the full EnhancedSpawnConfig + live server state.
 */
public class SyncConfigPacket {

    // ── Spawn ─────────────────────────────────────────────────────────────────
    public boolean cursesEnabled, curseUsersEnabled, sorcerersEnabled, shikigamiEnabled, specialNPCsEnabled;
    /**
     * None of fromServer, encode or decode clamps or checks these doubles, so the client receives
     * exactly the values held in EnhancedSpawnConfig.
     */
    public double cursesSpawnRate, curseUsersSpawnRate, sorcerersSpawnRate, shikigamiSpawnRate, specialNPCsSpawnRate;
    public boolean spawnAtNight, spawnAtDay;

    // ── Buffs ─────────────────────────────────────────────────────────────────
    public boolean buffsEnabled;
    /**
     * On the wire each per-category buff flag sits next to its chance (curses flag, curses chance,
     * curse users flag, and so on), not in the grouped order declared here. Reordering these
     * declarations changes nothing, but reordering the write or read calls changes the format.
     */
    public boolean cursesBuffEnabled, curseUsersBuffEnabled, sorcerersBuffEnabled,
                   shikigamiBuffEnabled, specialNPCsBuffEnabled;
    public double cursesBuffChance, curseUsersBuffChance, sorcerersBuffChance,
                  shikigamiBuffChance, specialNPCsBuffChance;

    // ── Normal buff bonuses ───────────────────────────────────────────────────
    public double normalHealthBonus, normalArmorBonus, normalToughnessBonus,
                  normalDamageBonus, normalKnockbackResist;

    // ── Boss variant ──────────────────────────────────────────────────────────
    public boolean bossVariantEnabled;
    public double bossSpawnChance;
    public double bossHealthBonus, bossArmorBonus, bossToughnessBonus,
                  bossDamageBonus, bossKnockbackResist;
    public boolean bossGlowingEffect, bossAbsorptionEffect;
    /**
     * Like hasteLevel, revengeKillThreshold and revengeKillsSample, this is sent with writeInt and
     * read with readInt, four bytes each. Changing any of their types means changing both encode
     * and decode.
     */
    public int bossAbsorptionLevel;
    public boolean bossFireResistance;
    public boolean hasteEffect, waterBreathingEffect;
    public int hasteLevel;

    // ── Lucky heal ────────────────────────────────────────────────────────────
    public boolean luckyHealEnabled;
    public double luckyHealChance, luckyHealAmount, luckyHealThreshold;

    // ── Exclusions ────────────────────────────────────────────────────────────
    public boolean mahoragaExcluded;
    /**
     * The only variable-length field. Everything written before it has a fixed width: 21 booleans,
     * 24 doubles and 2 ints, so 21 + 192 + 8 = 221 bytes. This string therefore always starts 221
     * bytes after the first value encode writes.
     */
    public String customExcludedEntities;

    // ── Time-based scaling ────────────────────────────────────────────────────
    public boolean timeScalingEnabled;
    public double timeScalingGraceDays;
    public double timeScalingMaxDays;
    public double timeScalingMaxMultiplier;

    // ── Pack bonus ────────────────────────────────────────────────────────────
    public boolean packBonusEnabled;
    public boolean packBonusSpeedEnabled;
    public boolean packBonusGlowEnabled;
    public double packBonusRadius;

    // ── Revenge escalation ────────────────────────────────────────────────────
    public boolean revengeEscalationEnabled;
    public boolean revengeDecayEnabled;
    public int revengeKillThreshold;
    public double revengeScalingPerKill;
    public double revengeMaxMultiplier;
    public double revengeDecayDays;
    public double revengeDecayPercent;

    // ── Live server state ─────────────────────────────────────────────────────
    public long worldDays;
    public double timeMultiplier;
    public int revengeKillsSample;

    // ── Factory ───────────────────────────────────────────────────────────────

    public static SyncConfigPacket fromServer(EnhancedSpawnConfig cfg, long worldDays,
                                              double timeMult, int revengeKills) {
        // Copies every config field one by one onto a new instance and stores the three live
        // values as passed. A field added to the class but not assigned here keeps Java's default
        // (false, 0, 0.0 or null) and is sent with that value.
        SyncConfigPacket pkt = new SyncConfigPacket();
        // Spawn
        pkt.cursesEnabled = cfg.cursesEnabled; pkt.curseUsersEnabled = cfg.curseUsersEnabled;
        pkt.sorcerersEnabled = cfg.sorcerersEnabled; pkt.shikigamiEnabled = cfg.shikigamiEnabled;
        pkt.specialNPCsEnabled = cfg.specialNPCsEnabled;
        pkt.cursesSpawnRate = cfg.cursesSpawnRate; pkt.curseUsersSpawnRate = cfg.curseUsersSpawnRate;
        pkt.sorcerersSpawnRate = cfg.sorcerersSpawnRate; pkt.shikigamiSpawnRate = cfg.shikigamiSpawnRate;
        pkt.specialNPCsSpawnRate = cfg.specialNPCsSpawnRate;
        pkt.spawnAtNight = cfg.spawnAtNight; pkt.spawnAtDay = cfg.spawnAtDay;
        // Buffs
        pkt.buffsEnabled = cfg.buffsEnabled;
        pkt.cursesBuffEnabled = cfg.cursesBuffEnabled; pkt.cursesBuffChance = cfg.cursesBuffChance;
        pkt.curseUsersBuffEnabled = cfg.curseUsersBuffEnabled; pkt.curseUsersBuffChance = cfg.curseUsersBuffChance;
        pkt.sorcerersBuffEnabled = cfg.sorcerersBuffEnabled; pkt.sorcerersBuffChance = cfg.sorcerersBuffChance;
        pkt.shikigamiBuffEnabled = cfg.shikigamiBuffEnabled; pkt.shikigamiBuffChance = cfg.shikigamiBuffChance;
        pkt.specialNPCsBuffEnabled = cfg.specialNPCsBuffEnabled; pkt.specialNPCsBuffChance = cfg.specialNPCsBuffChance;
        // Normal bonuses
        pkt.normalHealthBonus = cfg.normalHealthBonus; pkt.normalArmorBonus = cfg.normalArmorBonus;
        pkt.normalToughnessBonus = cfg.normalToughnessBonus; pkt.normalDamageBonus = cfg.normalDamageBonus;
        pkt.normalKnockbackResist = cfg.normalKnockbackResist;
        // Boss
        pkt.bossVariantEnabled = cfg.bossVariantEnabled; pkt.bossSpawnChance = cfg.bossSpawnChance;
        pkt.bossHealthBonus = cfg.bossHealthBonus; pkt.bossArmorBonus = cfg.bossArmorBonus;
        pkt.bossToughnessBonus = cfg.bossToughnessBonus; pkt.bossDamageBonus = cfg.bossDamageBonus;
        pkt.bossKnockbackResist = cfg.bossKnockbackResist;
        pkt.bossGlowingEffect = cfg.bossGlowingEffect; pkt.bossAbsorptionEffect = cfg.bossAbsorptionEffect;
        pkt.bossAbsorptionLevel = cfg.bossAbsorptionLevel;
        pkt.bossFireResistance = cfg.bossFireResistance;
        pkt.hasteEffect = cfg.hasteEffect; pkt.hasteLevel = cfg.hasteLevel;
        pkt.waterBreathingEffect = cfg.waterBreathingEffect;
        // Lucky heal
        pkt.luckyHealEnabled = cfg.luckyHealEnabled; pkt.luckyHealChance = cfg.luckyHealChance;
        pkt.luckyHealAmount = cfg.luckyHealAmount; pkt.luckyHealThreshold = cfg.luckyHealThreshold;
        // Exclusions
        pkt.mahoragaExcluded = cfg.mahoragaExcluded; pkt.customExcludedEntities = cfg.customExcludedEntities;
        // Time scaling
        pkt.timeScalingEnabled = cfg.timeScalingEnabled; pkt.timeScalingGraceDays = cfg.timeScalingGraceDays;
        pkt.timeScalingMaxDays = cfg.timeScalingMaxDays; pkt.timeScalingMaxMultiplier = cfg.timeScalingMaxMultiplier;
        // Pack
        pkt.packBonusEnabled = cfg.packBonusEnabled; pkt.packBonusRadius = cfg.packBonusRadius;
        pkt.packBonusSpeedEnabled = cfg.packBonusSpeedEnabled; pkt.packBonusGlowEnabled = cfg.packBonusGlowEnabled;
        // Revenge
        pkt.revengeEscalationEnabled = cfg.revengeEscalationEnabled; pkt.revengeKillThreshold = cfg.revengeKillThreshold;
        pkt.revengeScalingPerKill = cfg.revengeScalingPerKill; pkt.revengeMaxMultiplier = cfg.revengeMaxMultiplier;
        pkt.revengeDecayEnabled = cfg.revengeDecayEnabled; pkt.revengeDecayDays = cfg.revengeDecayDays;
        pkt.revengeDecayPercent = cfg.revengeDecayPercent;
        // Live state
        pkt.worldDays = worldDays; pkt.timeMultiplier = timeMult; pkt.revengeKillsSample = revengeKills;
        return pkt;
    }

    // ── Network ───────────────────────────────────────────────────────────────

    public static void encode(SyncConfigPacket pkt, FriendlyByteBuf buf) {
        // The order of these calls is the wire format. decode reads the same types in the same
        // sequence, so any field that is added, removed or moved must change in both methods at
        // the same position. Otherwise every later read picks up bytes that belong to another
        // field.
        buf.writeBoolean(pkt.cursesEnabled); buf.writeBoolean(pkt.curseUsersEnabled);
        buf.writeBoolean(pkt.sorcerersEnabled); buf.writeBoolean(pkt.shikigamiEnabled);
        buf.writeBoolean(pkt.specialNPCsEnabled);
        buf.writeDouble(pkt.cursesSpawnRate); buf.writeDouble(pkt.curseUsersSpawnRate);
        buf.writeDouble(pkt.sorcerersSpawnRate); buf.writeDouble(pkt.shikigamiSpawnRate);
        buf.writeDouble(pkt.specialNPCsSpawnRate);
        buf.writeBoolean(pkt.spawnAtNight); buf.writeBoolean(pkt.spawnAtDay);
        buf.writeBoolean(pkt.buffsEnabled);
        buf.writeBoolean(pkt.cursesBuffEnabled); buf.writeDouble(pkt.cursesBuffChance);
        buf.writeBoolean(pkt.curseUsersBuffEnabled); buf.writeDouble(pkt.curseUsersBuffChance);
        buf.writeBoolean(pkt.sorcerersBuffEnabled); buf.writeDouble(pkt.sorcerersBuffChance);
        buf.writeBoolean(pkt.shikigamiBuffEnabled); buf.writeDouble(pkt.shikigamiBuffChance);
        buf.writeBoolean(pkt.specialNPCsBuffEnabled); buf.writeDouble(pkt.specialNPCsBuffChance);
        buf.writeDouble(pkt.normalHealthBonus); buf.writeDouble(pkt.normalArmorBonus);
        buf.writeDouble(pkt.normalToughnessBonus); buf.writeDouble(pkt.normalDamageBonus);
        buf.writeDouble(pkt.normalKnockbackResist);
        buf.writeBoolean(pkt.bossVariantEnabled); buf.writeDouble(pkt.bossSpawnChance);
        buf.writeDouble(pkt.bossHealthBonus); buf.writeDouble(pkt.bossArmorBonus);
        buf.writeDouble(pkt.bossToughnessBonus); buf.writeDouble(pkt.bossDamageBonus);
        buf.writeDouble(pkt.bossKnockbackResist);
        buf.writeBoolean(pkt.bossGlowingEffect); buf.writeBoolean(pkt.bossAbsorptionEffect);
        buf.writeInt(pkt.bossAbsorptionLevel); buf.writeBoolean(pkt.bossFireResistance);
        buf.writeBoolean(pkt.hasteEffect); buf.writeInt(pkt.hasteLevel);
        buf.writeBoolean(pkt.waterBreathingEffect);
        buf.writeBoolean(pkt.luckyHealEnabled); buf.writeDouble(pkt.luckyHealChance);
        buf.writeDouble(pkt.luckyHealAmount); buf.writeDouble(pkt.luckyHealThreshold);
        buf.writeBoolean(pkt.mahoragaExcluded);
        // The string is written with m_130070_ between the mahoragaExcluded flag and the
        // time-scaling block. decode reads it with m_130277_ at the same point, so these two calls
        // must stay paired and in place.
        buf.m_130070_(pkt.customExcludedEntities);
        buf.writeBoolean(pkt.timeScalingEnabled); buf.writeDouble(pkt.timeScalingGraceDays);
        buf.writeDouble(pkt.timeScalingMaxDays); buf.writeDouble(pkt.timeScalingMaxMultiplier);
        // The pack radius is written right after packBonusEnabled and before the speed and glow
        // flags, which differs from the declaration order; decode follows the same order.
        buf.writeBoolean(pkt.packBonusEnabled); buf.writeDouble(pkt.packBonusRadius);
        buf.writeBoolean(pkt.packBonusSpeedEnabled); buf.writeBoolean(pkt.packBonusGlowEnabled);
        buf.writeBoolean(pkt.revengeEscalationEnabled); buf.writeInt(pkt.revengeKillThreshold);
        buf.writeDouble(pkt.revengeScalingPerKill); buf.writeDouble(pkt.revengeMaxMultiplier);
        buf.writeBoolean(pkt.revengeDecayEnabled); buf.writeDouble(pkt.revengeDecayDays);
        buf.writeDouble(pkt.revengeDecayPercent);
        // Live state
        buf.writeLong(pkt.worldDays); buf.writeDouble(pkt.timeMultiplier);
        buf.writeInt(pkt.revengeKillsSample);
    }

    /**
     * Fills a new instance strictly in encode's order. The buffer holds no field names or tags, so
     * a mismatch between the two methods appears as wrong values or as a read beyond the buffer's
     * end, not as a named error.
     */
    public static SyncConfigPacket decode(FriendlyByteBuf buf) {
        SyncConfigPacket pkt = new SyncConfigPacket();
        pkt.cursesEnabled = buf.readBoolean(); pkt.curseUsersEnabled = buf.readBoolean();
        pkt.sorcerersEnabled = buf.readBoolean(); pkt.shikigamiEnabled = buf.readBoolean();
        pkt.specialNPCsEnabled = buf.readBoolean();
        pkt.cursesSpawnRate = buf.readDouble(); pkt.curseUsersSpawnRate = buf.readDouble();
        pkt.sorcerersSpawnRate = buf.readDouble(); pkt.shikigamiSpawnRate = buf.readDouble();
        pkt.specialNPCsSpawnRate = buf.readDouble();
        pkt.spawnAtNight = buf.readBoolean(); pkt.spawnAtDay = buf.readBoolean();
        pkt.buffsEnabled = buf.readBoolean();
        pkt.cursesBuffEnabled = buf.readBoolean(); pkt.cursesBuffChance = buf.readDouble();
        pkt.curseUsersBuffEnabled = buf.readBoolean(); pkt.curseUsersBuffChance = buf.readDouble();
        pkt.sorcerersBuffEnabled = buf.readBoolean(); pkt.sorcerersBuffChance = buf.readDouble();
        pkt.shikigamiBuffEnabled = buf.readBoolean(); pkt.shikigamiBuffChance = buf.readDouble();
        pkt.specialNPCsBuffEnabled = buf.readBoolean(); pkt.specialNPCsBuffChance = buf.readDouble();
        pkt.normalHealthBonus = buf.readDouble(); pkt.normalArmorBonus = buf.readDouble();
        pkt.normalToughnessBonus = buf.readDouble(); pkt.normalDamageBonus = buf.readDouble();
        pkt.normalKnockbackResist = buf.readDouble();
        pkt.bossVariantEnabled = buf.readBoolean(); pkt.bossSpawnChance = buf.readDouble();
        pkt.bossHealthBonus = buf.readDouble(); pkt.bossArmorBonus = buf.readDouble();
        pkt.bossToughnessBonus = buf.readDouble(); pkt.bossDamageBonus = buf.readDouble();
        pkt.bossKnockbackResist = buf.readDouble();
        pkt.bossGlowingEffect = buf.readBoolean(); pkt.bossAbsorptionEffect = buf.readBoolean();
        pkt.bossAbsorptionLevel = buf.readInt(); pkt.bossFireResistance = buf.readBoolean();
        pkt.hasteEffect = buf.readBoolean(); pkt.hasteLevel = buf.readInt();
        pkt.waterBreathingEffect = buf.readBoolean();
        pkt.luckyHealEnabled = buf.readBoolean(); pkt.luckyHealChance = buf.readDouble();
        pkt.luckyHealAmount = buf.readDouble(); pkt.luckyHealThreshold = buf.readDouble();
        pkt.mahoragaExcluded = buf.readBoolean();
        // Read between the mahoraga flag and the time-scaling block, matching the position where
        // encode wrote it with m_130070_.
        pkt.customExcludedEntities = buf.m_130277_();
        pkt.timeScalingEnabled = buf.readBoolean(); pkt.timeScalingGraceDays = buf.readDouble();
        pkt.timeScalingMaxDays = buf.readDouble(); pkt.timeScalingMaxMultiplier = buf.readDouble();
        pkt.packBonusEnabled = buf.readBoolean(); pkt.packBonusRadius = buf.readDouble();
        pkt.packBonusSpeedEnabled = buf.readBoolean(); pkt.packBonusGlowEnabled = buf.readBoolean();
        pkt.revengeEscalationEnabled = buf.readBoolean(); pkt.revengeKillThreshold = buf.readInt();
        pkt.revengeScalingPerKill = buf.readDouble(); pkt.revengeMaxMultiplier = buf.readDouble();
        pkt.revengeDecayEnabled = buf.readBoolean(); pkt.revengeDecayDays = buf.readDouble();
        pkt.revengeDecayPercent = buf.readDouble();
        // Read last, after every config field, in the same long, double, int order that encode
        // used.
        pkt.worldDays = buf.readLong(); pkt.timeMultiplier = buf.readDouble();
        pkt.revengeKillsSample = buf.readInt();
        return pkt;
    }

    /**
     * This can be called on whichever side receives the packet. The network context is fetched
     * once and handed unchanged to the client handler, together with the decoded packet.
     */
    public static void handle(SyncConfigPacket pkt, Supplier<NetworkEvent.Context> ctxSupplier) {
        NetworkEvent.Context ctx = ctxSupplier.get();
        // Only when the physical side is the client does DistExecutor call the outer supplier and
        // run the returned runnable. The nested lambda keeps the reference to ClientPacketHandler
        // inside code that never runs on a dedicated server, so that client-only class is not
        // loaded there.
        DistExecutor.unsafeRunWhenOn(
            Dist.CLIENT,
            () -> () -> ClientPacketHandler.handleSyncConfig(pkt, ctx)
        );
    }
}
