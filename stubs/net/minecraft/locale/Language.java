// Stand-in for Minecraft: the en_us translations of the loaded mods' lang files.
package net.minecraft.locale;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

public class Language {
    private static final Map<String, String> TRANSLATIONS = new HashMap<>();

    /**
     * Reads assets/NAMESPACE/lang/en_us.json from the class path, when there is one.
     */
    public static void load(String namespace, ClassLoader classLoader) {
        try (InputStream in = classLoader.getResourceAsStream("assets/" + namespace + "/lang/en_us.json")) {
            if (in == null) return;
            Map<String, String> entries = new Gson().fromJson(new InputStreamReader(in, StandardCharsets.UTF_8),
                new TypeToken<Map<String, String>>() { }.getType());
            TRANSLATIONS.putAll(entries);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /**
     * An untranslated key is shown as itself, as the game shows it.
     */
    public static String get(String key) {
        return TRANSLATIONS.getOrDefault(key, key);
    }
}
