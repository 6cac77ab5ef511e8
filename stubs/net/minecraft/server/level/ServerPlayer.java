// Stand-in for Minecraft: a player as the server sees it, with its connection, permission level
// and game mode.
package net.minecraft.server.level;

import com.mojang.authlib.GameProfile;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.network.Connection;
import net.minecraft.network.chat.Component;
import net.minecraft.server.network.ServerGamePacketListenerImpl;
import net.minecraft.world.entity.player.Player;

public class ServerPlayer extends Player {
    public final ServerGamePacketListenerImpl f_8906_;
    private final String name;
    private int permissionLevel;
    private boolean creative;

    public ServerPlayer(ServerLevel level, String name) {
        super(level);
        this.name = name;
        this.f_8906_ = new ServerGamePacketListenerImpl(new Connection(this));
    }

    @Override
    public Component m_7755_() {
        return Component.m_237113_(name);
    }

    /**
     * A new name-only profile is made on each call; the game returns the player's stored profile,
     * which also holds its UUID.
     */
    public GameProfile m_36316_() {
        return new GameProfile(name);
    }

    @Override
    public boolean m_7500_() {
        return creative;
    }

    public void setCreative(boolean creative) {
        this.creative = creative;
    }

    @Override
    public boolean m_20310_(int level) {
        return permissionLevel >= level;
    }

    public void setPermissionLevel(int permissionLevel) {
        this.permissionLevel = permissionLevel;
    }

    public CommandSourceStack createCommandSourceStack() {
        return new CommandSourceStack(m_20194_(), this, permissionLevel);
    }
}
