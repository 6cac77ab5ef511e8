// Stand-in for Minecraft: the client, with its player, open screen, GUI size and key mappings, and
// the integrated server it starts. Its GUI is 640 x 360, wide enough for the config screen's
// preview panel.
package net.minecraft.client;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.network.Connection;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.client.event.InputEvent;
import net.minecraftforge.common.MinecraftForge;

public class Minecraft {
    public static final int GUI_WIDTH = 640;
    public static final int GUI_HEIGHT = 360;
    private static Minecraft instance;

    public LocalPlayer f_91074_;
    public Screen f_91080_;
    public final Font font = new Font();
    public final List<KeyMapping> keyMappings = new ArrayList<>();
    private Connection connection;

    public Minecraft() {
        instance = this;
    }

    public static Minecraft m_91087_() {
        return instance;
    }

    /**
     * Closes the open screen, then opens and initialises the new one (null leaves none open).
     */
    public void m_91152_(Screen screen) {
        if (f_91080_ != null) f_91080_.removed();
        f_91080_ = screen;
        if (screen != null) screen.init(this, GUI_WIDTH, GUI_HEIGHT);
    }

    /**
     * Starts the integrated server and joins it as a player of that name.
     */
    public MinecraftServer startIntegratedServer(String playerName) {
        MinecraftServer server = new MinecraftServer(playerName);
        server.start();
        ServerPlayer player = server.placeNewPlayer(playerName);
        connection = player.f_8906_.f_9742_;
        f_91074_ = new LocalPlayer(player);
        return server;
    }

    public Connection getConnection() {
        return connection;
    }

    /**
     * With no screen open, the key mappings of that key take the click; the key event is posted
     * either way.
     */
    public void pressKey(int key) {
        if (f_91080_ == null) {
            keyMappings.stream().filter(k -> k.getKeyCode() == key).forEach(KeyMapping::click);
        }
        MinecraftForge.EVENT_BUS.post(new InputEvent.Key(key));
    }
}
