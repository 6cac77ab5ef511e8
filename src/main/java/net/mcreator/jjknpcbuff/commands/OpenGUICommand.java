/*
 * Registers a /jjkspawn command restricted to sources with permission level 2. Running it sends
 * back a fixed hint message and opens nothing. register must receive the dispatcher during command
 * registration for the command to exist.
 */
package net.mcreator.jjknpcbuff.commands;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.context.CommandContext;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.network.chat.Component;

/**
 * Command to open the Enhanced Configuration GUI
 */
public class OpenGUICommand {
    
    public static void register(CommandDispatcher<CommandSourceStack> dispatcher) {
        dispatcher.register(
            // /jjkspawn - Inform about F8 key
            Commands.m_82127_("jjkspawn")
                .requires(source -> source.m_6761_(2)) // OP level 2
                .executes(OpenGUICommand::execute)
        );
    }
    
    /**
     * Returns 1, Brigadier's count of one successful run. The message starts with a § colour code.
     */
    private static int execute(CommandContext<CommandSourceStack> context) {
        context.getSource().m_288197_(() -> Component.m_237113_("§aUse F8 to open GUI or get in creative mode"), false);
        return 1;
    }
}
