/*
 * Strengthens selected NPCs once, when they join a level, while the game rule in
 * RULE_JJK_BUFFS_ENABLED is on. onCurseSpawn reduces the registry name to its path and keeps only
 * names accepted by isSpecialGradeCurse. It then records the UUID in BUFFED_ENTITIES and makes a
 * 5% roll that chooses between the normal and the boss set of attribute modifiers. Either path is
 * followed by the same lasting effects and a chance heal. CursePersistenceHandler saves a Buffed
 * mark for UUIDs in BUFFED_ENTITIES and adds marked entities back to it when they load, so a
 * reloaded entity is not buffed twice.
 */
package net.mcreator.jjknpcbuff.entity;

import java.util.HashSet;
import java.util.Random;
import java.util.Set;
import java.util.UUID;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.level.GameRules;
import net.minecraftforge.event.entity.EntityJoinLevelEvent;
import net.minecraftforge.event.server.ServerStartingEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber
public class SpecialGradeCurseBuffSystem {
    /**
     * Held only in memory. A UUID added here or by CursePersistenceHandler makes onCurseSpawn skip
     * that entity.
     */
    public static final Set<UUID> BUFFED_ENTITIES = new HashSet<>();
    private static final Random RANDOM = new Random();

    // --- Normal buff modifier UUIDs ---
    private static final UUID HEALTH_UUID = UUID.fromString("11111111-2222-3333-4444-555555555555");
    private static final UUID ARMOR_UUID = UUID.fromString("22222222-3333-4444-5555-666666666666");
    private static final UUID TOUGHNESS_UUID = UUID.fromString("33333333-4444-5555-6666-777777777777");
    private static final UUID DAMAGE_UUID = UUID.fromString("44444444-5555-6666-7777-888888888888");
    
    // --- Boss variant buff modifier UUIDs ---
    private static final UUID BOSS_HEALTH_UUID = UUID.fromString("aaaaaaa1-bbbb-cccc-dddd-eeeeeeeeeeee");
    private static final UUID BOSS_ARMOR_UUID = UUID.fromString("aaaaaaa2-bbbb-cccc-dddd-eeeeeeeeeeee");
    private static final UUID BOSS_TOUGHNESS_UUID = UUID.fromString("aaaaaaa3-bbbb-cccc-dddd-eeeeeeeeeeee");
    private static final UUID BOSS_DAMAGE_UUID = UUID.fromString("aaaaaaa4-bbbb-cccc-dddd-eeeeeeeeeeee");

    /**
     * Must hold a registered rule key before any entity joins a level, because onCurseSpawn reads
     * the rule through it on every join.
     */
    public static GameRules.Key<GameRules.BooleanValue> RULE_JJK_BUFFS_ENABLED;

    @SubscribeEvent
    public static void onServerStart(ServerStartingEvent event) {
        System.out.println("[JJK] Server started, buff system active");
    }

    @SubscribeEvent
    public static void onCurseSpawn(EntityJoinLevelEvent event) {
        if (event.getLevel().m_5776_()) return;
        if (!(event.getEntity() instanceof LivingEntity entity)) return;
        boolean buffsEnabled = event.getLevel().m_46469_().m_46207_(RULE_JJK_BUFFS_ENABLED);
        if (!buffsEnabled) return;
        // An entity already marked, whether it was buffed this session or restored from a saved
        // mark, is left as it is.
        if (BUFFED_ENTITIES.contains(entity.m_20148_())) return;

        // Example: the registry name "jjk:jogo" becomes "jogo"; a name without a colon is used
        // whole.
        String registryName = EntityType.m_20613_(entity.m_6095_()).toString();
        String entityName = registryName.contains(":") ? registryName.split(":")[1] : registryName;
        
        if (!isSpecialGradeCurse(entityName) || isMahoraga(entityName)) return;

        // Marking before buffing means a later join event for the same UUID stops at the check
        // above, so the boss roll and the effects are not repeated.
        BUFFED_ENTITIES.add(entity.m_20148_());
        // nextFloat is uniform on [0,1), so this is true for about 1 spawn in 20.
        boolean isBossVariant = RANDOM.nextFloat() < 0.05f;
        
        System.out.println("[JJK] Buffing " + (isBossVariant ? "BOSS " : "") + entityName);
        
        if (isBossVariant) {
            applyBossVariantBuffs(entity, entityName);
        } else {
            applyNormalBuffs(entity);
        }
        
        // Both calls run after either buff set, so bosses get these effects on top of their own.
        applyCommonEffects(entity);
        applyInstantHealChance(entity);
    }

    /**
     * A numbered spirit is accepted only when the name is exactly "cursed_spirit_grade_0" followed
     * by one or more digits, such as cursed_spirit_grade_012; cursed_spirit_grade_12 does not
     * match. Every other name must equal one of the listed cases.
     */
    private static boolean isSpecialGradeCurse(String entityName) {
        // Numbered cursed spirits
        if (entityName.matches("cursed_spirit_grade_0\\d+")) return true;
        
        // Special grades
        switch(entityName) {
            case "jogo":
            case "jogo_ash":
            case "jogo_head":
            case "hanami":
            case "dagon":
            case "mahito":
            case "eso":
            case "kechizu":
            case "choso":
            case "zenin_naoya_cursed_spirit":
            case "uzumaki":
                return true;
            default:
                return false;
        }
    }

    private static boolean isMahoraga(String entityName) {
        return entityName.equals("eight_handled_swrod_divergent_sila_divine_general_mahoraga") ||
               entityName.contains("mahoraga");
    }

    /**
     * Each attribute is changed only if the entity has it. ADDITION adds the amount to the base
     * value, so an entity with a base health of 300 reaches 400, and the damage attribute rises by
     * 9.
     */
    private static void applyNormalBuffs(LivingEntity curse) {
        double originalHealth = curse.m_21233_();
        
        if (curse.m_21051_(Attributes.f_22276_) != null) {
            AttributeModifier healthBuff = new AttributeModifier(
               HEALTH_UUID, "JJK Elite Health Buff", 
               100.0, AttributeModifier.Operation.ADDITION
            );
            // Removing by the same UUID first leaves a single copy of the modifier, even if this
            // runs again on the same entity.
            curse.m_21051_(Attributes.f_22276_).m_22120_(HEALTH_UUID);
            curse.m_21051_(Attributes.f_22276_).m_22125_(healthBuff);
            // Refills health to the raised maximum, so with a base of 300 the entity starts at 400
            // rather than at 300 out of 400.
            curse.m_21153_(curse.m_21233_());
            
            System.out.println("[JJK] Instant +100 HP: " + originalHealth + " → " + curse.m_21233_());
        }

        if (curse.m_21051_(Attributes.f_22284_) != null) {
            AttributeModifier armorBuff = new AttributeModifier(
               ARMOR_UUID, "JJK Elite Armor Buff", 
               20.0, AttributeModifier.Operation.ADDITION
            );
            curse.m_21051_(Attributes.f_22284_).m_22120_(ARMOR_UUID);
            curse.m_21051_(Attributes.f_22284_).m_22125_(armorBuff);
        }

        if (curse.m_21051_(Attributes.f_22285_) != null) {
            AttributeModifier toughnessBuff = new AttributeModifier(
               TOUGHNESS_UUID, "JJK Elite Toughness Buff", 
               15.0, AttributeModifier.Operation.ADDITION
            );
            curse.m_21051_(Attributes.f_22285_).m_22120_(TOUGHNESS_UUID);
            curse.m_21051_(Attributes.f_22285_).m_22125_(toughnessBuff);
        }

        if (curse.m_21051_(Attributes.f_22278_) != null) {
            // This attribute gets a plain value, 0.8 here and 0.95 for bosses, rather than a
            // UUID-keyed modifier, so it replaces whatever value the entity had.
            curse.m_21051_(Attributes.f_22278_).m_22100_(0.8);
        }

        if (curse.m_21051_(Attributes.f_22281_) != null) {
            AttributeModifier damageBuff = new AttributeModifier(
               DAMAGE_UUID, "JJK Elite Strength III Buff", 
               9.0, AttributeModifier.Operation.ADDITION
            );
            curse.m_21051_(Attributes.f_22281_).m_22120_(DAMAGE_UUID);
            curse.m_21051_(Attributes.f_22281_).m_22125_(damageBuff);
        }
    }

    /**
     * Follows the same steps as applyNormalBuffs with larger amounts (+500, +100, +75, +24), then
     * adds lasting effects and a gold, bold name built by getBossTitle.
     */
    private static void applyBossVariantBuffs(LivingEntity curse, String baseName) {
        System.out.println("[JJK BOSS] Creating boss variant!");
        double originalHealth = curse.m_21233_();
        
        if (curse.m_21051_(Attributes.f_22276_) != null) {
            AttributeModifier healthBuff = new AttributeModifier(
               BOSS_HEALTH_UUID, "JJK BOSS Health Buff", 
               500.0, AttributeModifier.Operation.ADDITION
            );
            curse.m_21051_(Attributes.f_22276_).m_22120_(BOSS_HEALTH_UUID);
            curse.m_21051_(Attributes.f_22276_).m_22125_(healthBuff);
            curse.m_21153_(curse.m_21233_());
            
            System.out.println("[JJK BOSS] Instant +500 HP: " + originalHealth + " → " + curse.m_21233_());
        }
        
        if (curse.m_21051_(Attributes.f_22284_) != null) {
            AttributeModifier armorBuff = new AttributeModifier(
                BOSS_ARMOR_UUID, "JJK BOSS Armor Buff",
                100.0, AttributeModifier.Operation.ADDITION
            );
            curse.m_21051_(Attributes.f_22284_).m_22120_(BOSS_ARMOR_UUID);
            curse.m_21051_(Attributes.f_22284_).m_22125_(armorBuff);
        }
        
        if (curse.m_21051_(Attributes.f_22285_) != null) {
            AttributeModifier toughnessBuff = new AttributeModifier(
                BOSS_TOUGHNESS_UUID, "JJK BOSS Toughness Buff",
                75.0, AttributeModifier.Operation.ADDITION
            );
            curse.m_21051_(Attributes.f_22285_).m_22120_(BOSS_TOUGHNESS_UUID);
            curse.m_21051_(Attributes.f_22285_).m_22125_(toughnessBuff);
        }
        
        if (curse.m_21051_(Attributes.f_22278_) != null) {
            curse.m_21051_(Attributes.f_22278_).m_22100_(0.95);
        }
        
        if (curse.m_21051_(Attributes.f_22281_) != null) {
            AttributeModifier damageBuff = new AttributeModifier(
                BOSS_DAMAGE_UUID, "JJK BOSS Strength VIII Buff",
                24.0, AttributeModifier.Operation.ADDITION
            );
            curse.m_21051_(Attributes.f_22281_).m_22120_(BOSS_DAMAGE_UUID);
            curse.m_21051_(Attributes.f_22281_).m_22125_(damageBuff);
        }
        
        // Each lasting effect in this class uses duration -1 and the flags false, false, true,
        // which hide particles but show the icon.
        curse.m_7292_(new MobEffectInstance(MobEffects.f_19619_, -1, 0, false, false, true));
        
        String bossTitle = getBossTitle(baseName);
        curse.m_6593_(Component.m_237113_(bossTitle).m_130944_(ChatFormatting.GOLD, ChatFormatting.BOLD));
        curse.m_20340_(true);
        
        // Amplifiers count from 0, so 2 is level III and 4 is level V.
        curse.m_7292_(new MobEffectInstance(MobEffects.f_19606_, -1, 2, false, false, true));
        curse.m_7292_(new MobEffectInstance(MobEffects.f_19617_, -1, 4, false, false, true));
        curse.m_7292_(new MobEffectInstance(MobEffects.f_19607_, -1, 0, false, false, true));
        
        System.out.println("[JJK BOSS] Created boss: " + bossTitle);
    }

    /**
     * Only names accepted by isSpecialGradeCurse reach here. Names without their own case fall to
     * the default branch: jogo_ash, for example, becomes "Jogo ash: The Cursed Monarch".
     */
    private static String getBossTitle(String baseName) {
        switch(baseName) {
            case "jogo": return "🔥 Jogo: The Volcanic Calamity 🔥";
            case "hanami": return "🌿 Hanami: The Forest Devourer 🌿";
            case "mahito": return "💀 Mahito: The Soul Sculptor 💀";
            case "dagon": return "🌊 Dagon: The Oceanic Terror 🌊";
            case "choso": return "🩸 Choso: The Blood Manipulator 🩸";
            case "eso": return "\u2620\ufe0f Eso: The Rot Technique \u2620\ufe0f";
            case "kechizu": return "\u2620\ufe0f Kechizu: The Twin Rot \u2620\ufe0f";
            case "zenin_naoya_cursed_spirit": return "🌀 Naoya: The Cursed Speedster 🌀";
            case "uzumaki": return "🌀 Uzumaki: The Cursed Spiral 🌀";
            default:
                if (baseName.startsWith("cursed_spirit_grade_0")) {
                    // Stripping the prefix also removes the zero that follows "grade_", so
                    // cursed_spirit_grade_012 becomes "Cursed Spirit 12".
                    String number = baseName.replace("cursed_spirit_grade_0", "");
                    return "👑 Cursed Spirit " + number + ": The Abyssal Horror 👑";
                }
                return "👑 " + capitalize(baseName) + ": The Cursed Monarch 👑";
        }
    }

    /**
     * Uppercases only the first character and turns later underscores into spaces; null or empty
     * input comes back unchanged.
     */
    private static String capitalize(String str) {
        if (str == null || str.isEmpty()) return str;
        return str.substring(0, 1).toUpperCase() + str.substring(1).replace("_", " ");
    }

    /**
     * Three lasting effects, at levels II, II and I.
     */
    private static void applyCommonEffects(LivingEntity curse) {
        curse.m_7292_(new MobEffectInstance(MobEffects.f_19605_, -1, 1, false, false, true));
        curse.m_7292_(new MobEffectInstance(MobEffects.f_19598_, -1, 1, false, false, true));
        curse.m_7292_(new MobEffectInstance(MobEffects.f_19608_, -1, 0, false, false, true));
    }

    /**
     * Works on the gap between maximum and current health. Example: with a maximum of 400 and 250
     * left, the gap is 150, which is over 120, and a 10% roll lifts health to 300, capped at the
     * maximum.
     */
    private static void applyInstantHealChance(LivingEntity curse) {
        double missingHealth = curse.m_21233_() - curse.m_21223_();
        if (missingHealth > 120 && RANDOM.nextFloat() < 0.1f) {
            double newHealth = Math.min(curse.m_21223_() + 50, curse.m_21233_());
            curse.m_21153_((float) newHealth);
            // This effect lasts 1 tick at level II and, unlike the others, shows particles. The
            // five-argument form leaves the icon flag to the constructor.
            curse.m_7292_(new MobEffectInstance(MobEffects.f_19601_, 1, 1, false, true));
            System.out.println("[JJK] Lucky instant heal +50 HP!");
        }
    }
}
