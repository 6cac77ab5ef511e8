/*
 * Writes config JSON into this JVM's config directory and checks what the mod reads from it. Keys
 * present in the file are read and keys missing from it keep their defaults. Empty or cut-off text
 * reads as if there were no file and throws nothing.
 */
package net.mcreator.jjknpcbuff;

import static org.junit.jupiter.api.Assertions.assertDoesNotThrow;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;
import java.nio.file.Files;

import org.junit.jupiter.api.Test;

import net.mcreator.jjknpcbuff.config.EnhancedSpawnConfig;
import net.mcreator.jjknpcbuff.config.SpawnConfig;

class ConfigReadBackTest {

    @Test
    void savedConfigIsReadBackWhenTheModSetsUp() throws IOException {
        // Written before Game.start so that the mod's setup finds the file on its first read.
        Files.writeString(Game.configDir().resolve("jjknpcbuff_enhanced.json"),
            "{\"spawnAtNight\": false, \"cursesSpawnRate\": 0.4, \"packBonusRadius\": 30.0}");

        Game.start();

        assertFalse(Game.config().spawnAtNight);
        assertEquals(0.4, Game.config().cursesSpawnRate);
        assertEquals(30.0, Game.config().packBonusRadius);
        assertEquals(50.0, Game.config().normalHealthBonus, "keys missing from the file keep their defaults");
    }

    @Test
    void anEmptyOrMalformedFileIsReadAsNoFile() throws IOException {
        Files.writeString(Game.configDir().resolve("jjknpcbuff_enhanced.json"), "{\"spawnAtNight\": fal");
        // A file cut off in the middle of a value must not throw on reload.
        assertDoesNotThrow(EnhancedSpawnConfig::reload, "the mod's setup reads it");

        // Both empty text and a truncated object give spawnAtNight true, its default value.
        for (String text : new String[] {"", "{\"spawnAtNight\": fal"}) {
            Files.writeString(Game.configDir().resolve("jjknpcbuff_global.json"), text);
            assertTrue(SpawnConfig.load().spawnAtNight);
        }
    }
}
