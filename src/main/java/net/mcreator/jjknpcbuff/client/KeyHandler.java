/*
 * Declares one key mapping, OPEN_GUI_KEY, which defaults to F8, and uses it in two listeners. The
 * outer class registers the mapping on the mod event bus. The nested KeyEventListener, which names
 * no bus, checks it on each key input. When OPEN_GUI_KEY.m_90859_() is true and
 * Minecraft.m_91087_().f_91080_ is null, the client sends an OpenGUIPacket and leaves the response
 * to the server.
 */
package net.mcreator.jjknpcbuff.client;

import com.mojang.blaze3d.platform.InputConstants;

import net.mcreator.jjknpcbuff.network.NetworkHandler;
import net.mcreator.jjknpcbuff.network.OpenGUIPacket;
import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.InputEvent;
import net.minecraftforge.client.event.RegisterKeyMappingsEvent;
import net.minecraftforge.client.settings.KeyConflictContext;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import org.lwjgl.glfw.GLFW;

/**
 * Key Handler for opening GUI with key press
 */
@Mod.EventBusSubscriber(value = Dist.CLIENT, bus = Mod.EventBusSubscriber.Bus.MOD)
public class KeyHandler {
    
    // Key binding
    public static final KeyMapping OPEN_GUI_KEY = new KeyMapping(
            "key.jjknpcbuff.open_gui",
            KeyConflictContext.IN_GAME,
            InputConstants.Type.KEYSYM,
            GLFW.GLFW_KEY_F8,
            "key.categories.jjknpcbuff"
    );
    
    /**
     * A KeyMapping only takes effect once passed to RegisterKeyMappingsEvent. That is why this
     * listener sits on the MOD bus named in the outer annotation.
     */
    @SubscribeEvent
    public static void onKeyRegister(RegisterKeyMappingsEvent event) {
        event.register(OPEN_GUI_KEY);
    }
    
    /**
     * Key input event handler
     */
    @Mod.EventBusSubscriber(Dist.CLIENT)
    public static class KeyEventListener {
        
        @SubscribeEvent
        public static void onKeyInput(InputEvent.Key event) {
            // The client opens nothing here. It only sends the request packet.
            if (OPEN_GUI_KEY.m_90859_() && Minecraft.m_91087_().f_91080_ == null) {
                // Send packet to server
                NetworkHandler.CHANNEL.sendToServer(new OpenGUIPacket());
            }
        }
    }
}
