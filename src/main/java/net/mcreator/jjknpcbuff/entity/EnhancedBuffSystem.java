/*
 * Once per server tick, at the end phase, scans every loaded entity in every server level for
 * JujutsuCraft living entities that are not yet marked in their persistent data, and gives each a
 * single round of buffs. An entity's first-seen tick is stored, and it is buffed only between 40
 * and 200 ticks after that; once processed or skipped, it is marked so later ticks pass over it.
 * The buff size is TimeScalingSystem's multiplier times RevengeEscalationSystem's multiplier. The
 * steps run in a set order: applyNormalBuffs first, then applyBossBuffs for some special grade
 * curses, then applyBonusEffects. All per-entity state lives in persistent-data keys, so it stays
 * with the entity rather than in this class.
 */
package net.mcreator.jjknpcbuff.entity;

import java.util.Random;
import java.util.UUID;

import net.mcreator.jjknpcbuff.config.EnhancedSpawnConfig;
import net.minecraft.ChatFormatting;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * Buffing system for JujutsuCraft entities: normal attribute and effect buffs,
 * boss variants for special grade curses, and bonus effects.
 *
 * All buffs stack ON TOP of JJK's natural attributes and effects!
 */
@Mod.EventBusSubscriber
public class EnhancedBuffSystem {

    /**
     * One shared generator for the shouldBuff roll and the boss roll. All use happens on the
     * server tick thread.
     */
    private static final Random RANDOM = new Random();

    /**
     * This marker is set for every entity once a decision is made: excluded, timed out, declined
     * by shouldBuff, or buffed. Any entity that carries it is skipped at the top of the scan.
     */
    private static final String NBT_BUFFED_KEY = "jjk_addon_buffed";
    private static final String NBT_BOSS_KEY = "jjk_addon_boss";
    private static final String NBT_SPAWN_TICK = "jjk_addon_spawn_tick";

    // Unique UUIDs for each attribute modifier type
    private static final UUID HEALTH_UUID = UUID.fromString("11111111-2222-3333-4444-555555555555");
    /**
     * Each normal buff uses its own fixed UUID. That UUID is passed alone before the new modifier
     * is added, so running the normal buffs again keeps one modifier per attribute. Boss modifiers
     * use random UUIDs instead.
     */
    private static final UUID ARMOR_UUID = UUID.fromString("22222222-3333-4444-5555-666666666666");
    private static final UUID TOUGHNESS_UUID = UUID.fromString("33333333-4444-5555-6666-777777777777");
    private static final UUID DAMAGE_UUID = UUID.fromString("44444444-5555-6666-7777-888888888888");
    private static final UUID SPEED_UUID = UUID.fromString("55555555-6666-7777-8888-999999999999");
    private static final UUID KB_UUID = UUID.fromString("66666666-7777-8888-9999-aaaaaaaaaaaa");

    @SubscribeEvent
    public static void onServerTick(TickEvent.ServerTickEvent event) {
        // Acting only in the END phase runs the scan once per tick, not twice.
        if (event.phase != TickEvent.Phase.END) return;

        EnhancedSpawnConfig config = EnhancedSpawnConfig.getInstance();
        if (!config.buffsEnabled) return;

        // Computed once per tick and shared by every entity. The revenge multiplier, by contrast,
        // is looked up per entity.
        double timeMultiplier = TimeScalingSystem.getTimeMultiplier(event.getServer(), config);
        long currentTick = event.getServer().m_129921_();

        // A return inside the lambdas skips only the current entity, like continue in a loop.
        for (ServerLevel level : event.getServer().m_129785_()) {
            level.m_8583_().forEach(entity -> {
                if (!(entity instanceof LivingEntity livingEntity)) return;

                CompoundTag persistentData = entity.getPersistentData();

                if (persistentData.m_128471_(NBT_BUFFED_KEY)) return;

                ResourceLocation registryKey = ForgeRegistries.ENTITY_TYPES.getKey(entity.m_6095_());
                if (registryKey == null) return;

                String fullId = registryKey.toString().toLowerCase();
                // The check is a substring match on the whole lowercased id. Any namespace or path
                // containing "jujutsucraft" passes.
                if (!fullId.contains("jujutsucraft")) return;

                String[] parts = fullId.split(":");
                // For example, "jujutsucraft:jogo" gives "jogo". An id with no colon is used
                // whole. Exclusion, shouldBuff, the boss check and the titles all use this path
                // part.
                String registryName = parts.length > 1 ? parts[1] : fullId;

                // Excluded entities are marked at once, so the exclusion list is checked only once
                // per entity.
                if (config.isEntityExcluded(registryName)) {
                    persistentData.m_128379_(NBT_BUFFED_KEY, true);
                    return;
                }

                // Remember when the entity was first seen. A tick still to come was recorded before
                // a restart set the server's tick count back to 0, so it is recorded again.
                if (!persistentData.m_128441_(NBT_SPAWN_TICK) || persistentData.m_128454_(NBT_SPAWN_TICK) > currentTick) {
                    persistentData.m_128356_(NBT_SPAWN_TICK, currentTick);
                    return;
                }

                // Buff between 40 and 200 ticks after first sight, so JJK's own buffs are applied first
                long spawnTick = persistentData.m_128454_(NBT_SPAWN_TICK);
                // Timeline with first sight at tick 1000: tick 1000 records and returns, ticks
                // 1001 to 1039 wait, ticks 1040 to 1200 buff, and any later tick marks the entity
                // as done without buffing it. The timeout is checked before the wait.
                if (currentTick - spawnTick > 200) {
                    System.out.println("[JJK BUFF] Timeout waiting for JJK buffs on " + registryName);
                    persistentData.m_128379_(NBT_BUFFED_KEY, true);
                    return;
                }

                if (currentTick - spawnTick < 40) {
                    return;
                }

                // The revenge multiplier is keyed by the full namespaced id, not by registryName.
                double revengeMultiplier = RevengeEscalationSystem.getRevengeMultiplier(fullId, event.getServer(), config);
                // For example, a time multiplier of 1.5 and a revenge multiplier of 2.0 give 3.0.
                // This value scales every configured bonus below except the fixed speed
                // multipliers.
                double combinedMult = timeMultiplier * revengeMultiplier;

                System.out.println("[JJK BUFF] " + registryName + " Buffing: " + registryName + " (after JJK buffs)");

                // A declined entity is marked as well, so each entity gets exactly one roll.
                if (!config.shouldBuff(registryName, RANDOM)) {
                    persistentData.m_128379_(NBT_BUFFED_KEY, true);
                    return;
                }

                // The normal buffs must come first. Both the boss health and the boss Strength
                // build on the values they leave behind.
                applyNormalBuffs(livingEntity, config, combinedMult);

                boolean isBossVariant = false;
                if (isSpecialGradeCurse(registryName)) {
                    // nextFloat returns a value in [0, 1). A chance of 0 never makes a boss, a
                    // chance of 1 or more always does, and 0.1 does so about one time in ten.
                    if (config.bossVariantEnabled && RANDOM.nextFloat() < config.bossSpawnChance) {
                        isBossVariant = true;
                    }
                }

                if (isBossVariant) {
                    System.out.println("[JJK BUFF] BOSS " + registryName);
                    applyBossBuffs(livingEntity, registryName, config, combinedMult);
                    // Records on the entity that it was made a boss. This class only writes the
                    // key and never reads it.
                    persistentData.m_128379_(NBT_BOSS_KEY, true);
                }

                // Apply bonus effects
                applyBonusEffects(livingEntity, config);

                // The marker is set last, after every buff step has run.
                persistentData.m_128379_(NBT_BUFFED_KEY, true);
                System.out.println("[JJK BUFF] Successfully buffed " + registryName);
            });
        }
    }

    private static boolean isSpecialGradeCurse(String entityName) {
        // String.matches must cover the whole name, and at least one digit must follow the 0. So
        // "cursed_spirit_grade_01" matches, but "cursed_spirit_grade_0" alone does not.
        if (entityName.matches("cursed_spirit_grade_0\\d+")) {
            return true;
        }

        // Named curses are matched exactly, so variants such as "jogo_ash" need their own entries.
        return switch (entityName) {
            case "jogo", "jogo_ash", "jogo_head", "hanami", "dagon", "mahito",
                 "kechizu", "choso", "zenin_naoya_cursed_spirit", "uzumaki" -> true;
            default -> false;
        };
    }

    private static void applyNormalBuffs(LivingEntity entity, EnhancedSpawnConfig config, double multiplier) {
        System.out.println("[NORMAL BUFFS] Applying buffs after JJK...");

        // Health
        AttributeInstance healthAttr = entity.m_21051_(Attributes.f_22276_);
        if (healthAttr != null) {
            double baseHealth = healthAttr.m_22115_();
            double percentBonus = config.normalHealthBonus;
            // Health is a percentage of the value read into baseHealth. For example, 20 × (50 /
            // 100) × 2.0 adds 20, giving 40.
            double addedHealth = baseHealth * (percentBonus / 100.0) * multiplier;

            // Passing the UUID first means a repeat call replaces this modifier rather than adding
            // a second one.
            healthAttr.m_22120_(HEALTH_UUID);
            healthAttr.m_22125_(new AttributeModifier(
                    HEALTH_UUID, "JJK Health Bonus", addedHealth, AttributeModifier.Operation.ADDITION));

            entity.m_21153_(entity.m_21233_());

            System.out.printf("[HEALTH] Base: %.1f%n New: %.1f (+%.1f from +%.0f%%)%n",
                    baseHealth, entity.m_21233_(), addedHealth, percentBonus);
        }

        // Armor
        AttributeInstance armorAttr = entity.m_21051_(Attributes.f_22284_);
        if (armorAttr != null) {
            double baseArmor = armorAttr.m_22115_();
            double normalArmorBonus = config.normalArmorBonus * multiplier;
            // The armor bonus is capped so that base plus bonus does not pass 30. With base 10,
            // bonus 8 and multiplier 3, the result is min(24, 20) = 20.
            double addedArmor = Math.min(normalArmorBonus, 30 - baseArmor);

            armorAttr.m_22120_(ARMOR_UUID);
            armorAttr.m_22125_(new AttributeModifier(
                    ARMOR_UUID, "JJK Armor Bonus", addedArmor, AttributeModifier.Operation.ADDITION));

            System.out.printf("[ARMOR] Base: %.1f%n New: %.1f (+%.1f from +%.0f%%)%n",
                    baseArmor, armorAttr.m_22135_(), addedArmor, config.normalArmorBonus);
        }

        // Toughness
        AttributeInstance toughnessAttr = entity.m_21051_(Attributes.f_22285_);
        if (toughnessAttr != null) {
            double baseToughness = toughnessAttr.m_22115_();
            // Toughness and damage add flat amounts, unlike the percentage used for health.
            double addedToughness = config.normalToughnessBonus * multiplier;

            toughnessAttr.m_22120_(TOUGHNESS_UUID);
            toughnessAttr.m_22125_(new AttributeModifier(
                    TOUGHNESS_UUID, "JJK Toughness Bonus", addedToughness, AttributeModifier.Operation.ADDITION));

            System.out.printf("[TOUGHNESS] Base: %.1f%n New: %.1f (+%.1f from +%.0f%%)%n",
                    baseToughness, toughnessAttr.m_22135_(), addedToughness, config.normalToughnessBonus);
        }

        // Attack Damage
        AttributeInstance damageAttr = entity.m_21051_(Attributes.f_22281_);
        if (damageAttr != null) {
            double baseDamage = damageAttr.m_22115_();
            double addedDamage = config.normalDamageBonus * multiplier;

            damageAttr.m_22120_(DAMAGE_UUID);
            damageAttr.m_22125_(new AttributeModifier(
                    DAMAGE_UUID, "JJK Damage Bonus", addedDamage, AttributeModifier.Operation.ADDITION));

            System.out.printf("[DAMAGE] Base: %.1f%n New: %.1f (+%.1f from +%.0f%%)%n",
                    baseDamage, damageAttr.m_22135_(), addedDamage, config.normalDamageBonus);
        }

        // Knockback Resistance
        AttributeInstance kbAttr = entity.m_21051_(Attributes.f_22278_);
        if (kbAttr != null) {
            double baseKB = kbAttr.m_22115_();
            double addedKB = config.normalKnockbackResist * multiplier;
            // finalKB is clamped to 1.0 for the log line only. The modifier itself adds the full
            // addedKB. For example, base 0.6 plus 0.5 logs 1.00.
            double finalKB = Math.min(baseKB + addedKB, 1.0);

            kbAttr.m_22120_(KB_UUID);
            kbAttr.m_22125_(new AttributeModifier(
                    KB_UUID, "JJK KB Resist", addedKB, AttributeModifier.Operation.ADDITION));

            System.out.printf("[KB RESIST] Base: %.2f%n New: %.2f (+%.2f)%n",
                    baseKB, finalKB, addedKB);
        }

        // Movement Speed
        AttributeInstance speedAttr = entity.m_21051_(Attributes.f_22279_);
        if (speedAttr != null) {
            double baseSpeed = speedAttr.m_22115_();

            speedAttr.m_22120_(SPEED_UUID);
            // A fixed 15% of the base value, not scaled by config or multiplier. MULTIPLY_BASE
            // adds base × 0.15, so a base of 0.3 gains 0.045.
            speedAttr.m_22125_(new AttributeModifier(
                    SPEED_UUID, "JJK Speed Boost", 0.15, AttributeModifier.Operation.MULTIPLY_BASE));

            System.out.printf("[SPEED] Base: %.3f%n New: %.3f (+15%%)%n",
                    baseSpeed, speedAttr.m_22135_());
        }

        // Strength Effect
        MobEffectInstance currentStrength = entity.m_21124_(MobEffects.f_19600_);
        int jjkAmplifier = (currentStrength != null) ? currentStrength.m_19564_() : -1;
        // Math.round rounds halves up, so a scaled bonus of 25 gives 3 and a bonus of 4 gives 0.
        int bonusAmplifier = (int) Math.round((config.normalDamageBonus * multiplier) / 10.0);
        // E.g. existing Strength II (amp 1), damage bonus 15 × multiplier 2 → bonus 3, total amp 4
        // = Strength V. No levels held and none added gives -1: no Strength.
        int totalAmplifier = jjkAmplifier + bonusAmplifier;

        // The new Strength lasts Integer.MAX_VALUE ticks, and its three flags are false. The
        // amplifier already includes the level that was present before, so it stacks rather than
        // replaces.
        if (totalAmplifier >= 0) entity.m_7292_(new MobEffectInstance(
                MobEffects.f_19600_, Integer.MAX_VALUE, totalAmplifier, false, false, false));

        // toRoman returns an empty string for 0 or less, so a missing level prints as blank.
        System.out.printf("[STRENGTH] JJK %s + Bonus %s = Total %s%n",
                toRoman(jjkAmplifier + 1), toRoman(bonusAmplifier), toRoman(totalAmplifier + 1));

        System.out.println("[NORMAL BUFFS] All buffs applied ON TOP of JJK's natural buffs!");
    }

    /**
     * Every modifier here gets a fresh random UUID, so each call adds new modifiers instead of
     * replacing earlier ones.
     */
    private static void applyBossBuffs(LivingEntity entity, String baseName, EnhancedSpawnConfig config, double multiplier) {
        System.out.println("[BOSS BUFFS] Creating boss variant!");

        // Health
        AttributeInstance healthAttr = entity.m_21051_(Attributes.f_22276_);
        if (healthAttr != null) {
            // This getter is the one the normal buffs use to print their new totals. With normal
            // buffs raising health to 40, a boss bonus of 100% at multiplier 1 adds 40, giving 80.
            double baseHealth = healthAttr.m_22135_();
            double addedHealth = baseHealth * (config.bossHealthBonus / 100.0) * multiplier;

            healthAttr.m_22125_(new AttributeModifier(
                    UUID.randomUUID(), "JJK BOSS Health", addedHealth, AttributeModifier.Operation.ADDITION));

            entity.m_21153_(entity.m_21233_());

            System.out.printf("[BOSS HEALTH] Base: %.1f%n New: %.1f (+%.1f from +%.0f%%)%n",
                    baseHealth, entity.m_21233_(), addedHealth, config.bossHealthBonus);
        }

        // Armor
        AttributeInstance armorAttr = entity.m_21051_(Attributes.f_22284_);
        if (armorAttr != null) {
            double baseArmor = armorAttr.m_22135_();
            // Boss armor is added uncapped, unlike the normal armor bonus.
            double addedArmor = config.bossArmorBonus * multiplier;

            armorAttr.m_22125_(new AttributeModifier(
                    UUID.randomUUID(), "JJK BOSS Armor", addedArmor, AttributeModifier.Operation.ADDITION));

            System.out.printf("[BOSS ARMOR] Base: %.1f%n New: %.1f (+%.1f)%n",
                    baseArmor, armorAttr.m_22135_(), addedArmor);
        }

        // Toughness
        AttributeInstance toughnessAttr = entity.m_21051_(Attributes.f_22285_);
        if (toughnessAttr != null) {
            double baseTough = toughnessAttr.m_22135_();
            double addedTough = config.bossToughnessBonus * multiplier;

            toughnessAttr.m_22125_(new AttributeModifier(
                    UUID.randomUUID(), "JJK BOSS Toughness", addedTough, AttributeModifier.Operation.ADDITION));

            System.out.printf("[BOSS TOUGHNESS] Base: %.1f%n New: %.1f (+%.1f)%n",
                    baseTough, toughnessAttr.m_22135_(), addedTough);
        }

        // Attack Damage
        AttributeInstance damageAttr = entity.m_21051_(Attributes.f_22281_);
        if (damageAttr != null) {
            double baseDmg = damageAttr.m_22135_();
            double addedDmg = config.bossDamageBonus * multiplier;

            damageAttr.m_22125_(new AttributeModifier(
                    UUID.randomUUID(), "JJK BOSS Damage", addedDmg, AttributeModifier.Operation.ADDITION));

            System.out.printf("[BOSS DAMAGE] Base: %.1f%n New: %.1f (+%.1f)%n",
                    baseDmg, damageAttr.m_22135_(), addedDmg);
        }

        // Knockback Resistance
        AttributeInstance kbAttr = entity.m_21051_(Attributes.f_22278_);
        if (kbAttr != null) {
            double baseKB = kbAttr.m_22135_();
            double addedKB = config.bossKnockbackResist * multiplier;

            kbAttr.m_22125_(new AttributeModifier(
                    UUID.randomUUID(), "JJK BOSS KB Resist", addedKB, AttributeModifier.Operation.ADDITION));

            System.out.printf("[BOSS KB] Base: %.2f%n New: %.2f (+%.2f)%n",
                    baseKB, kbAttr.m_22135_(), addedKB);
        }

        // Movement Speed
        AttributeInstance speedAttr = entity.m_21051_(Attributes.f_22279_);
        if (speedAttr != null) {
            double baseSpeed = speedAttr.m_22135_();

            // A fixed +25% of the base value, on top of the normal +15%.
            speedAttr.m_22125_(new AttributeModifier(
                    UUID.randomUUID(), "JJK BOSS Speed", 0.25, AttributeModifier.Operation.MULTIPLY_BASE));

            System.out.printf("[BOSS SPEED] Base: %.3f%n New: %.3f (+25%%)%n",
                    baseSpeed, speedAttr.m_22135_());
        }

        // Strength Effect
        MobEffectInstance strengthEffect = entity.m_21124_(MobEffects.f_19600_);
        int jjkAmplifier = (strengthEffect != null) ? strengthEffect.m_19564_() : -1;
        // The Strength read here is the one set by applyNormalBuffs, so levels stack three ways.
        // For example, JJK amp 1 plus normal bonus 3 gives 4, and boss damage 20 × 1.0 adds 2, for
        // amp 6, which is Strength VII.
        int bossAmplifier = (int) Math.round((config.bossDamageBonus * multiplier) / 10.0);
        int totalAmplifier = jjkAmplifier + bossAmplifier;

        if (totalAmplifier >= 0) entity.m_7292_(new MobEffectInstance(
                MobEffects.f_19600_, Integer.MAX_VALUE, totalAmplifier, false, false, false));

        System.out.printf("[BOSS STRENGTH] JJK %s + Bonus %s = Total %s%n",
                toRoman(jjkAmplifier + 1), toRoman(bossAmplifier), toRoman(totalAmplifier + 1));

        System.out.printf("[BOSS ABILITIES] Damage boost: +%.1f%n +%.1f (DOMAIN POWER!)%n",
                config.bossDamageBonus, config.bossDamageBonus * multiplier);

        // Boss special effects
        if (config.bossGlowingEffect) {
            // The glowing, absorption and fire resistance effects each last Integer.MAX_VALUE
            // ticks. Absorption takes its amplifier straight from bossAbsorptionLevel.
            entity.m_7292_(new MobEffectInstance(
                    MobEffects.f_19619_, Integer.MAX_VALUE, 0, false, false, false));
        }

        if (config.bossAbsorptionEffect) {
            entity.m_7292_(new MobEffectInstance(
                    MobEffects.f_19617_, Integer.MAX_VALUE, config.bossAbsorptionLevel, false, false, false));
        }

        if (config.bossFireResistance) {
            entity.m_7292_(new MobEffectInstance(
                    MobEffects.f_19607_, Integer.MAX_VALUE, 0, false, false, false));
        }

        // The title becomes the entity's custom name, replacing any name set before.
        MutableComponent bossTitle = getBossTitle(baseName);
        entity.m_6593_(bossTitle);
        entity.m_20340_(true);

        System.out.println("[BOSS] All buffs applied! This boss will be DEVASTATING!");
    }

    /**
     * Apply bonus effects the entity doesn't already have
     */
    private static void applyBonusEffects(LivingEntity entity, EnhancedSpawnConfig config) {
        System.out.println("[BONUS EFFECTS] Applying non-conflicting effects...");

        // Haste
        if (config.hasteEffect && !entity.m_21023_(MobEffects.f_19598_)) {
            // Haste and water breathing are added only when absent, so an existing instance keeps
            // its own level and duration.
            entity.m_7292_(new MobEffectInstance(MobEffects.f_19598_, Integer.MAX_VALUE, config.hasteLevel, false, false, false));
        }

        // Water Breathing
        if (config.waterBreathingEffect && !entity.m_21023_(MobEffects.f_19608_)) {
            entity.m_7292_(new MobEffectInstance(MobEffects.f_19608_, Integer.MAX_VALUE, 0, false, false, false));
        }

        System.out.println("[BONUS EFFECTS] Complete!");
    }

    /**
     * Each later match overwrites the earlier label, so a name containing two keys takes the last
     * one. For example, "jogo_ash" gets the Jogo title, while "kechizu" or
     * "cursed_spirit_grade_01" keep the default built from the raw name.
     */
    private static MutableComponent getBossTitle(String baseName) {
        String label = "§4☠ " + baseName + " (Cursed)";

        if (baseName.contains("jogo")) label = " Jogo: Volcanic Disaster ";
        if (baseName.contains("hanami")) label = " Hanami: Forest Calamity ";
        if (baseName.contains("mahito")) label = " Mahito: Soul Reaper ";
        if (baseName.contains("dagon")) label = " Dagon: Oceanic Apocalypse ";
        if (baseName.contains("choso")) label = " Choso: Blood Demon ";

        // The whole label is styled gold and bold, applied on top of any formatting code inside
        // the default string.
        return Component.m_237113_(label)
                .m_130944_(ChatFormatting.GOLD, ChatFormatting.BOLD);
    }

    private static String toRoman(int number) {
        int[] values = {1000, 900, 500, 400, 100, 90, 50, 40, 10, 9, 5, 4, 1};
        String[] syms = {"M", "CM", "D", "CD", "C", "XC", "L", "XL", "X", "IX", "V", "IV", "I"};
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < values.length; i++) {
            // Greedy subtraction from the largest value down. For example, 14 takes X, then IV,
            // giving "XIV".
            while (number >= values[i]) {
                sb.append(syms[i]);
                number -= values[i];
            }
        }
        // For 0 or a negative number no value fits, so the result is an empty string.
        return sb.toString();
    }
}
