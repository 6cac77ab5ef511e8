package net.mcreator.jjknpcbuff;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import net.mcreator.jjknpcbuff.config.EnhancedSpawnConfig;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.level.Level;
import net.minecraftforge.fml.ModLoader;

/**
 * Plays the game's part for a test, on the stand-in game: the mod is loaded once per test JVM
 * (surefire gives each test class its own), each start opens a new integrated server with one
 * player and sets the config back to its defaults.
 */
final class Game {
    static Minecraft minecraft;
    static ModLoader loader;
    private static Path configDir;

    final MinecraftServer server;
    final ServerPlayer player;

    private Game(MinecraftServer server) {
        this.server = server;
        this.player = minecraft.getConnection().getPlayer();
    }

    /**
     * A config directory of this test JVM's own.
     */
    static Path configDir() {
        if (configDir == null) {
            try {
                configDir = Files.createTempDirectory("jjknpcbuff-config");
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
            System.setProperty("forge.configDir", configDir.toString());
        }
        return configDir;
    }

    static Game start() {
        configDir();
        if (minecraft == null) {
            minecraft = new Minecraft();
            loader = ModLoader.load("net.mcreator.jjknpcbuff");
        } else {
            EnhancedSpawnConfig.getInstance().copyFrom(new EnhancedSpawnConfig());
            minecraft.m_91152_(null);
        }
        return new Game(minecraft.startIntegratedServer("Player"));
    }

    static EnhancedSpawnConfig config() {
        return EnhancedSpawnConfig.getInstance();
    }

    ServerLevel overworld() {
        return server.m_129880_(Level.f_46428_);
    }

    Game op() {
        player.setPermissionLevel(2);
        return this;
    }

    /**
     * Runs a chat command as the player; returns the chat lines it brought.
     */
    List<String> command(String line) {
        int before = player.getChat().size();
        server.getCommands().performPrefixedCommand(player.createCommandSourceStack(), line);
        return List.copyOf(player.getChat().subList(before, player.getChat().size()));
    }

    /**
     * A natural spawn; null when it was cancelled.
     */
    Mob spawn(String id, double x, double z) {
        return overworld().spawnNaturally(EntityType.mob(id), x, 64, z);
    }

    void tick(int ticks) {
        for (int i = 0; i < ticks; i++) server.tickServer();
    }

    /**
     * Clicks the open screen's first widget whose label holds the text: a slider at that
     * fraction of its width, any other widget in its middle.
     */
    static void click(String label, double fraction) {
        for (AbstractWidget w : minecraft.f_91080_.getWidgets()) {
            if (!w.m_6035_().getString().contains(label)) continue;
            minecraft.f_91080_.m_6375_(w.clickX(fraction), w.m_252907_() + w.getHeight() / 2.0, 0);
            return;
        }
        throw new AssertionError("no widget labelled " + label);
    }

    static void click(String label) {
        click(label, 0.5);
    }

    static List<String> widgetLabels() {
        return minecraft.f_91080_.getWidgets().stream().map(w -> w.m_6035_().getString()).toList();
    }
}
