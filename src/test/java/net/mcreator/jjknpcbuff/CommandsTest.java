/*
 * Runs the mod's chat commands through Game and checks what they say. An op gets the help and hint
 * lines, and the buffs subcommands set and report the RULE_JJK_BUFFS_ENABLED game rule, which
 * special-grade spawns follow. A player below level 2 gets the unknown-command reply for each
 * command instead.
 */
package net.mcreator.jjknpcbuff;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.junit.jupiter.api.Test;

import net.mcreator.jjknpcbuff.entity.SpecialGradeCurseBuffSystem;
import net.minecraft.world.entity.Mob;

class CommandsTest {

    @Test
    void helpAndHintCommandsAnswerAnOp() {
        Game game = Game.start().op();

        assertEquals(List.of("Use F8 to open GUI or get in creative mode"), game.command("/jjkspawn"));
        assertTrue(game.command("/jjknpc").get(0).contains("/jjknpc buffs - Manage buff system"));
        assertTrue(game.command("/jjknpc buffs").get(0).contains("/gamerule jjknpcBuffsEnabled"));
    }

    @Test
    void buffsRuleIsSetReadAndObeyedBySpecialGradeBuffs() {
        Game game = Game.start().op();
        assertEquals(List.of("JJK NPC Buffs: ENABLED"), game.command("/jjknpc buffs status"));

        assertEquals(List.of("JJK NPC Buffs disabled!"), game.command("/jjknpc buffs disable"));
        assertEquals(List.of("JJK NPC Buffs: DISABLED"), game.command("/jjknpc buffs status"));
        Mob unbuffed = game.spawn("jujutsucraft:jogo", 0, 0);
        // With the rule off, a special-grade spawn keeps 20 from m_21233_.
        assertEquals(20f, unbuffed.m_21233_());

        assertEquals(List.of("JJK NPC Buffs enabled!"), game.command("/jjknpc buffs enable"));
        Mob buffed = game.spawn("jujutsucraft:jogo", 0, 0);
        assertTrue(buffed.m_21233_() >= 120f);
        // The mob spawned while the rule was off stays at 20 after enabling, so turning the rule
        // on does not buff mobs already in the world.
        assertEquals(20f, unbuffed.m_21233_());
    }

    @Test
    void playerBelowLevelTwoIsRefusedEveryCommand() {
        Game game = Game.start();

        for (String command : List.of("/jjkspawn", "/jjknpc", "/jjknpc buffs", "/jjknpc buffs disable")) {
            // substring(1) drops the slash, so "/jjknpc" expects "Unknown or incomplete command:
            // jjknpc".
            assertEquals(List.of("Unknown or incomplete command: " + command.substring(1)), game.command(command));
        }
        // The refused disable command has left the rule on.
        assertTrue(game.server.m_129900_().m_46207_(SpecialGradeCurseBuffSystem.RULE_JJK_BUFFS_ENABLED));
    }
}
