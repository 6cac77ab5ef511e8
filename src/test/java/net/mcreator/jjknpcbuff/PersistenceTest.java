/*
 * Ticks a named special grade once so that SpecialGradeCurseBuffSystem buffs it and writes its
 * JJKData marks. It then clears BUFFED_ENTITIES and restarts the server, as a new session would.
 * The reloaded mob, found by m_20148_, must keep its name, m_21233_ and effects. It must be listed
 * in BUFFED_ENTITIES again and must not be buffed a second time.
 */
package net.mcreator.jjknpcbuff;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import net.mcreator.jjknpcbuff.entity.SpecialGradeCurseBuffSystem;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.Mob;

class PersistenceTest {

    @Test
    void buffedCurseKeepsItsBuffAndMarksAndIsNotBuffedAgainAfterRestart() {
        Game game = Game.start();
        Mob curse = game.spawn("jujutsucraft:jogo", 0, 0);
        float maxHealth = curse.m_21233_();
        curse.m_6593_(Component.m_237113_("👑 Jogo: The Cursed Monarch 👑"));
        // m_21153_(50f) lowers the mob's value below its buffed maximum, so a second buff that
        // heals would show up in the check on m_21223_.
        curse.m_21153_(50f);
        game.tick(1);
        CompoundTag marks = curse.getPersistentData().m_128469_("JJKData");
        assertTrue(marks.m_128471_("Buffed"));
        assertTrue(marks.m_128471_("IsBoss"));

        // as in a new game session, the buffed set starts empty
        SpecialGradeCurseBuffSystem.BUFFED_ENTITIES.clear();
        // Saves the world and loads it again, creating the entity objects anew.
        game.server.restart();

        Mob back = null;
        // Matches the reloaded entity to the original by m_20148_, since the object itself is new.
        for (Entity e : game.overworld().m_8583_()) {
            if (e.m_20148_().equals(curse.m_20148_())) back = (Mob) e;
        }
        assertEquals("👑 Jogo: The Cursed Monarch 👑", back.m_7770_().getString());
        assertTrue(back.isCustomNameVisible());
        // The mob was put back in the set from its saved marks when it joined.
        assertTrue(SpecialGradeCurseBuffSystem.BUFFED_ENTITIES.contains(back.m_20148_()));
        assertTrue(maxHealth > 20f);
        assertEquals(maxHealth, back.m_21233_());
        assertEquals(50f, back.m_21223_(), "counted as buffed, so not buffed (and healed) again on joining");
        assertEquals(curse.getActiveEffects().toString(), back.getActiveEffects().toString());
    }
}
