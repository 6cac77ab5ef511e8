/*
 * Spawns curses through Game and ticks the server to check when the enhanced buff lands: 40 ticks
 * after a mob is first seen, and no later than 200. It checks what the buff adds and that excluded
 * mobs are marked but never buffed. With bossSpawnChance 1.0 a special grade becomes a titled
 * boss, and time scaling and revenge kills multiply the bonuses together.
 */
package net.mcreator.jjknpcbuff;

import static net.mcreator.jjknpcbuff.Game.config;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.Attributes;

/**
 * cursed_spirit_grade_1 is a curse but no special grade, so only EnhancedBuffSystem touches it.
 */
class EnhancedBuffTest {
    private static final String SPIRIT = "jujutsucraft:cursed_spirit_grade_1";

    @Test
    void buffsArriveFortyTicksAfterFirstSight() {
        Game game = Game.start();
        Mob spirit = game.spawn(SPIRIT, 0, 0);
        game.tick(40);
        assertEquals(20f, spirit.m_21233_(), "first seen on tick 1, so tick 40 is only 39 later");

        // Tick 41 is 40 ticks after first sight, so the buff lands now.
        game.tick(1);
        assertEquals(30f, spirit.m_21233_(), "+50 % of base health");
        assertEquals(30f, spirit.m_21223_());
        assertEquals(5.0, spirit.m_21051_(Attributes.f_22284_).m_22135_());
        // Both values read as exact figures, so a change in the buff's amounts or in the stub's
        // base values breaks these lines.
        assertEquals(12.0, spirit.m_21051_(Attributes.f_22281_).m_22135_());
        assertEquals(0, spirit.m_21124_(MobEffects.f_19600_).m_19564_(), "no Strength held + 10 / 10 levels = Strength I");
        assertTrue(spirit.getPersistentData().m_128471_("jjk_addon_buffed"));
    }

    @Test
    void twoHundredTicksIsTheLastChance() {
        Game game = Game.start();
        // late is first seen on tick 1 and onTime on tick 2. Buffs are off for ticks 3 to 201 and
        // back on for tick 202, which is exactly 200 ticks after onTime was first seen and 201
        // after late.
        Mob late = game.spawn(SPIRIT, 0, 0);
        game.tick(1);
        Mob onTime = game.spawn(SPIRIT, 0, 0);
        game.tick(1);
        config().buffsEnabled = false;
        game.tick(199);
        config().buffsEnabled = true;
        game.tick(1);

        assertEquals(30f, onTime.m_21233_(), "seen on tick 2, buffed 200 ticks later on tick 202");
        assertEquals(20f, late.m_21233_(), "seen on tick 1, timed out 201 ticks later");
        // The timed-out spirit is still marked as buffed, so it is never tried again.
        assertTrue(late.getPersistentData().m_128471_("jjk_addon_buffed"));
    }

    @Test
    void excludedNamesAreNeverBuffed() {
        Game game = Game.start();
        // Spaces around the name and a trailing comma still exclude cursed_spirit_grade_1.
        config().customExcludedEntities = " cursed_spirit_grade_1 , ";
        Mob listed = game.spawn(SPIRIT, 0, 0);
        Mob mahoraga = game.spawn("jujutsucraft:divine_general_mahoraga", 0, 0);
        config().specialNPCsBuffEnabled = true;
        game.tick(60);

        assertEquals(20f, listed.m_21233_());
        assertEquals(20f, mahoraga.m_21233_());
        // specialNPCsBuffEnabled is on, yet mahoraga keeps 20 while being marked as buffed, so the
        // exclusion wins over that toggle.
        assertTrue(mahoraga.getPersistentData().m_128471_("jjk_addon_buffed"));
    }

    @Test
    void specialGradeBecomesBossWithTitleAndEffects() {
        Game game = Game.start().op();
        // With the rule off the special-grade buff stays out, as CommandsTest shows, so the
        // changes here come from this buff's boss step.
        game.command("/jjknpc buffs disable");
        // A chance of 1.0 makes every roll a boss, so the test does not depend on randomness.
        config().bossSpawnChance = 1.0;
        Mob jogo = game.spawn("jujutsucraft:jogo", 0, 0);
        game.tick(41);

        assertEquals(" Jogo: Volcanic Disaster ", jogo.m_7770_().getString());
        assertEquals(60f, jogo.m_21233_(), "30 after the normal buff, +100 % of that as boss");
        assertTrue(jogo.m_21023_(MobEffects.f_19619_));
        assertEquals(4, jogo.m_21124_(MobEffects.f_19617_).m_19564_());
        assertTrue(jogo.m_21023_(MobEffects.f_19607_));
        assertTrue(jogo.getPersistentData().m_128471_("jjk_addon_boss"));
    }

    @Test
    void bonusesScaleByTimeTimesRevenge() {
        Game game = Game.start();
        config().timeScalingEnabled = true;
        config().timeScalingGraceDays = 1;
        config().timeScalingMaxDays = 5;
        config().revengeEscalationEnabled = true;
        config().revengeKillThreshold = 2;
        config().hasteEffect = true;
        // Three spirits killed by the player give three revenge kills.
        for (int i = 0; i < 3; i++) game.spawn(SPIRIT, 0, 0).die(new DamageSource(game.player));
        // 3 × 24000 day time puts the world on day 3.
        game.overworld().setDayTime(3 * 24000L);

        Mob spirit = game.spawn(SPIRIT, 0, 0);
        game.tick(41);

        // time: day 3 of 1..5 → 1 + 0.5² × 2 = 1.5; revenge: 3 kills, 1 past 2 → 1.1; together 1.65
        assertEquals(20 + 10 * 1.65, spirit.m_21233_(), 1e-4);
        // The same 1.65 scales the second bonus: 5 × 1.65 = 8.25.
        assertEquals(5 * 1.65, spirit.m_21051_(Attributes.f_22284_).m_22135_(), 1e-9);
        // hasteEffect is on, so the f_19598_ effect is present at m_19564_ 0.
        assertEquals(0, spirit.m_21124_(MobEffects.f_19598_).m_19564_());
        // No name is set, unlike the boss above.
        assertNull(spirit.m_7770_());
    }
}
