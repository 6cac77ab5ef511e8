/*
 * Drives the config screen with the F8 key press and Game.click, then checks where edits arrive:
 * the shared EnhancedSpawnConfig, the saved JSON file and the player's chat. Further tests cover
 * the presets, Reload and Cancel. They also check that the permission gate refuses a player who is
 * neither op nor in Creative, both when opening and when saving. A Creative guest who does not own
 * the world is refused as well.
 */
package net.mcreator.jjknpcbuff;

import static net.mcreator.jjknpcbuff.Game.click;
import static net.mcreator.jjknpcbuff.Game.config;
import static net.mcreator.jjknpcbuff.Game.minecraft;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.lwjgl.glfw.GLFW;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import net.mcreator.jjknpcbuff.client.gui.EnhancedSpawnControlScreen;
import net.mcreator.jjknpcbuff.config.EnhancedSpawnConfig;
import net.mcreator.jjknpcbuff.network.NetworkHandler;
import net.mcreator.jjknpcbuff.network.UpdateConfigPacket;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkDirection;

class ConfigScreenTest {
    private static final String REFUSAL = "✗ You need Creative Mode or OP permissions to use this GUI!";

    private static Path savedFile() {
        return Game.configDir().resolve("jjknpcbuff_enhanced.json");
    }

    @Test
    void f8OpensScreenWhoseEditsSaveReachTheServerAndTheFile() throws IOException {
        Game game = Game.start();
        // Creative Mode without op is enough here because this player owns the world.
        game.player.setCreative(true);
        minecraft.pressKey(GLFW.GLFW_KEY_F8);
        Screen opened = minecraft.f_91080_;
        assertInstanceOf(EnhancedSpawnControlScreen.class, opened);
        assertTrue(Game.widgetLabels().contains("Rate: 100%"), "the default rate 1.0 shows as 100%");

        // Turns night spawns off, sets the rate slider at a quarter of its width, which is 0.25,
        // then saves.
        click("Night Spawns");
        click("Rate", 0.25);
        click("Save");

        assertFalse(config().spawnAtNight);
        assertEquals(0.25, config().cursesSpawnRate, 1e-9);
        // Parses the saved file as JSON to check that the values reached disk as well as memory.
        JsonObject saved = JsonParser.parseString(Files.readString(savedFile())).getAsJsonObject();
        assertFalse(saved.get("spawnAtNight").getAsBoolean());
        assertEquals(0.25, saved.get("cursesSpawnRate").getAsDouble(), 1e-9);
        assertTrue(game.player.getChat().contains("✓ Config updated and saved!"));
        // Saving leads the server to send a fresh sync, which opens a new screen object in place
        // of the one captured above.
        assertNotSame(opened, minecraft.f_91080_, "the server's re-sync opens the screen again");
        assertTrue(Game.widgetLabels().contains("Rate: 25%"));
    }

    @Test
    void presetReloadAndCancel() {
        Game game = Game.start().op();
        minecraft.pressKey(GLFW.GLFW_KEY_F8);
        // Normal and then Hard are the preset buttons; Hard shows a health bonus of 100.0 HP.
        click("Normal");
        click("Hard");
        assertTrue(Game.widgetLabels().contains("Health Bonus: 100.0 HP"));

        click("Reload");
        assertInstanceOf(EnhancedSpawnControlScreen.class, minecraft.f_91080_);
        assertTrue(Game.widgetLabels().contains("Rate: 100%"), "Reload opens the screen anew on its first tab");
        // config() reads 100.0 after Reload, where the default is 50.0, so the Hard preset's value
        // is held in the shared config.
        assertEquals(100.0, config().normalHealthBonus);

        click("Cancel");
        // Cancel closes the screen and leaves none open.
        assertNull(minecraft.f_91080_);
    }

    @Test
    void playerWithoutPermissionIsRefusedOnF8AndOnSave() throws IOException {
        Game game = Game.start();
        // Starts from no saved file, so the later checks show that no refused save wrote one.
        Files.deleteIfExists(savedFile());
        minecraft.pressKey(GLFW.GLFW_KEY_F8);
        assertNull(minecraft.f_91080_);
        // The refusal is the last chat line, and no screen opened.
        assertEquals(REFUSAL, game.player.getChat().get(game.player.getChat().size() - 1));

        game.op();
        minecraft.pressKey(GLFW.GLFW_KEY_F8);
        // Opens the screen as an op, then drops to level 0, so the screen is open but the server
        // refuses the save.
        game.player.setPermissionLevel(0);
        click("Save");
        // After the save the refusal is the second-to-last chat line, so one more line follows it.
        assertEquals(REFUSAL, game.player.getChat().get(game.player.getChat().size() - 2));
        assertFalse(Files.exists(savedFile()));

        // Creative Mode lets in the world's owner alone, not another player of the server
        ServerPlayer guest = game.server.placeNewPlayer("Guest");
        guest.setCreative(true);
        EnhancedSpawnConfig edited = new EnhancedSpawnConfig();
        edited.buffsEnabled = false;
        // Sends an UpdateConfigPacket straight from the guest's connection, without any screen, to
        // test the server's gate alone.
        NetworkHandler.CHANNEL.sendTo(new UpdateConfigPacket(edited), guest.f_8906_.f_9742_,
            NetworkDirection.PLAY_TO_SERVER);
        assertEquals(List.of(REFUSAL), guest.getChat());
        // buffsEnabled is still true and no file was written, so the guest's edit was dropped
        // whole.
        assertTrue(config().buffsEnabled);
        assertFalse(Files.exists(savedFile()));
    }
}
