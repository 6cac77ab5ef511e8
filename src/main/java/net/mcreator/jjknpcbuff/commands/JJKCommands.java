/*
 * Registers the /jjknpc command tree when the command-registration event fires, open only to
 * sources with permission level 2. Under /jjknpc buffs, enable and disable set the boolean
 * gamerule whose key is SpecialGradeCurseBuffSystem.RULE_JJK_BUFFS_ENABLED, and status reads it
 * back. The bare /jjknpc and /jjknpc buffs forms print help text. Each gamerule handler checks
 * that the key is non-null before touching the server's game rules and reports an error otherwise;
 * every handler returns 1.
 */
package net.mcreator.jjknpcbuff.commands;

import com.mojang.brigadier.CommandDispatcher;

import net.mcreator.jjknpcbuff.entity.SpecialGradeCurseBuffSystem;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.network.chat.Component;
import net.minecraft.world.level.GameRules;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Handlers are static and the class is subscribed on the Forge event bus, so no instance is ever
 * created.
 */
@Mod.EventBusSubscriber
public class JJKCommands {
    
    @SubscribeEvent
    public static void registerCommands(RegisterCommandsEvent event) {
        CommandDispatcher<CommandSourceStack> dispatcher = event.getDispatcher();
        
        dispatcher.register(
            Commands.m_82127_("jjknpc")
                .requires(source -> source.m_6761_(2)) // Requires OP level 2
                .then(Commands.m_82127_("buffs")
                    .then(Commands.m_82127_("enable")
                        .executes(context -> {
                            // Direct gamerule access
                            GameRules.Key<GameRules.BooleanValue> key = SpecialGradeCurseBuffSystem.RULE_JJK_BUFFS_ENABLED;
                            // The key is a static field of another class; while it is null, the
                            // command reports an error instead of throwing a null pointer
                            // exception.
                            if(key != null) {
                                // Sets the rule in the running server's game rules; the server is
                                // passed along with the new value.
                                context.getSource().m_81377_().m_129900_()
                                    .m_46170_(key).m_46246_(true, context.getSource().m_81377_());
                                // Passing true sends this feedback to other operators as well. The
                                // status and help handlers pass false, so only the caller sees
                                // their output.
                                context.getSource().m_288197_(() -> Component.m_237113_("§aJJK NPC Buffs enabled!"), true);
                            } else {
                                context.getSource().m_288197_(() -> Component.m_237113_("§cError: Gamerule not registered!"), true);
                            }
                            // Returns 1 in both branches, so a missing key still counts as a
                            // successful run.
                            return 1;
                        }))
                    .then(Commands.m_82127_("disable")
                        .executes(context -> {
                            GameRules.Key<GameRules.BooleanValue> key = SpecialGradeCurseBuffSystem.RULE_JJK_BUFFS_ENABLED;
                            if(key != null) {
                                context.getSource().m_81377_().m_129900_()
                                    .m_46170_(key).m_46246_(false, context.getSource().m_81377_());
                                context.getSource().m_288197_(() -> Component.m_237113_("§cJJK NPC Buffs disabled!"), true);
                            } else {
                                context.getSource().m_288197_(() -> Component.m_237113_("§cError: Gamerule not registered!"), true);
                            }
                            return 1;
                        }))
                    .then(Commands.m_82127_("status")
                        .executes(context -> {
                            GameRules.Key<GameRules.BooleanValue> key = SpecialGradeCurseBuffSystem.RULE_JJK_BUFFS_ENABLED;
                            if(key != null) {
                                // Reads the current value without changing it.
                                boolean enabled = context.getSource().m_81377_().m_129900_().m_46207_(key);
                                context.getSource().m_288197_(() -> Component.m_237113_("JJK NPC Buffs: " + (enabled ? "§aENABLED" : "§cDISABLED")), false);
                            } else {
                                context.getSource().m_288197_(() -> Component.m_237113_("§cError: Gamerule not registered!"), false);
                            }
                            return 1;
                        }))
                    .executes(context -> {
                        // Runs for /jjknpc buffs with no subcommand. It lists the three
                        // subcommands and the equivalent /gamerule name.
                        context.getSource().m_288197_(() -> Component.m_237113_(
                            "§6JJK NPC Buffs Commands:\n" +
                            "§e/jjknpc buffs enable §7- Enable buffs\n" +
                            "§e/jjknpc buffs disable §7- Disable buffs\n" +
                            "§e/jjknpc buffs status §7- Check status\n" +
                            "§e/gamerule jjknpcBuffsEnabled §7- Toggle via gamerule"
                        ), false);
                        return 1;
                    }))
                .executes(context -> {
                    // Fallback for /jjknpc with nothing after it; it points the user to the buffs
                    // subtree.
                    context.getSource().m_288197_(() -> Component.m_237113_(
                        "§6JJK NPC System\n" +
                        "§e/jjknpc buffs §7- Manage buff system"
                    ), false);
                    return 1;
                })
        );
    }
}
