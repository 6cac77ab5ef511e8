package net.mcreator.jjknpcbuff;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import java.io.IOException;
import java.nio.file.Files;

import org.junit.jupiter.api.Test;

class ConfigReadBackTest {

    @Test
    void savedConfigIsReadBackWhenTheModSetsUp() throws IOException {
        Files.writeString(Game.configDir().resolve("jjknpcbuff_enhanced.json"),
            "{\"spawnAtNight\": false, \"cursesSpawnRate\": 0.4, \"packBonusRadius\": 30.0}");

        Game.start();

        assertFalse(Game.config().spawnAtNight);
        assertEquals(0.4, Game.config().cursesSpawnRate);
        assertEquals(30.0, Game.config().packBonusRadius);
        assertEquals(50.0, Game.config().normalHealthBonus, "keys missing from the file keep their defaults");
    }
}
