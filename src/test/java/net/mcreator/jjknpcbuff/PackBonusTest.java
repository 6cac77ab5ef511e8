/*
 * Each test starts a fresh Game, turns the pack bonus on and the curse buff off, and spawns cursed
 * spirits. It then reads the effects that the pack check gives. Same-grade spirits close together
 * form a pack, and the pack's size sets the f_19600_ level. f_19596_ and f_19619_ are added only
 * while their own toggles are on.
 */
package net.mcreator.jjknpcbuff;

import static net.mcreator.jjknpcbuff.Game.config;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Mob;

/**
 * The pack check runs on every 60th tick while the bonus is on; each test ticks 60.
 */
class PackBonusTest {
    private Game game;

    @BeforeEach
    void start() {
        game = Game.start();
        config().packBonusEnabled = true;
        // With the curse buff off, only the pack check sets f_19600_ in these tests.
        config().cursesBuffEnabled = false;
    }

    private List<Mob> spawn(String id, int count, double x) {
        List<Mob> mobs = new ArrayList<>();
        // Lays the mobs one block apart along x at z 0.
        for (int i = 0; i < count; i++) mobs.add(game.spawn(id, x + i, 0));
        return mobs;
    }

    @Test
    void spiritsOfOneGradeGetStrengthByPackSizeWithSpeedAndGlow() {
        List<Mob> pair = spawn("jujutsucraft:cursed_spirit_grade_1", 2, 0);
        // The groups sit at x 0, 200 and 400 so that no group counts another's members.
        List<Mob> trio = spawn("jujutsucraft:cursed_spirit_grade_2", 3, 200);
        List<Mob> horde = spawn("jujutsucraft:cursed_spirit_grade_3", 5, 400);
        // Nothing is given on tick 59; the check runs on tick 60.
        game.tick(59);
        assertNull(pair.get(0).m_21124_(MobEffects.f_19600_));
        game.tick(1);

        // Packs of 2, 3 and 5 read m_19564_ 0, 1 and 2.
        assertEquals(0, pair.get(0).m_21124_(MobEffects.f_19600_).m_19564_());
        assertEquals(1, trio.get(2).m_21124_(MobEffects.f_19600_).m_19564_());
        assertEquals(2, horde.get(4).m_21124_(MobEffects.f_19600_).m_19564_());
        assertTrue(pair.get(1).m_21023_(MobEffects.f_19596_));
        assertTrue(pair.get(1).m_21023_(MobEffects.f_19619_));
    }

    @Test
    void packStrengthLastsWhileThePackStaysTogether() {
        List<Mob> pair = spawn("jujutsucraft:cursed_spirit_grade_1", 2, 0);
        // Ticks through the checks on ticks 60 and 120, ending 35 ticks after the second.
        game.tick(60 + 95);
        assertEquals(0, pair.get(0).m_21124_(MobEffects.f_19600_).m_19564_(), "given again on the second check");
    }

    @Test
    void differentGradesFarApartOrLoneSpiritsDoNotPack() {
        Mob grade1 = game.spawn("jujutsucraft:cursed_spirit_grade_1", 0, 0);
        Mob grade2 = game.spawn("jujutsucraft:cursed_spirit_grade_2", 1, 0);
        // 17.7 blocks from the other grade 1 spirit puts it outside the pack radius, so it is
        // alone. grade1 and grade2 stand one block apart but differ in grade, and sukuna is not a
        // cursed spirit.
        Mob far = game.spawn("jujutsucraft:cursed_spirit_grade_1", 17.7, 0);
        Mob notSpirit = game.spawn("jujutsucraft:sukuna", 0, 1);
        game.tick(60);

        for (Mob mob : List.of(grade1, grade2, far, notSpirit)) {
            assertFalse(mob.m_21023_(MobEffects.f_19619_));
            assertNull(mob.m_21124_(MobEffects.f_19600_));
        }
    }

    @Test
    void speedAndGlowOnlyWithTheirTogglesOn() {
        config().packBonusSpeedEnabled = false;
        config().packBonusGlowEnabled = false;
        List<Mob> pair = spawn("jujutsucraft:cursed_spirit_grade_1", 2, 0);
        game.tick(60);

        // Strength by pack size still comes with both toggles off.
        assertEquals(0, pair.get(0).m_21124_(MobEffects.f_19600_).m_19564_());
        assertFalse(pair.get(0).m_21023_(MobEffects.f_19596_));
        assertFalse(pair.get(0).m_21023_(MobEffects.f_19619_));
    }
}
