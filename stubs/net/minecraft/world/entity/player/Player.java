// Stand-in for Minecraft: a player. System messages it receives are printed (the chat) and kept.
package net.minecraft.world.entity.player;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;
import net.minecraftforge.registries.ForgeRegistries;

public abstract class Player extends LivingEntity {
    public static final EntityType<Player> TYPE =
        new EntityType<>(new ResourceLocation("minecraft", "player"), 0.6f, 1.8f, (type, level) -> null);

    static {
        ForgeRegistries.ENTITY_TYPES.register(TYPE.getId(), TYPE);
    }

    private final List<String> chat = new ArrayList<>();

    protected Player(Level level) {
        super(TYPE, level);
    }

    public abstract boolean m_7500_();

    /**
     * Minecraft's server player sends this message to its client and does not print it. The kept
     * list and getChat exist only in this stub.
     */
    public void m_213846_(Component message) {
        String text = ChatFormatting.stripFormatting(message.getString());
        chat.add(text);
        System.out.println("[chat] " + text);
    }

    public List<String> getChat() {
        return chat;
    }
}
