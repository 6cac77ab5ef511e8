/*
 * Checks which kills the revenge escalation system counts, how its multiplier grows with the
 * count, and how saved counts decay on load. Each test starts a fresh Game and sets the static
 * config() fields it needs before killing mobs.
 */
package net.mcreator.jjknpcbuff;

import static net.mcreator.jjknpcbuff.Game.config;
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.Map;

import org.junit.jupiter.api.Test;

import net.mcreator.jjknpcbuff.entity.RevengeEscalationSystem;
import net.mcreator.jjknpcbuff.entity.RevengeEscalationSystem.RevengeData;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.damagesource.DamageSource;

class RevengeTest {
    private static final String SPIRIT = "jujutsucraft:cursed_spirit_grade_1";

    private static void kill(Game game, String id, DamageSource source) {
        game.spawn(id, 0, 0).die(source);
    }

    @Test
    void playerKillsAreCountedPerTypeAndSurviveRestart() {
        Game game = Game.start();
        // This kill comes before escalation is switched on. Three player kills giving an expected
        // count of 2 show that it is not counted.
        kill(game, SPIRIT, new DamageSource(game.player));
        config().revengeEscalationEnabled = true;
        kill(game, SPIRIT, new DamageSource(game.player));
        kill(game, SPIRIT, new DamageSource(game.player));
        // The source has no attacker, so this kill is not counted.
        kill(game, SPIRIT, new DamageSource(null));
        kill(game, "jujutsucraft:jogo", new DamageSource(game.player));
        // The zombie is left out of the expected map, unlike jogo.
        kill(game, "minecraft:zombie", new DamageSource(game.player));

        // Counts are checked only after a restart, so they must be saved with the server.
        game.server.restart();

        assertEquals(Map.of(SPIRIT, 2L, "jujutsucraft:jogo", 1L), RevengeEscalationSystem.getAllKillCounts(game.server));
    }

    @Test
    void multiplierStartsPastTheThresholdAndStopsAtTheMaximum() {
        Game game = Game.start();
        config().revengeEscalationEnabled = true;
        config().revengeKillThreshold = 2;
        config().revengeScalingPerKill = 0.5;
        config().revengeMaxMultiplier = 2.0;

        // With threshold 2, 0.5 per kill and a cap of 2.0: up to 2 kills give 1.0, 3 give 1.5, 4
        // give 2.0, and 5 would give 2.5 but stop at the cap.
        double[] expected = {1.0, 1.0, 1.0, 1.5, 2.0, 2.0};
        for (int kills = 0; kills < expected.length; kills++) {
            assertEquals(expected[kills], RevengeEscalationSystem.getRevengeMultiplier(SPIRIT, game.server, config()),
                kills + " kills");
            kill(game, SPIRIT, new DamageSource(game.player));
        }
    }

    @Test
    void countSavedWithAnOldTimeDecaysByThePercentPerPeriod() {
        Game.start();
        long period = (long) (config().revengeDecayDays * 24 * 60 * 60 * 1000);
        CompoundTag kills = new CompoundTag();
        kills.m_128356_(SPIRIT, 10);
        kills.m_128356_("jujutsucraft:jogo", 1);
        CompoundTag times = new CompoundTag();
        // SPIRIT's last kill is just over two periods old and jogo's just over one. The extra
        // second keeps each age past its boundary.
        times.m_128356_(SPIRIT, System.currentTimeMillis() - 2 * period - 1000);
        times.m_128356_("jujutsucraft:jogo", System.currentTimeMillis() - period - 1000);
        CompoundTag saved = new CompoundTag();
        saved.m_128365_("kills", kills);
        saved.m_128365_("lastKillTime", times);

        RevengeData data = RevengeData.load(saved);

        assertEquals(Map.of(SPIRIT, 2L), data.getAllKillCounts(), "10 × 0.5 × 0.5 = 2.5 → 2; 1 × 0.5 → gone");
    }
}
