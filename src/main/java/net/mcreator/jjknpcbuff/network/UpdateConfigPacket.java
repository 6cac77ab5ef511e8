package net.mcreator.jjknpcbuff.network;

import java.util.function.Supplier;

import net.mcreator.jjknpcbuff.config.EnhancedSpawnConfig;
import net.mcreator.jjknpcbuff.entity.RevengeEscalationSystem;
import net.mcreator.jjknpcbuff.entity.TimeScalingSystem;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.network.NetworkEvent;

public class UpdateConfigPacket {

    // === All EnhancedSpawnConfig fields ===
    public boolean cursesEnabled;
    public boolean curseUsersEnabled;
    public boolean sorcerersEnabled;
    public boolean shikigamiEnabled;
    public boolean specialNPCsEnabled;
    public double cursesSpawnRate;
    public double curseUsersSpawnRate;
    public double sorcerersSpawnRate;
    public double shikigamiSpawnRate;
    public double specialNPCsSpawnRate;
    public boolean spawnAtNight;
    public boolean spawnAtDay;
    public boolean buffsEnabled;
    public boolean cursesBuffEnabled;
    public double cursesBuffChance;
    public boolean curseUsersBuffEnabled;
    public double curseUsersBuffChance;
    public boolean sorcerersBuffEnabled;
    public double sorcerersBuffChance;
    public boolean shikigamiBuffEnabled;
    public double shikigamiBuffChance;
    public boolean specialNPCsBuffEnabled;
    public double specialNPCsBuffChance;
    public double normalHealthBonus;
    public double normalArmorBonus;
    public double normalToughnessBonus;
    public double normalDamageBonus;
    public double normalKnockbackResist;
    public boolean bossVariantEnabled;
    public double bossSpawnChance;
    public double bossHealthBonus;
    public double bossArmorBonus;
    public double bossToughnessBonus;
    public double bossDamageBonus;
    public double bossKnockbackResist;
    public boolean bossGlowingEffect;
    public boolean bossAbsorptionEffect;
    public int bossAbsorptionLevel;
    public boolean bossFireResistance;
    public boolean hasteEffect;
    public int hasteLevel;
    public boolean waterBreathingEffect;
    public boolean luckyHealEnabled;
    public double luckyHealChance;
    public double luckyHealAmount;
    public double luckyHealThreshold;
    public boolean mahoragaExcluded;
    public String customExcludedEntities;

    // Time scaling, pack bonus and revenge escalation fields
    public boolean timeScalingEnabled;
    public double timeScalingGraceDays;
    public double timeScalingMaxDays;
    public double timeScalingMaxMultiplier;
    public boolean packBonusEnabled;
    public double packBonusRadius;
    public boolean packBonusSpeedEnabled;
    public boolean packBonusGlowEnabled;
    public boolean revengeEscalationEnabled;
    public int revengeKillThreshold;
    public double revengeScalingPerKill;
    public double revengeMaxMultiplier;
    public boolean revengeDecayEnabled;
    public double revengeDecayDays;
    public double revengeDecayPercent;

    public UpdateConfigPacket(EnhancedSpawnConfig config) {
        this.cursesEnabled = config.cursesEnabled;
        this.curseUsersEnabled = config.curseUsersEnabled;
        this.sorcerersEnabled = config.sorcerersEnabled;
        this.shikigamiEnabled = config.shikigamiEnabled;
        this.specialNPCsEnabled = config.specialNPCsEnabled;
        this.cursesSpawnRate = config.cursesSpawnRate;
        this.curseUsersSpawnRate = config.curseUsersSpawnRate;
        this.sorcerersSpawnRate = config.sorcerersSpawnRate;
        this.shikigamiSpawnRate = config.shikigamiSpawnRate;
        this.specialNPCsSpawnRate = config.specialNPCsSpawnRate;
        this.spawnAtNight = config.spawnAtNight;
        this.spawnAtDay = config.spawnAtDay;
        this.buffsEnabled = config.buffsEnabled;
        this.cursesBuffEnabled = config.cursesBuffEnabled;
        this.cursesBuffChance = config.cursesBuffChance;
        this.curseUsersBuffEnabled = config.curseUsersBuffEnabled;
        this.curseUsersBuffChance = config.curseUsersBuffChance;
        this.sorcerersBuffEnabled = config.sorcerersBuffEnabled;
        this.sorcerersBuffChance = config.sorcerersBuffChance;
        this.shikigamiBuffEnabled = config.shikigamiBuffEnabled;
        this.shikigamiBuffChance = config.shikigamiBuffChance;
        this.specialNPCsBuffEnabled = config.specialNPCsBuffEnabled;
        this.specialNPCsBuffChance = config.specialNPCsBuffChance;
        this.normalHealthBonus = config.normalHealthBonus;
        this.normalArmorBonus = config.normalArmorBonus;
        this.normalToughnessBonus = config.normalToughnessBonus;
        this.normalDamageBonus = config.normalDamageBonus;
        this.normalKnockbackResist = config.normalKnockbackResist;
        this.bossVariantEnabled = config.bossVariantEnabled;
        this.bossSpawnChance = config.bossSpawnChance;
        this.bossHealthBonus = config.bossHealthBonus;
        this.bossArmorBonus = config.bossArmorBonus;
        this.bossToughnessBonus = config.bossToughnessBonus;
        this.bossDamageBonus = config.bossDamageBonus;
        this.bossKnockbackResist = config.bossKnockbackResist;
        this.bossGlowingEffect = config.bossGlowingEffect;
        this.bossAbsorptionEffect = config.bossAbsorptionEffect;
        this.bossAbsorptionLevel = config.bossAbsorptionLevel;
        this.bossFireResistance = config.bossFireResistance;
        this.hasteEffect = config.hasteEffect;
        this.hasteLevel = config.hasteLevel;
        this.waterBreathingEffect = config.waterBreathingEffect;
        this.luckyHealEnabled = config.luckyHealEnabled;
        this.luckyHealChance = config.luckyHealChance;
        this.luckyHealAmount = config.luckyHealAmount;
        this.luckyHealThreshold = config.luckyHealThreshold;
        this.mahoragaExcluded = config.mahoragaExcluded;
        this.customExcludedEntities = config.customExcludedEntities;
        this.timeScalingEnabled = config.timeScalingEnabled;
        this.timeScalingGraceDays = config.timeScalingGraceDays;
        this.timeScalingMaxDays = config.timeScalingMaxDays;
        this.timeScalingMaxMultiplier = config.timeScalingMaxMultiplier;
        this.packBonusEnabled = config.packBonusEnabled;
        this.packBonusRadius = config.packBonusRadius;
        this.packBonusSpeedEnabled = config.packBonusSpeedEnabled;
        this.packBonusGlowEnabled = config.packBonusGlowEnabled;
        this.revengeEscalationEnabled = config.revengeEscalationEnabled;
        this.revengeKillThreshold = config.revengeKillThreshold;
        this.revengeScalingPerKill = config.revengeScalingPerKill;
        this.revengeMaxMultiplier = config.revengeMaxMultiplier;
        this.revengeDecayEnabled = config.revengeDecayEnabled;
        this.revengeDecayDays = config.revengeDecayDays;
        this.revengeDecayPercent = config.revengeDecayPercent;
    }

    public static void encode(UpdateConfigPacket packet, FriendlyByteBuf buf) {
        buf.writeBoolean(packet.cursesEnabled);
        buf.writeBoolean(packet.curseUsersEnabled);
        buf.writeBoolean(packet.sorcerersEnabled);
        buf.writeBoolean(packet.shikigamiEnabled);
        buf.writeBoolean(packet.specialNPCsEnabled);
        buf.writeDouble(packet.cursesSpawnRate);
        buf.writeDouble(packet.curseUsersSpawnRate);
        buf.writeDouble(packet.sorcerersSpawnRate);
        buf.writeDouble(packet.shikigamiSpawnRate);
        buf.writeDouble(packet.specialNPCsSpawnRate);
        buf.writeBoolean(packet.spawnAtNight);
        buf.writeBoolean(packet.spawnAtDay);
        buf.writeBoolean(packet.buffsEnabled);
        buf.writeBoolean(packet.cursesBuffEnabled);
        buf.writeDouble(packet.cursesBuffChance);
        buf.writeBoolean(packet.curseUsersBuffEnabled);
        buf.writeDouble(packet.curseUsersBuffChance);
        buf.writeBoolean(packet.sorcerersBuffEnabled);
        buf.writeDouble(packet.sorcerersBuffChance);
        buf.writeBoolean(packet.shikigamiBuffEnabled);
        buf.writeDouble(packet.shikigamiBuffChance);
        buf.writeBoolean(packet.specialNPCsBuffEnabled);
        buf.writeDouble(packet.specialNPCsBuffChance);
        buf.writeDouble(packet.normalHealthBonus);
        buf.writeDouble(packet.normalArmorBonus);
        buf.writeDouble(packet.normalToughnessBonus);
        buf.writeDouble(packet.normalDamageBonus);
        buf.writeDouble(packet.normalKnockbackResist);
        buf.writeBoolean(packet.bossVariantEnabled);
        buf.writeDouble(packet.bossSpawnChance);
        buf.writeDouble(packet.bossHealthBonus);
        buf.writeDouble(packet.bossArmorBonus);
        buf.writeDouble(packet.bossToughnessBonus);
        buf.writeDouble(packet.bossDamageBonus);
        buf.writeDouble(packet.bossKnockbackResist);
        buf.writeBoolean(packet.bossGlowingEffect);
        buf.writeBoolean(packet.bossAbsorptionEffect);
        buf.writeInt(packet.bossAbsorptionLevel);
        buf.writeBoolean(packet.bossFireResistance);
        buf.writeBoolean(packet.hasteEffect);
        buf.writeInt(packet.hasteLevel);
        buf.writeBoolean(packet.waterBreathingEffect);
        buf.writeBoolean(packet.luckyHealEnabled);
        buf.writeDouble(packet.luckyHealChance);
        buf.writeDouble(packet.luckyHealAmount);
        buf.writeDouble(packet.luckyHealThreshold);
        buf.writeBoolean(packet.mahoragaExcluded);
        buf.m_130070_(packet.customExcludedEntities);
        buf.writeBoolean(packet.timeScalingEnabled);
        buf.writeDouble(packet.timeScalingGraceDays);
        buf.writeDouble(packet.timeScalingMaxDays);
        buf.writeDouble(packet.timeScalingMaxMultiplier);
        buf.writeBoolean(packet.packBonusEnabled);
        buf.writeDouble(packet.packBonusRadius);
        buf.writeBoolean(packet.packBonusSpeedEnabled);
        buf.writeBoolean(packet.packBonusGlowEnabled);
        buf.writeBoolean(packet.revengeEscalationEnabled);
        buf.writeInt(packet.revengeKillThreshold);
        buf.writeDouble(packet.revengeScalingPerKill);
        buf.writeDouble(packet.revengeMaxMultiplier);
        buf.writeBoolean(packet.revengeDecayEnabled);
        buf.writeDouble(packet.revengeDecayDays);
        buf.writeDouble(packet.revengeDecayPercent);
    }

    public static UpdateConfigPacket decode(FriendlyByteBuf buf) {
        EnhancedSpawnConfig tmp = new EnhancedSpawnConfig();
        tmp.cursesEnabled = buf.readBoolean();
        tmp.curseUsersEnabled = buf.readBoolean();
        tmp.sorcerersEnabled = buf.readBoolean();
        tmp.shikigamiEnabled = buf.readBoolean();
        tmp.specialNPCsEnabled = buf.readBoolean();
        tmp.cursesSpawnRate = buf.readDouble();
        tmp.curseUsersSpawnRate = buf.readDouble();
        tmp.sorcerersSpawnRate = buf.readDouble();
        tmp.shikigamiSpawnRate = buf.readDouble();
        tmp.specialNPCsSpawnRate = buf.readDouble();
        tmp.spawnAtNight = buf.readBoolean();
        tmp.spawnAtDay = buf.readBoolean();
        tmp.buffsEnabled = buf.readBoolean();
        tmp.cursesBuffEnabled = buf.readBoolean();
        tmp.cursesBuffChance = buf.readDouble();
        tmp.curseUsersBuffEnabled = buf.readBoolean();
        tmp.curseUsersBuffChance = buf.readDouble();
        tmp.sorcerersBuffEnabled = buf.readBoolean();
        tmp.sorcerersBuffChance = buf.readDouble();
        tmp.shikigamiBuffEnabled = buf.readBoolean();
        tmp.shikigamiBuffChance = buf.readDouble();
        tmp.specialNPCsBuffEnabled = buf.readBoolean();
        tmp.specialNPCsBuffChance = buf.readDouble();
        tmp.normalHealthBonus = buf.readDouble();
        tmp.normalArmorBonus = buf.readDouble();
        tmp.normalToughnessBonus = buf.readDouble();
        tmp.normalDamageBonus = buf.readDouble();
        tmp.normalKnockbackResist = buf.readDouble();
        tmp.bossVariantEnabled = buf.readBoolean();
        tmp.bossSpawnChance = buf.readDouble();
        tmp.bossHealthBonus = buf.readDouble();
        tmp.bossArmorBonus = buf.readDouble();
        tmp.bossToughnessBonus = buf.readDouble();
        tmp.bossDamageBonus = buf.readDouble();
        tmp.bossKnockbackResist = buf.readDouble();
        tmp.bossGlowingEffect = buf.readBoolean();
        tmp.bossAbsorptionEffect = buf.readBoolean();
        tmp.bossAbsorptionLevel = buf.readInt();
        tmp.bossFireResistance = buf.readBoolean();
        tmp.hasteEffect = buf.readBoolean();
        tmp.hasteLevel = buf.readInt();
        tmp.waterBreathingEffect = buf.readBoolean();
        tmp.luckyHealEnabled = buf.readBoolean();
        tmp.luckyHealChance = buf.readDouble();
        tmp.luckyHealAmount = buf.readDouble();
        tmp.luckyHealThreshold = buf.readDouble();
        tmp.mahoragaExcluded = buf.readBoolean();
        tmp.customExcludedEntities = buf.m_130277_();
        tmp.timeScalingEnabled = buf.readBoolean();
        tmp.timeScalingGraceDays = buf.readDouble();
        tmp.timeScalingMaxDays = buf.readDouble();
        tmp.timeScalingMaxMultiplier = buf.readDouble();
        tmp.packBonusEnabled = buf.readBoolean();
        tmp.packBonusRadius = buf.readDouble();
        tmp.packBonusSpeedEnabled = buf.readBoolean();
        tmp.packBonusGlowEnabled = buf.readBoolean();
        tmp.revengeEscalationEnabled = buf.readBoolean();
        tmp.revengeKillThreshold = buf.readInt();
        tmp.revengeScalingPerKill = buf.readDouble();
        tmp.revengeMaxMultiplier = buf.readDouble();
        tmp.revengeDecayEnabled = buf.readBoolean();
        tmp.revengeDecayDays = buf.readDouble();
        tmp.revengeDecayPercent = buf.readDouble();
        return new UpdateConfigPacket(tmp);
    }

    public static void handle(UpdateConfigPacket packet, Supplier<NetworkEvent.Context> ctxSupplier) {
        NetworkEvent.Context ctx = ctxSupplier.get();
        ctx.enqueueWork(() -> {
            ServerPlayer player = ctx.getSender();
            if (player == null) {
                System.out.println("[DEBUG] UpdateConfigPacket: player is null");
                return;
            }
            System.out.println("[DEBUG] UpdateConfigPacket received from: " + player.m_7755_().getString());

            if (!player.m_7500_() && !player.m_20310_(2)) {
                player.m_213846_(Component.m_237113_("§c✗ You need Creative Mode or OP permissions to use this GUI!"));
                System.out.println("[DEBUG] UpdateConfigPacket: permission denied");
                return;
            }

            EnhancedSpawnConfig config = EnhancedSpawnConfig.getInstance();

            System.out.println("[DEBUG] Before update - buffsEnabled: " + config.buffsEnabled);
            System.out.println("[DEBUG] Received values - buffsEnabled: " + packet.buffsEnabled);
            System.out.println("[DEBUG] Received values - normalHealthBonus: " + packet.normalHealthBonus);
            System.out.println("[DEBUG] Received values - timeScalingEnabled: " + packet.timeScalingEnabled);

            // Update all config values
            config.cursesEnabled = packet.cursesEnabled;
            config.curseUsersEnabled = packet.curseUsersEnabled;
            config.sorcerersEnabled = packet.sorcerersEnabled;
            config.shikigamiEnabled = packet.shikigamiEnabled;
            config.specialNPCsEnabled = packet.specialNPCsEnabled;
            config.cursesSpawnRate = packet.cursesSpawnRate;
            config.curseUsersSpawnRate = packet.curseUsersSpawnRate;
            config.sorcerersSpawnRate = packet.sorcerersSpawnRate;
            config.shikigamiSpawnRate = packet.shikigamiSpawnRate;
            config.specialNPCsSpawnRate = packet.specialNPCsSpawnRate;
            config.spawnAtNight = packet.spawnAtNight;
            config.spawnAtDay = packet.spawnAtDay;
            config.buffsEnabled = packet.buffsEnabled;
            config.cursesBuffEnabled = packet.cursesBuffEnabled;
            config.cursesBuffChance = packet.cursesBuffChance;
            config.curseUsersBuffEnabled = packet.curseUsersBuffEnabled;
            config.curseUsersBuffChance = packet.curseUsersBuffChance;
            config.sorcerersBuffEnabled = packet.sorcerersBuffEnabled;
            config.sorcerersBuffChance = packet.sorcerersBuffChance;
            config.shikigamiBuffEnabled = packet.shikigamiBuffEnabled;
            config.shikigamiBuffChance = packet.shikigamiBuffChance;
            config.specialNPCsBuffEnabled = packet.specialNPCsBuffEnabled;
            config.specialNPCsBuffChance = packet.specialNPCsBuffChance;
            config.normalHealthBonus = packet.normalHealthBonus;
            config.normalArmorBonus = packet.normalArmorBonus;
            config.normalToughnessBonus = packet.normalToughnessBonus;
            config.normalDamageBonus = packet.normalDamageBonus;
            config.normalKnockbackResist = packet.normalKnockbackResist;
            config.bossVariantEnabled = packet.bossVariantEnabled;
            config.bossSpawnChance = packet.bossSpawnChance;
            config.bossHealthBonus = packet.bossHealthBonus;
            config.bossArmorBonus = packet.bossArmorBonus;
            config.bossToughnessBonus = packet.bossToughnessBonus;
            config.bossDamageBonus = packet.bossDamageBonus;
            config.bossKnockbackResist = packet.bossKnockbackResist;
            config.bossGlowingEffect = packet.bossGlowingEffect;
            config.bossAbsorptionEffect = packet.bossAbsorptionEffect;
            config.bossAbsorptionLevel = packet.bossAbsorptionLevel;
            config.bossFireResistance = packet.bossFireResistance;
            config.hasteEffect = packet.hasteEffect;
            config.hasteLevel = packet.hasteLevel;
            config.waterBreathingEffect = packet.waterBreathingEffect;
            config.luckyHealEnabled = packet.luckyHealEnabled;
            config.luckyHealChance = packet.luckyHealChance;
            config.luckyHealAmount = packet.luckyHealAmount;
            config.luckyHealThreshold = packet.luckyHealThreshold;
            config.mahoragaExcluded = packet.mahoragaExcluded;
            config.customExcludedEntities = packet.customExcludedEntities;
            config.timeScalingEnabled = packet.timeScalingEnabled;
            config.timeScalingGraceDays = packet.timeScalingGraceDays;
            config.timeScalingMaxDays = packet.timeScalingMaxDays;
            config.timeScalingMaxMultiplier = packet.timeScalingMaxMultiplier;
            config.packBonusEnabled = packet.packBonusEnabled;
            config.packBonusRadius = packet.packBonusRadius;
            config.packBonusSpeedEnabled = packet.packBonusSpeedEnabled;
            config.packBonusGlowEnabled = packet.packBonusGlowEnabled;
            config.revengeEscalationEnabled = packet.revengeEscalationEnabled;
            config.revengeKillThreshold = packet.revengeKillThreshold;
            config.revengeScalingPerKill = packet.revengeScalingPerKill;
            config.revengeMaxMultiplier = packet.revengeMaxMultiplier;
            config.revengeDecayEnabled = packet.revengeDecayEnabled;
            config.revengeDecayDays = packet.revengeDecayDays;
            config.revengeDecayPercent = packet.revengeDecayPercent;

            config.save();

            System.out.println("[DEBUG] After update - buffsEnabled: " + config.buffsEnabled);
            System.out.println("[DEBUG] After update - normalHealthBonus: " + config.normalHealthBonus);

            player.m_213846_(Component.m_237113_("§a✓ Config updated and saved!"));

            // Send the saved config back to the client
            MinecraftServer server = player.m_20194_();
            long worldDays = TimeScalingSystem.getWorldDays(server);
            double timeMult = TimeScalingSystem.getTimeMultiplier(server, config);
            int revengeKills = RevengeEscalationSystem
                .getAllKillCounts(server).values().stream()
                .mapToInt(Long::intValue).max().orElse(0);
            SyncConfigPacket reply = SyncConfigPacket.fromServer(config, worldDays, timeMult, revengeKills);
            NetworkHandler.CHANNEL.sendTo(reply, player.f_8906_.f_9742_, NetworkDirection.PLAY_TO_CLIENT);

            System.out.println("[JJKNPCBuff] " + player.m_7755_().getString() + " updated config via GUI");
        });
        ctx.setPacketHandled(true);
    }
}
