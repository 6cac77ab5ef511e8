/*
 * Checks that natural spawns of jujutsucraft mobs are cancelled by the category switch, the
 * spawn-rate roll or the time of day, and that other namespaces and spawner spawns pass. A null
 * from game.spawn marks a cancelled spawn.
 */
package net.mcreator.jjknpcbuff;

import static net.mcreator.jjknpcbuff.Game.config;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;

import org.junit.jupiter.api.Test;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.MobSpawnEvent;

class SpawnFilterTest {

    @Test
    void naturalSpawnIsCancelledByCategoryOffRateRollOrTimeOfDay() {
        Game game = Game.start();
        assertNotNull(game.spawn("jujutsucraft:itadori", 0, 0));

        config().sorcerersEnabled = false;
        assertNull(game.spawn("jujutsucraft:itadori", 0, 0));
        // sorcerersEnabled does not cut jogo; cursesSpawnRate governs it below.
        assertNotNull(game.spawn("jujutsucraft:jogo", 0, 0));

        config().cursesSpawnRate = 0.0;
        assertNull(game.spawn("jujutsucraft:jogo", 0, 0));
        // The rate is set back to 1.0 so the later checks cannot fail on the roll.
        config().cursesSpawnRate = 1.0;

        config().spawnAtNight = false;
        // Tick 13000 of a day already counts as night, and 12999 still counts as day.
        game.overworld().setDayTime(24000L * 3 + 13000);
        assertNull(game.spawn("jujutsucraft:jogo", 0, 0));
        game.overworld().setDayTime(24000L * 3 + 12999);
        assertNotNull(game.spawn("jujutsucraft:jogo", 0, 0));
        config().spawnAtDay = false;
        assertNull(game.spawn("jujutsucraft:jogo", 0, 0));
    }

    @Test
    void otherNamespacesAndNonNaturalSpawnsAreLeftAlone() {
        Game game = Game.start();
        // With both times off a natural jogo spawn is cancelled, as in the test above. So these
        // spawns passing shows the filter skips them.
        config().spawnAtDay = false;
        config().spawnAtNight = false;

        assertNotNull(game.spawn("minecraft:zombie", 0, 0));
        MobSpawnEvent.FinalizeSpawn fromSpawner = new MobSpawnEvent.FinalizeSpawn(
            EntityType.mob("jujutsucraft:jogo").create(game.overworld()), game.overworld(), MobSpawnType.SPAWNER);
        MinecraftForge.EVENT_BUS.post(fromSpawner);
        assertFalse(fromSpawner.isSpawnCancelled());
    }
}
