/*
 * Applies a server-sent SyncConfigPacket to the client's shared EnhancedSpawnConfig and then opens
 * an EnhancedSpawnControlScreen. handleSyncConfig puts all of this in one task through
 * ctx.enqueueWork, so the field copies and the screen creation run together, off the
 * packet-reading code. The config singleton is filled before the screen is created. Anything the
 * screen reads from that singleton therefore reflects this packet.
 */
package net.mcreator.jjknpcbuff.client;

import net.mcreator.jjknpcbuff.client.gui.EnhancedSpawnControlScreen;
import net.mcreator.jjknpcbuff.config.EnhancedSpawnConfig;
import net.mcreator.jjknpcbuff.network.SyncConfigPacket;
import net.minecraft.client.Minecraft;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.network.NetworkEvent;

/**
 * Client-side packet processing for the Enhanced Spawn Config GUI.
 */
@OnlyIn(Dist.CLIENT)
public class ClientPacketHandler {

    /**
     * Every listed config field is overwritten with the packet's value, and nothing is merged with
     * the previous client value. No range checks happen here, so any limits on the rates, chances
     * or levels must already hold in the packet.
     */
    public static void handleSyncConfig(SyncConfigPacket pkt, NetworkEvent.Context ctx) {
        // The lambda does not run inside this call: it is queued and runs later. The
        // setPacketHandled call below it therefore executes first.
        ctx.enqueueWork(() -> {
            // getInstance gives the one shared config object. Assigning its fields here changes
            // the values seen by all other client code that reads the singleton.
            EnhancedSpawnConfig config = EnhancedSpawnConfig.getInstance();

            // Spawn toggles & rates
            config.cursesEnabled = pkt.cursesEnabled;
            config.curseUsersEnabled = pkt.curseUsersEnabled;
            config.sorcerersEnabled = pkt.sorcerersEnabled;
            config.shikigamiEnabled = pkt.shikigamiEnabled;
            config.specialNPCsEnabled = pkt.specialNPCsEnabled;
            config.cursesSpawnRate = pkt.cursesSpawnRate;
            config.curseUsersSpawnRate = pkt.curseUsersSpawnRate;
            config.sorcerersSpawnRate = pkt.sorcerersSpawnRate;
            config.shikigamiSpawnRate = pkt.shikigamiSpawnRate;
            config.specialNPCsSpawnRate = pkt.specialNPCsSpawnRate;
            config.spawnAtNight = pkt.spawnAtNight;
            config.spawnAtDay = pkt.spawnAtDay;

            // Buff system
            config.buffsEnabled = pkt.buffsEnabled;
            config.cursesBuffEnabled = pkt.cursesBuffEnabled;
            config.cursesBuffChance = pkt.cursesBuffChance;
            config.curseUsersBuffEnabled = pkt.curseUsersBuffEnabled;
            config.curseUsersBuffChance = pkt.curseUsersBuffChance;
            config.sorcerersBuffEnabled = pkt.sorcerersBuffEnabled;
            config.sorcerersBuffChance = pkt.sorcerersBuffChance;
            config.shikigamiBuffEnabled = pkt.shikigamiBuffEnabled;
            config.shikigamiBuffChance = pkt.shikigamiBuffChance;
            config.specialNPCsBuffEnabled = pkt.specialNPCsBuffEnabled;
            config.specialNPCsBuffChance = pkt.specialNPCsBuffChance;
            config.normalHealthBonus = pkt.normalHealthBonus;
            config.normalArmorBonus = pkt.normalArmorBonus;
            config.normalToughnessBonus = pkt.normalToughnessBonus;
            config.normalDamageBonus = pkt.normalDamageBonus;
            config.normalKnockbackResist = pkt.normalKnockbackResist;

            // Boss variants
            config.bossVariantEnabled = pkt.bossVariantEnabled;
            config.bossSpawnChance = pkt.bossSpawnChance;
            config.bossHealthBonus = pkt.bossHealthBonus;
            config.bossArmorBonus = pkt.bossArmorBonus;
            config.bossToughnessBonus = pkt.bossToughnessBonus;
            config.bossDamageBonus = pkt.bossDamageBonus;
            config.bossKnockbackResist = pkt.bossKnockbackResist;
            config.bossGlowingEffect = pkt.bossGlowingEffect;
            config.bossAbsorptionEffect = pkt.bossAbsorptionEffect;
            config.bossAbsorptionLevel = pkt.bossAbsorptionLevel;
            config.bossFireResistance = pkt.bossFireResistance;
            config.hasteEffect = pkt.hasteEffect;
            config.hasteLevel = pkt.hasteLevel;
            config.waterBreathingEffect = pkt.waterBreathingEffect;

            // Lucky heal
            config.luckyHealEnabled = pkt.luckyHealEnabled;
            config.luckyHealChance = pkt.luckyHealChance;
            config.luckyHealAmount = pkt.luckyHealAmount;
            config.luckyHealThreshold = pkt.luckyHealThreshold;

            // Exclusions
            config.mahoragaExcluded = pkt.mahoragaExcluded;
            config.customExcludedEntities = pkt.customExcludedEntities;

            // Time Scaling
            config.timeScalingEnabled = pkt.timeScalingEnabled;
            config.timeScalingGraceDays = pkt.timeScalingGraceDays;
            config.timeScalingMaxDays = pkt.timeScalingMaxDays;
            config.timeScalingMaxMultiplier = pkt.timeScalingMaxMultiplier;

            // Pack Bonus
            config.packBonusEnabled = pkt.packBonusEnabled;
            config.packBonusRadius = pkt.packBonusRadius;
            config.packBonusSpeedEnabled = pkt.packBonusSpeedEnabled;
            config.packBonusGlowEnabled = pkt.packBonusGlowEnabled;

            // Revenge Escalation
            config.revengeEscalationEnabled = pkt.revengeEscalationEnabled;
            config.revengeKillThreshold = pkt.revengeKillThreshold;
            config.revengeScalingPerKill = pkt.revengeScalingPerKill;
            config.revengeMaxMultiplier = pkt.revengeMaxMultiplier;
            config.revengeDecayEnabled = pkt.revengeDecayEnabled;
            config.revengeDecayDays = pkt.revengeDecayDays;
            config.revengeDecayPercent = pkt.revengeDecayPercent;

            // Open the GUI
            EnhancedSpawnControlScreen screen = new EnhancedSpawnControlScreen();
            screen.worldDays = pkt.worldDays;
            screen.timeMultiplier = pkt.timeMultiplier;
            screen.revengeKillsSample = pkt.revengeKillsSample;
            Minecraft.m_91087_().m_91152_(screen);
        });
        // This runs right after the work is queued, so the packet is marked handled before the
        // config copy and screen opening happen.
        ctx.setPacketHandled(true);
    }
}
