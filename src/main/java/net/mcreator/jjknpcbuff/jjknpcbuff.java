/*
 * Mod entry point. The constructor adds setup as a listener on the mod event bus and registers
 * this instance on the Forge bus, so onRegisterCommands fires. setup queues network registration,
 * a config reload and the creation of the jjknpcBuffsEnabled game rule. That rule is in the MOBS
 * category with a default of true, and it is stored in
 * SpecialGradeCurseBuffSystem.RULE_JJK_BUFFS_ENABLED.
 */
package net.mcreator.jjknpcbuff;

import net.mcreator.jjknpcbuff.commands.OpenGUICommand;
import net.mcreator.jjknpcbuff.config.EnhancedSpawnConfig;
import net.mcreator.jjknpcbuff.entity.SpecialGradeCurseBuffSystem;
import net.mcreator.jjknpcbuff.network.NetworkHandler;
import net.minecraft.world.level.GameRules;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Main mod class for Jujutsu NPC Buff mod
 */
@Mod("jjknpcbuff")
public class jjknpcbuff {
    public static final Logger LOGGER = LogManager.getLogger();
    
    public jjknpcbuff() {
        IEventBus modEventBus = FMLJavaModLoadingContext.get().getModEventBus();
        
        // Register setup events
        modEventBus.addListener(this::setup);
        
        // Register to event buses
        MinecraftForge.EVENT_BUS.register(this);
        
        LOGGER.info("JJK NPC Buff mod loading...");
    }
    
    private void setup(final FMLCommonSetupEvent event) {
        // Work queued on FMLCommonSetupEvent runs after the parallel setup phase. The packet
        // channel exists before the config is reloaded.
        event.enqueueWork(() -> {
            // Register network packets
            NetworkHandler.register();
            LOGGER.info("JJK NPC Buff network registered!");
            // Read back the saved config, and register the game rule before any server starts
            EnhancedSpawnConfig.reload();
            // The rule is created and the static field assigned only here, so
            // RULE_JJK_BUFFS_ENABLED holds nothing until setup's queued work has run.
            SpecialGradeCurseBuffSystem.RULE_JJK_BUFFS_ENABLED = GameRules.m_46189_("jjknpcBuffsEnabled",
                GameRules.Category.MOBS, GameRules.BooleanValue.m_46250_(true));
        });
    }
    
    @SubscribeEvent
    public void onRegisterCommands(RegisterCommandsEvent event) {
        // Any exception is caught and only its message is logged. Loading continues, but /jjkspawn
        // may be missing.
        try {
            OpenGUICommand.register(event.getDispatcher());
            LOGGER.info("JJK NPC Buff commands registered!");
        } catch (Exception e) {
            LOGGER.error("Failed to register commands: " + e.getMessage());
        }
    }
}
