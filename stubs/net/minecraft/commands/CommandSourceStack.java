// Stand-in for Minecraft: who runs a command, at which permission level. Replies go to the
// player's chat, or are printed for the server itself.
package net.minecraft.commands;

import java.util.function.Supplier;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.player.Player;

public class CommandSourceStack {
    private final MinecraftServer server;
    private final Player player;
    private final int permissionLevel;

    public CommandSourceStack(MinecraftServer server, Player player, int permissionLevel) {
        this.server = server;
        this.player = player;
        this.permissionLevel = permissionLevel;
    }

    public boolean m_6761_(int level) {
        return permissionLevel >= level;
    }

    public MinecraftServer m_81377_() {
        return server;
    }

    /**
     * The allowLogging flag is ignored in this stub; in the game it decides whether the message is
     * also broadcast to operators and the server log.
     */
    public void m_288197_(Supplier<Component> message, boolean allowLogging) {
        reply(message.get());
    }

    public void sendFailure(Component message) {
        reply(message);
    }

    private void reply(Component message) {
        if (player != null) {
            player.m_213846_(message);
        } else {
            System.out.println("[server] " + ChatFormatting.stripFormatting(message.getString()));
        }
    }
}
