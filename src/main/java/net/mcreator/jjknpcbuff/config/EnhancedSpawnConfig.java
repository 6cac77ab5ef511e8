/*
 * Holds a mutable, process-wide set of NPC spawn and buff settings. Gson writes them to a JSON
 * file in the Forge config directory and reads them back. One static instance is created with the
 * field defaults when the class loads. reload() parses the file and copies every field into that
 * same object, so a reference taken from getInstance() stays valid and sees the new values. Entity
 * ids are first mapped to one of five category strings by getCategoryForEntity; shouldSpawn and
 * shouldBuff then draw a random number against that category's rate or chance. The preset methods
 * overwrite only some fields and do not save.
 */
package net.mcreator.jjknpcbuff.config;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.Random;

import net.minecraftforge.fml.loading.FMLPaths;

public class EnhancedSpawnConfig {

    /**
     * Gson skips static fields by default, so only the instance settings are written to the JSON;
     * pretty printing puts each field on its own indented line.
     */
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();

    /**
     * reload never replaces this object; it overwrites its fields through copyFrom, so callers may
     * keep the reference.
     */
    private static EnhancedSpawnConfig instance = new EnhancedSpawnConfig();

    // ========== CATEGORY CONTROLS ==========
    public boolean cursesEnabled = true;
    public boolean curseUsersEnabled = true;
    public boolean sorcerersEnabled = true;
    public boolean shikigamiEnabled = true;
    public boolean specialNPCsEnabled = true;

    // ========== SPAWN RATES (per category) ==========
    public double cursesSpawnRate = 1.0;
    /**
     * Rates are compared against Random.nextDouble(), which returns a value in [0, 1). A rate of
     * 1.0 or more always passes, 0 or less never does, and 0.25 passes about one roll in four.
     */
    public double curseUsersSpawnRate = 1.0;
    public double sorcerersSpawnRate = 1.0;
    public double shikigamiSpawnRate = 1.0;
    public double specialNPCsSpawnRate = 1.0;

    // ========== SPAWN SETTINGS ==========
    public boolean spawnAtNight = true;
    /**
     * canSpawnAtTime returns one of these two flags depending on the time of day; with both false
     * it never allows a spawn.
     */
    public boolean spawnAtDay = true;

    // ========== BUFF CONTROLS ==========
    public boolean buffsEnabled = true;

    public boolean cursesBuffEnabled = true;
    /**
     * Chances work like the spawn rates: the default 1.0 buffs every curse while cursesBuffEnabled
     * holds, and 0.5 buffs about half.
     */
    public double cursesBuffChance = 1.0;

    public boolean curseUsersBuffEnabled = false;
    public double curseUsersBuffChance = 0.5;

    public boolean sorcerersBuffEnabled = false;
    public double sorcerersBuffChance = 0.3;

    public boolean shikigamiBuffEnabled = false;
    public double shikigamiBuffChance = 0.5;

    public boolean specialNPCsBuffEnabled = false;
    public double specialNPCsBuffChance = 0.5;

    // ========== BUFF INTENSITY ==========
    public double normalHealthBonus = 50.0;
    public double normalArmorBonus = 5.0;
    public double normalToughnessBonus = 2.0;
    public double normalDamageBonus = 10.0;
    public double normalKnockbackResist = 0.2;

    // ========== BOSS VARIANT (RARE POWER SPIKE) ==========
    // Rare chance to spawn an exceptionally powerful variant of any NPC
    public boolean bossVariantEnabled = true;
    public double bossSpawnChance = 0.10; // 10% base chance

    // Boss-specific stat bonuses (much higher than normal)
    public double bossHealthBonus = 100.0;
    public double bossArmorBonus = 10.0;
    public double bossToughnessBonus = 5.0;
    public double bossDamageBonus = 20.0;
    public double bossKnockbackResist = 0.5;

    // Boss-specific effects
    public boolean bossGlowingEffect = true;
    public boolean bossAbsorptionEffect = true;
    public int bossAbsorptionLevel = 4;
    public boolean bossFireResistance = true;

    // ========== EXTRA EFFECTS ==========
    public boolean hasteEffect = false;
    public int hasteLevel = 0;
    public boolean waterBreathingEffect = false;

    // ========== LUCKY HEAL ==========
    public boolean luckyHealEnabled = false;
    public double luckyHealChance = 0.10;
    public double luckyHealAmount = 20.0;
    public double luckyHealThreshold = 0.30;

    // ========== EXCLUSIONS ==========
    public boolean mahoragaExcluded = true;
    /**
     * Comma-separated ids; isEntityExcluded trims each piece, skips empty ones and needs an exact,
     * case-sensitive match.
     */
    public String customExcludedEntities = "";

    // ========== TIME-BASED STAT SCALING ==========
    // Mobs get stronger over in-game days
    public boolean timeScalingEnabled = false;
    public double timeScalingGraceDays = 7.0; // Days before scaling begins
    public double timeScalingMaxDays = 30.0; // Day at which scaling peaks
    public double timeScalingMaxMultiplier = 3.0; // Stat multiplier at max

    // ========== PACK BONUS ==========
    // Nearby mobs of the same type boost each other
    public boolean packBonusEnabled = false;
    public double packBonusRadius = 16.0; // Blocks to check for allies
    public boolean packBonusSpeedEnabled = true;
    public boolean packBonusGlowEnabled = true;

    // ========== REVENGE ESCALATION ==========
    // Repeated kills of an entity type power up that type
    public boolean revengeEscalationEnabled = false;
    public int revengeKillThreshold = 5; // Kills of same entity type before escalation
    public double revengeScalingPerKill = 0.10; // Stat gain per additional kill
    public double revengeMaxMultiplier = 3.0; // Max stat multiplier from revenge
    public boolean revengeDecayEnabled = true;
    public double revengeDecayDays = 3.0; // Days without seeing type before decay starts
    public double revengeDecayPercent = 50.0; // Percent of revenge buff lost on decay

    /**
     * Before the first successful reload the instance holds only the field initializer values.
     */
    public static EnhancedSpawnConfig getInstance() {
        return instance;
    }

    /**
     * Resolved on every call. save and load both use it, so they always target the same file.
     */
    private static File getConfigFile() {
        return new File(FMLPaths.CONFIGDIR.get().toFile(), "jjknpcbuff_enhanced.json");
    }

    // ========== PRESETS ==========

    public void setEasyPreset() {
        // The presets set only the master buff switch, the per-category buff flags and some
        // chances, the normal bonuses and the boss spawn settings. Spawn rates, boss stat bonuses,
        // effects and scaling keep their current values, and nothing reaches disk until save() is
        // called.
        buffsEnabled = true;
        cursesBuffEnabled = true;
        cursesBuffChance = 0.5;
        curseUsersBuffEnabled = false;
        sorcerersBuffEnabled = false;
        shikigamiBuffEnabled = false;
        specialNPCsBuffEnabled = false;
        normalHealthBonus = 25.0;
        normalArmorBonus = 2.0;
        normalToughnessBonus = 1.0;
        normalDamageBonus = 5.0;
        normalKnockbackResist = 0.1;
        bossVariantEnabled = true;
        bossSpawnChance = 0.05;
    }

    /**
     * Each value assigned here equals its field initializer, so this restores those defaults after
     * another preset. Chances it leaves alone, such as curseUsersBuffChance, keep whatever a
     * preset or the file last set.
     */
    public void setBalancedPreset() {
        buffsEnabled = true;
        cursesBuffEnabled = true;
        cursesBuffChance = 1.0;
        curseUsersBuffEnabled = false;
        sorcerersBuffEnabled = false;
        shikigamiBuffEnabled = false;
        specialNPCsBuffEnabled = false;
        normalHealthBonus = 50.0;
        normalArmorBonus = 5.0;
        normalToughnessBonus = 2.0;
        normalDamageBonus = 10.0;
        normalKnockbackResist = 0.2;
        bossVariantEnabled = true;
        bossSpawnChance = 0.10; // 10% chance
    }

    /**
     * Turns on curse-user and shikigami buffs at 0.5 each. Sorcerer and special buffs stay off,
     * and their chance fields are not touched.
     */
    public void setHardcorePreset() {
        buffsEnabled = true;
        cursesBuffEnabled = true;
        cursesBuffChance = 1.0;
        curseUsersBuffEnabled = true;
        curseUsersBuffChance = 0.5;
        sorcerersBuffEnabled = false;
        shikigamiBuffEnabled = true;
        shikigamiBuffChance = 0.5;
        specialNPCsBuffEnabled = false;
        normalHealthBonus = 100.0;
        normalArmorBonus = 10.0;
        normalToughnessBonus = 5.0;
        normalDamageBonus = 20.0;
        normalKnockbackResist = 0.4;
        bossVariantEnabled = true;
        bossSpawnChance = 0.20; // 20% chance on hardcore
    }

    // ========== UTILITY METHODS ==========

    public boolean isCategoryEnabled(String category) {
        // The category is lowercased, so "Curses" also matches. Any unknown name counts as
        // enabled, and a null category throws NullPointerException.
        switch (category.toLowerCase()) {
            case "curses":
                return cursesEnabled;
            case "curse_users":
                return curseUsersEnabled;
            case "sorcerers":
                return sorcerersEnabled;
            case "shikigami":
                return shikigamiEnabled;
            case "special":
                return specialNPCsEnabled;
            default:
                return true;
        }
    }

    /**
     * Unknown categories get 1.0, so their spawn roll always passes.
     */
    public double getCategoryRate(String category) {
        switch (category.toLowerCase()) {
            case "curses":
                return cursesSpawnRate;
            case "curse_users":
                return curseUsersSpawnRate;
            case "sorcerers":
                return sorcerersSpawnRate;
            case "shikigami":
                return shikigamiSpawnRate;
            case "special":
                return specialNPCsSpawnRate;
            default:
                return 1.0;
        }
    }

    /**
     * The master switch is checked before any draw, and each && stops before nextDouble() when the
     * category flag is off, so disabled paths use no random numbers. Example: sorcerersBuffEnabled
     * with chance 0.3 gives a buff on a draw of 0.25 but not on 0.31.
     */
    public boolean shouldBuff(String entityId, Random random) {
        if (!buffsEnabled)
            return false;
        String category = getCategoryForEntity(entityId);
        switch (category) {
            case "curses":
                return cursesBuffEnabled && random.nextDouble() < cursesBuffChance;
            case "curse_users":
                return curseUsersBuffEnabled && random.nextDouble() < curseUsersBuffChance;
            case "sorcerers":
                return sorcerersBuffEnabled && random.nextDouble() < sorcerersBuffChance;
            case "shikigami":
                return shikigamiBuffEnabled && random.nextDouble() < shikigamiBuffChance;
            case "special":
                return specialNPCsBuffEnabled && random.nextDouble() < specialNPCsBuffChance;
            default:
                return false;
        }
    }

    /**
     * A disabled category returns before drawing. Otherwise one draw is compared with the category
     * rate. Because getCategoryForEntity only returns the five known names, the 1.0 fallback in
     * getCategoryRate is not used here.
     */
    public boolean shouldSpawn(String entityId, Random random) {
        String category = getCategoryForEntity(entityId);
        if (!isCategoryEnabled(category))
            return false;
        return random.nextDouble() < getCategoryRate(category);
    }

    /**
     * The groups are tested in a fixed order: shikigami, curses, curse users, sorcerers. The first
     * match wins. contains() matches a fragment anywhere in the id, including after a namespace
     * prefix such as "mod:divine_dog". equals() matches only the whole lowercased id, so
     * "mod:jogo" misses the curse list and ends up as "special". Example: "geto_suguru_curse_user"
     * is a curse user through contains("curse_user"), while an exact "geto_suguru" is a sorcerer.
     */
    public String getCategoryForEntity(String entityId) {
        String id = entityId.toLowerCase();
        if (id.contains("divine_dog") || id.contains("great_serpent") || id.contains("max_elephant")
                || id.contains("toad") || id.contains("toad2") || id.contains("piercing_ox")
                || id.contains("round_deer") || id.contains("tiger_funeral") || id.contains("eight_handled")
                || id.contains("mahoraga_dog") || id.contains("mahoraga_frog") || id.contains("merged_beast_agito")
                || id.contains("nue") || id.contains("rabbit_escape") || id.contains("garuda")
                || id.contains("shikigami_heterocephalus") || id.contains("shikigami_pterosaur")
                || id.contains("shikigami_rika") || id.contains("rozetsu_shikigami"))
            return "shikigami";
        // The "cursed_spirit_grade_" fragment catches any id containing it, whatever follows it.
        if (id.contains("cursed_spirit_grade_") || id.equals("jogo") || id.equals("hanami") || id.equals("mahito")
                || id.equals("dagon") || id.equals("sukuna") || id.equals("choso") || id.equals("kechizu")
                || id.equals("eso") || id.contains("transfigured_human") || id.contains("polymorphic_soul_isomer")
                || id.contains("zenin_naoya_cursed_spirit") || id.contains("bathynomus"))
            return "curses";
        // The "curse_user" fragment already catches any id that contains it, so only ids without
        // that text need exact entries here.
        if (id.contains("curse_user") || id.equals("kenjaku") || id.contains("geto_suguru_curse_user")
                || id.equals("mimiko") || id.equals("nanako") || id.equals("negi_toshihisa") || id.equals("larue")
                || id.equals("miguel") || id.equals("kumiya_juzo") || id.equals("awasaka_jiro") || id.equals("rozetsu")
                || id.equals("uraume") || id.equals("ogami") || id.equals("shigemo_haruta") || id.equals("q_entity"))
            return "curse_users";
        // Apart from contains("jujutsu_sorcerer"), every test in this group is an exact match.
        if (id.equals("itadori") || id.equals("fushiguro") || id.equals("nobara_kugisaki") || id.equals("inumaki")
                || id.equals("gojo") || id.equals("geto_suguru") || id.equals("todo_aoi") || id.equals("okkotsu")
                || id.equals("zenin_maki") || id.equals("hakari_kinji") || id.equals("mei_mei") || id.equals("nanami_kento")
                || id.equals("nanami") || id.contains("jujutsu_sorcerer") || id.equals("kamo_noritoshi")
                || id.equals("miwa_kasumi") || id.equals("nishimiya_momo") || id.equals("ino_takuma")
                || id.equals("panda_normal") || id.equals("mechamaru") || id.equals("zenin_chojuro")
                || id.equals("zenin_jinichi") || id.equals("zenin_naobito") || id.equals("zenin_naoya")
                || id.equals("zenin_nobuaki") || id.equals("zenin_ogi") || id.equals("zenin_ranta")
                || id.equals("yaga_masamichi") || id.equals("hoshi_kirara") || id.equals("kurusu_hana")
                || id.equals("kusakabe_atsuya") || id.equals("tsukumo_yuki") || id.equals("uro_takako")
                || id.equals("yorozu") || id.equals("kashimo_hajime") || id.equals("ishigori_ryu")
                || id.equals("higuruma_hiromi") || id.equals("takaba_fumihiko") || id.equals("hakari")
                || id.equals("reggie_star") || id.equals("hazenoki") || id.equals("haba") || id.equals("hanyu")
                || id.equals("suda_manami") || id.equals("daido_hagane") || id.equals("dhruv_lakdawalla")
                || id.equals("miyo_rokujushi") || id.equals("kukuru") || id.equals("yoshino_junpei")
                || id.equals("bayer") || id.equals("charles_bernard"))
            return "sorcerers";
        // Every id that matches no list lands here, so ids from any source are governed by the
        // special-NPC flags, rate and buff chance.
        return "special";
    }

    /**
     * The remainder after dividing by 24000 gives the tick within the current day, and ticks 13000
     * to 23000 inclusive count as night. Example: dayTime 37000 gives 13000, which is night. A
     * negative dayTime leaves a negative remainder in Java, which is below 13000 and so counts as
     * day.
     */
    public boolean canSpawnAtTime(long dayTime) {
        long time = dayTime % 24000L;
        boolean isNight = time >= 13000L && time <= 23000L;
        return isNight ? spawnAtNight : spawnAtDay;
    }

    /**
     * The mahoraga test is a case-sensitive substring search on the raw name. The custom list
     * needs an exact match: with the list " foo , bar", "foo" is excluded but "mod:foo" is not.
     */
    public boolean isEntityExcluded(String entityName) {
        if (mahoragaExcluded && entityName.contains("mahoraga"))
            return true;
        // Gson stores null here when the JSON has an explicit null for this key, so the split must
        // not run on it.
        if (customExcludedEntities == null || customExcludedEntities.isEmpty())
            return false;
        for (String excluded : customExcludedEntities.split(",")) {
            String name = excluded.trim();
            if (!name.isEmpty() && entityName.equals(name))
                return true;
        }
        return false;
    }

    // ========== SAVE / LOAD ==========

    public void save() {
        // FileWriter creates or truncates the file and uses the platform default charset. If the
        // config directory is missing, or the write fails, the error is only printed and the
        // caller cannot tell that saving failed.
        try (FileWriter writer = new FileWriter(getConfigFile())) {
            GSON.toJson(this, writer);
            System.out.println("JJK Enhanced Config saved!");
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * When load returns null, because the file is absent or cannot be read, the instance keeps the
     * values it already has: field defaults on the first call, otherwise the last successful load.
     * No file is created here.
     */
    public static void reload() {
        EnhancedSpawnConfig loaded = load();
        if (loaded != null) {
            instance.copyFrom(loaded);
            System.out.println("JJK Enhanced Config loaded from file");
        } else {
            System.out.println("JJK Enhanced Config created with defaults");
        }
    }

    /**
     * A missing file returns null without attempting to parse it.
     */
    private static EnhancedSpawnConfig load() {
        File f = getConfigFile();
        if (!f.exists())
            return null;
        try (FileReader reader = new FileReader(f)) {
            // Gson builds the object with the no-argument constructor, so keys missing from an
            // older file keep their initializer values. For an empty file fromJson returns null,
            // which reload treats like an absent file.
            return GSON.fromJson(reader, EnhancedSpawnConfig.class);
        } catch (IOException | JsonParseException e) {
            // An I/O failure or malformed JSON is only printed; the caller receives null as if the
            // file were absent.
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Returns a separate object and leaves the shared instance unchanged. It falls back to a
     * default-valued object when loading yields null.
     */
    public static EnhancedSpawnConfig fromFile() {
        EnhancedSpawnConfig loaded = load();
        return loaded != null ? loaded : new EnhancedSpawnConfig();
    }

    /**
     * Every instance field must be listed here. A field missing from this method would still be
     * saved and parsed, but reload would never pass it to the shared instance. A null argument
     * throws NullPointerException.
     */
    public void copyFrom(EnhancedSpawnConfig other) {
        this.cursesEnabled = other.cursesEnabled;
        this.curseUsersEnabled = other.curseUsersEnabled;
        this.sorcerersEnabled = other.sorcerersEnabled;
        this.shikigamiEnabled = other.shikigamiEnabled;
        this.specialNPCsEnabled = other.specialNPCsEnabled;
        this.cursesSpawnRate = other.cursesSpawnRate;
        this.curseUsersSpawnRate = other.curseUsersSpawnRate;
        this.sorcerersSpawnRate = other.sorcerersSpawnRate;
        this.shikigamiSpawnRate = other.shikigamiSpawnRate;
        this.specialNPCsSpawnRate = other.specialNPCsSpawnRate;
        this.spawnAtNight = other.spawnAtNight;
        this.spawnAtDay = other.spawnAtDay;
        this.buffsEnabled = other.buffsEnabled;
        this.cursesBuffEnabled = other.cursesBuffEnabled;
        this.cursesBuffChance = other.cursesBuffChance;
        this.curseUsersBuffEnabled = other.curseUsersBuffEnabled;
        this.curseUsersBuffChance = other.curseUsersBuffChance;
        this.sorcerersBuffEnabled = other.sorcerersBuffEnabled;
        this.sorcerersBuffChance = other.sorcerersBuffChance;
        this.shikigamiBuffEnabled = other.shikigamiBuffEnabled;
        this.shikigamiBuffChance = other.shikigamiBuffChance;
        this.specialNPCsBuffEnabled = other.specialNPCsBuffEnabled;
        this.specialNPCsBuffChance = other.specialNPCsBuffChance;
        this.normalHealthBonus = other.normalHealthBonus;
        this.normalArmorBonus = other.normalArmorBonus;
        this.normalToughnessBonus = other.normalToughnessBonus;
        this.normalDamageBonus = other.normalDamageBonus;
        this.normalKnockbackResist = other.normalKnockbackResist;
        this.bossVariantEnabled = other.bossVariantEnabled;
        this.bossSpawnChance = other.bossSpawnChance;
        this.bossHealthBonus = other.bossHealthBonus;
        this.bossArmorBonus = other.bossArmorBonus;
        this.bossToughnessBonus = other.bossToughnessBonus;
        this.bossDamageBonus = other.bossDamageBonus;
        this.bossKnockbackResist = other.bossKnockbackResist;
        this.bossGlowingEffect = other.bossGlowingEffect;
        this.bossAbsorptionEffect = other.bossAbsorptionEffect;
        this.bossAbsorptionLevel = other.bossAbsorptionLevel;
        this.bossFireResistance = other.bossFireResistance;
        this.hasteEffect = other.hasteEffect;
        this.hasteLevel = other.hasteLevel;
        this.waterBreathingEffect = other.waterBreathingEffect;
        this.luckyHealEnabled = other.luckyHealEnabled;
        this.luckyHealChance = other.luckyHealChance;
        this.luckyHealAmount = other.luckyHealAmount;
        this.luckyHealThreshold = other.luckyHealThreshold;
        this.mahoragaExcluded = other.mahoragaExcluded;
        // The String reference is copied as is; Java strings are immutable, so sharing it between
        // the two objects causes no aliasing.
        this.customExcludedEntities = other.customExcludedEntities;
        this.timeScalingEnabled = other.timeScalingEnabled;
        this.timeScalingGraceDays = other.timeScalingGraceDays;
        this.timeScalingMaxDays = other.timeScalingMaxDays;
        this.timeScalingMaxMultiplier = other.timeScalingMaxMultiplier;
        this.packBonusEnabled = other.packBonusEnabled;
        this.packBonusRadius = other.packBonusRadius;
        this.packBonusSpeedEnabled = other.packBonusSpeedEnabled;
        this.packBonusGlowEnabled = other.packBonusGlowEnabled;
        this.revengeEscalationEnabled = other.revengeEscalationEnabled;
        this.revengeKillThreshold = other.revengeKillThreshold;
        this.revengeScalingPerKill = other.revengeScalingPerKill;
        this.revengeMaxMultiplier = other.revengeMaxMultiplier;
        this.revengeDecayEnabled = other.revengeDecayEnabled;
        this.revengeDecayDays = other.revengeDecayDays;
        // The revenge settings are the last group, matching the field declarations in order, which
        // makes it easier to check that every field is copied.
        this.revengeDecayPercent = other.revengeDecayPercent;
    }
}
