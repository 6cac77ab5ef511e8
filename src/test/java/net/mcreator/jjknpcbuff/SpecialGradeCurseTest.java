/*
 * Checks the spawn setup of the grade 05 cursed spirit: each one gets the same three effects, and
 * a rare share becomes a named boss variant with higher health and stronger effects. Other curses
 * get none of it.
 */
package net.mcreator.jjknpcbuff;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.Attributes;

class SpecialGradeCurseTest {

    @Test
    void specialGradeGetsNormalSetOrAtFivePercentTheBossSet() {
        Game game = Game.start();
        // General buffs are off, so the stats below come from the special-grade setup alone.
        Game.config().buffsEnabled = false;
        int bosses = 0;
        // At a 5% boss chance, 400 spawns give about 20 bosses. The check at the end accepts 1 to
        // 79, since 400 / 5 = 80 is excluded.
        int spawned = 400;
        for (int i = 0; i < spawned; i++) {
            Mob curse = game.spawn("jujutsucraft:cursed_spirit_grade_05", 0, 0);
            assertTrue(curse.m_21023_(MobEffects.f_19605_) && curse.m_21023_(MobEffects.f_19598_)
                && curse.m_21023_(MobEffects.f_19608_), "common effects on both variants");
            // A null m_7770_ marks the plain variant; the boss is the one given a name.
            if (curse.m_7770_() == null) {
                assertEquals(120f, curse.m_21233_());
                assertEquals(20.0, curse.m_21051_(Attributes.f_22284_).m_22135_());
                assertEquals(15.0, curse.m_21051_(Attributes.f_22285_).m_22135_());
                assertEquals(11.0, curse.m_21051_(Attributes.f_22281_).m_22135_());
                assertEquals(0.8, curse.m_21051_(Attributes.f_22278_).m_22135_());
                assertFalse(curse.m_21023_(MobEffects.f_19619_));
            } else {
                bosses++;
                assertEquals("👑 Cursed Spirit 5: The Abyssal Horror 👑", curse.m_7770_().getString());
                assertEquals(520f, curse.m_21233_());
                assertEquals(30.0, curse.m_21051_(Attributes.f_22284_).m_22135_(), "armor stops at 30");
                assertEquals(2, curse.m_21124_(MobEffects.f_19606_).m_19564_());
                assertEquals(4, curse.m_21124_(MobEffects.f_19617_).m_19564_());
                assertTrue(curse.m_21023_(MobEffects.f_19619_) && curse.m_21023_(MobEffects.f_19607_));
            }
        }
        assertTrue(bosses > 0 && bosses < spawned / 5, bosses + " bosses of " + spawned);
    }

    @Test
    void otherCursesAreNotSpecialGrade() {
        Game game = Game.start();
        Game.config().buffsEnabled = false;
        for (String id : new String[] {"jujutsucraft:cursed_spirit_grade_1", "jujutsucraft:sukuna"}) {
            Mob curse = game.spawn(id, 0, 0);
            // Grade 1 and sukuna keep 20 health and lack the f_19605_ effect, so the setup applies
            // to grade 05 only.
            assertEquals(20f, curse.m_21233_(), id);
            assertNull(curse.m_21124_(MobEffects.f_19605_), id);
        }
    }
}
