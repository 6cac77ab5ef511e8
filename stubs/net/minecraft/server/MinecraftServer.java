// Stand-in for Minecraft: the (integrated) server, with its overworld, game rules, commands and
// ticks, and the player it was started for (the single-player owner). restart() saves the world and
// opens it again.
package net.minecraft.server;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.mojang.authlib.GameProfile;

import net.minecraft.commands.Commands;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.GameRules;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.server.ServerStartingEvent;

public class MinecraftServer {
    private final GameRules gameRules = new GameRules();
    private final Commands commands = new Commands();
    private final List<ServerPlayer> players = new ArrayList<>();
    private ServerLevel overworld = new ServerLevel(this, new HashMap<>());
    private int tickCount;
    private final String ownerName;

    public MinecraftServer(String ownerName) {
        this.ownerName = ownerName;
    }

    /**
     * Builds the command tree (Forge's RegisterCommandsEvent), then posts ServerStartingEvent.
     */
    public void start() {
        MinecraftForge.EVENT_BUS.post(new RegisterCommandsEvent(commands.getDispatcher()));
        MinecraftForge.EVENT_BUS.post(new ServerStartingEvent(this));
    }

    public Iterable<ServerLevel> m_129785_() {
        return List.of(overworld);
    }

    public ServerLevel m_129880_(ResourceKey<Level> dimension) {
        return Level.f_46428_.equals(dimension) ? overworld : null;
    }

    public GameRules m_129900_() {
        return gameRules;
    }

    public int m_129921_() {
        return tickCount;
    }

    /**
     * Whether the profile is the single-player owner's: the same name, in any case.
     */
    public boolean m_7779_(GameProfile profile) {
        return profile.getName().equalsIgnoreCase(ownerName);
    }

    public Commands getCommands() {
        return commands;
    }

    public ServerPlayer placeNewPlayer(String name) {
        ServerPlayer player = new ServerPlayer(overworld, name);
        players.add(player);
        overworld.addFreshEntity(player);
        return player;
    }

    public void tickServer() {
        MinecraftForge.EVENT_BUS.post(new TickEvent.ServerTickEvent(TickEvent.Phase.START, this));
        tickCount++;
        overworld.tick();
        MinecraftForge.EVENT_BUS.post(new TickEvent.ServerTickEvent(TickEvent.Phase.END, this));
    }

    /**
     * Saves the world and opens it again. Saved data goes through its save method and comes back
     * through its load function. Each living entity is saved as a new one of its type that takes what
     * the game's entity save keeps (see Entity.restoreFrom and LivingEntity.restoreFrom), and that
     * one joins the level again. Game rules and the time of day are kept, and the tick count starts
     * again from 0, as a newly started server's does.
     */
    public void restart() {
        Map<String, CompoundTag> savedData = overworld.m_8895_().save();
        List<Entity> saved = new ArrayList<>();
        for (Entity entity : overworld.m_8583_()) {
            if (entity instanceof LivingEntity && !(entity instanceof ServerPlayer)) {
                Entity copy = entity.m_6095_().create(null);
                copy.restoreFrom(entity);
                saved.add(copy);
            }
        }
        long dayTime = overworld.m_46468_();
        overworld = new ServerLevel(this, savedData);
        overworld.setDayTime(dayTime);
        tickCount = 0;
        players.forEach(overworld::addFreshEntity);
        saved.forEach(overworld::addFreshEntity);
    }
}
