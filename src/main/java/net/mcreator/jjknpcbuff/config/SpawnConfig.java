/*
 * Holds the global spawn settings for the mod's NPCs, read from and written to a pretty-printed
 * JSON file in the Forge config directory. getInstance loads that file lazily into one shared
 * object, and reload replaces that object with a fresh read, so references taken earlier keep
 * their old values. shouldSpawn sorts an entity id into a category by substring, rejects disabled
 * categories, then rolls against that category's rate. canSpawnAtTime filters separately by time
 * of day.
 */
package net.mcreator.jjknpcbuff.config;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Reader;
import java.io.Writer;

import net.minecraftforge.fml.loading.FMLPaths;

public class SpawnConfig {
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();
    /**
     * The path is resolved once, when the class initialises, from the Forge config directory.
     */
    private static final File CONFIG_FILE = new File(FMLPaths.CONFIGDIR.get().toFile(), "jjknpcbuff_global.json");
    
    private static SpawnConfig instance;
    
    // Category enable/disable
    public boolean cursesEnabled = true;
    public boolean curseUsersEnabled = true;
    public boolean sorcerersEnabled = true;
    public boolean shikigamiEnabled = true;
    public boolean specialNPCsEnabled = true;
    
    // Spawn rate per category (1.0 = 100%)
    public double cursesSpawnRate = 1.0;
    public double curseUsersSpawnRate = 1.0;
    public double sorcerersSpawnRate = 1.0;
    public double shikigamiSpawnRate = 1.0;
    public double specialNPCsSpawnRate = 1.0;
    
    /**
     * With both time flags false, canSpawnAtTime rejects every time; with both true, it accepts
     * every time.
     */
    public boolean spawnAtNight = true;   // Default: night spawn allowed
    public boolean spawnAtDay = true;

    /**
     * Gson skips transient fields, so this value is neither written to nor read from the JSON.
     */
    private transient boolean timeSettingsChanged = false;

    /**
     * Serialises every non-transient field over the whole file. An IOException is printed and
     * swallowed, so callers get no sign that the write failed.
     */
    public void save() {
        try (Writer writer = new FileWriter(CONFIG_FILE)) {
            GSON.toJson(this, writer);
            System.out.println("JJK Global Config saved! Time settings: Day=" + spawnAtDay + ", Night=" + spawnAtNight);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
    /**
     * Rereads the file and swaps the shared object without saving first, so unsaved changes to the
     * current instance are dropped.
     */
    public static void reload() {
        instance = load();
    }
    public static SpawnConfig getInstance() {
        if (instance == null) {
            instance = load();
        }
        return instance;
    }
    
    /**
     * A missing, empty or malformed file or a read error gives defaults. No case writes a file.
     * Gson builds the object through the no-arg constructor, so fields absent from the JSON keep
     * their initialisers.
     */
    public static SpawnConfig load() {
        if (CONFIG_FILE.exists()) {
            try (Reader reader = new FileReader(CONFIG_FILE)) {
                SpawnConfig loaded = GSON.fromJson(reader, SpawnConfig.class);
                if (loaded != null) return loaded;
            } catch (IOException | JsonParseException e) {
                e.printStackTrace();
            }
        }
        return new SpawnConfig(); 
    }
    
    /**
     * The key is lowercased before matching, so "Curses" and "CURSES" both match. Any unknown key
     * counts as enabled, and a null category throws.
     */
    public boolean isCategoryEnabled(String category) {
        switch (category.toLowerCase()) {
            case "curses":
                return cursesEnabled;
            case "curse_users" :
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
     * Uses the same keys as isCategoryEnabled; an unknown key gets a rate of 1.0.
     */
    public double getCategoryRate(String category) {
        switch (category.toLowerCase()) {
            case "curses":
                return cursesSpawnRate;
            case "curse_users" :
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
     * Example: with sorcerersSpawnRate 0.25, a sorcerer id passes the enabled check and spawns
     * when Math.random(), drawn from [0,1), is at most 0.25, about one call in four. A rate of 1.0
     * or more always passes.
     */
    public boolean shouldSpawn(String entityId) {
        String category = getCategoryForEntity(entityId);
        if (!isCategoryEnabled(category)) return false;

        double rate = getCategoryRate(category);
        return Math.random() <= rate;
    }

    /**
     * Folds the day time into one 24000-tick cycle and treats 13000 up to 22999 as night: 37000
     * gives 13000, which is night, and 23000 is day. A negative dayTime leaves a negative
     * remainder, which counts as day.
     */
    public boolean canSpawnAtTime(long dayTime) {
        long time = dayTime % 24000;
        boolean isNight = (time >= 13000 && time < 23000);
        return (isNight && spawnAtNight) || (!isNight && spawnAtDay);
    }

    /**
     * Matching is by substring and the groups are tried in order, so the first hit wins.
     * "geto_suguru_curse_user" contains "curse_user" and lands in curse_users before the sorcerers
     * test for "geto_suguru" is reached. An id that matches no group falls to special.
     */
    private String getCategoryForEntity(String entityId) {
    if (entityId.contains("cursed_spirit_grade_") || entityId.contains("jogo") || 
        entityId.contains("hanami") || entityId.contains("mahito") ||
        entityId.contains("dagon") || entityId.contains("sukuna") ||
        entityId.contains("eso") || entityId.contains("choso") ||
        entityId.contains("kechizu") || entityId.contains("transfigured_human") ||
        entityId.contains("polymorphic_soul_isomer")) {  
        return "curses";
    }

    if (entityId.contains("curse_user") || entityId.contains("kenjaku") || 
        entityId.contains("geto_suguru_curse_user") || entityId.contains("mimiko") ||
        entityId.contains("nanako") || entityId.contains("negi_toshihisa") ||
        entityId.contains("larue") || entityId.contains("miguel") ||
        entityId.contains("kumiya_juzo") || entityId.contains("awasaka_jiro") || entityId.contains("q_entity")) {
        return "curse_users";
    }
    
    if (entityId.contains("divine_dog") || entityId.contains("great_serpent") || 
        entityId.contains("max_elephant") || entityId.contains("nue") || 
        entityId.contains("toad") || entityId.contains("mahoraga") ||
        entityId.contains("piercing_ox") || entityId.contains("round_deer") ||
        entityId.contains("tiger_funeral") || entityId.contains("eight_handled")) {
        return "shikigami";
    }
    
    if (entityId.contains("itadori") || entityId.contains("fushiguro") || 
        entityId.contains("nobara") || entityId.contains("inumaki") ||
        entityId.contains("gojo") || entityId.contains("geto_suguru") ||
        entityId.contains("todo") || entityId.contains("okkotsu") ||
        entityId.contains("zenin_maki") || entityId.contains("hakari") ||
        entityId.contains("mei_mei") || entityId.contains("nanami")) {
        return "sorcerers";
    }
    
    return "special";
}
}
