/*
 * Starts one Game and checks what loading the mod registered. This covers the mod instance, a
 * network channel with three message types, the jjkspawn and jjknpc root commands, and the
 * open-GUI key mapping with its translated name and category. It also checks that the buffs game
 * rule is on by default.
 */
package net.mcreator.jjknpcbuff;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import net.mcreator.jjknpcbuff.client.KeyHandler;
import net.mcreator.jjknpcbuff.entity.SpecialGradeCurseBuffSystem;
import net.mcreator.jjknpcbuff.network.NetworkHandler;
import net.minecraft.locale.Language;

class ModLoadingTest {

    @Test
    void loadingTheModRegistersChannelCommandsKeyAndGameRule() {
        Game game = Game.start();

        // Game.loader is the ModLoader returned when Game first loaded the mod.
        assertInstanceOf(jjknpcbuff.class, Game.loader.getModInstance());
        assertEquals(3, NetworkHandler.CHANNEL.messageTypeCount());
        assertNotNull(game.server.getCommands().getDispatcher().getRoot().getChild("jjkspawn"));
        assertNotNull(game.server.getCommands().getDispatcher().getRoot().getChild("jjknpc"));
        assertTrue(Game.minecraft.keyMappings.contains(KeyHandler.OPEN_GUI_KEY));
        // Language.get resolves the mapping's name and category keys to their display text.
        assertEquals("Open JJK NPC Config", Language.get(KeyHandler.OPEN_GUI_KEY.getName()));
        assertEquals("JJK NPC Buff", Language.get(KeyHandler.OPEN_GUI_KEY.getCategory()));
        // The rule starts on in a new world.
        assertTrue(game.server.m_129900_().m_46207_(SpecialGradeCurseBuffSystem.RULE_JJK_BUFFS_ENABLED));
    }
}
