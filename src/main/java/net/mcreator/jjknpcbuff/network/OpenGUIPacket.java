package net.mcreator.jjknpcbuff.network;

import java.util.function.Supplier;

import net.mcreator.jjknpcbuff.config.EnhancedSpawnConfig;
import net.mcreator.jjknpcbuff.entity.RevengeEscalationSystem;
import net.mcreator.jjknpcbuff.entity.TimeScalingSystem;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.network.NetworkEvent;

/**
 * Client → Server: asks for the config screen. Sent by the F8 key and by the screen's Reload
 * button. It carries no data; the server answers with a SyncConfigPacket.
 */
public class OpenGUIPacket {

    public static void encode(OpenGUIPacket pkt, FriendlyByteBuf buf) {
    }

    public static OpenGUIPacket decode(FriendlyByteBuf buf) {
        return new OpenGUIPacket();
    }

    public static void handle(OpenGUIPacket pkt, Supplier<NetworkEvent.Context> ctxSupplier) {
        NetworkEvent.Context ctx = ctxSupplier.get();
        ctx.enqueueWork(() -> {
            ServerPlayer player = ctx.getSender();
            if (player == null) return;

            // Same gate and message as UpdateConfigPacket
            if (!mayUseGui(player)) {
                player.m_213846_(Component.m_237113_("§c✗ You need Creative Mode or OP permissions to use this GUI!"));
                return;
            }

            sendSync(player, EnhancedSpawnConfig.getInstance());
        });
        ctx.setPacketHandled(true);
    }

    /**
     * OP level 2, or Creative Mode for the owner of a single-player world (who has no OP level
     * while cheats are off). Creative Mode alone lets no other player of a server in.
     */
    static boolean mayUseGui(ServerPlayer player) {
        return player.m_20310_(2) || player.m_7500_() && player.m_20194_().m_7779_(player.m_36316_());
    }

    /**
     * Sends the player the config with the server's live figures: world days, time multiplier and
     * the highest revenge kill count.
     */
    static void sendSync(ServerPlayer player, EnhancedSpawnConfig config) {
        MinecraftServer server = player.m_20194_();
        long worldDays = TimeScalingSystem.getWorldDays(server);
        double timeMult = TimeScalingSystem.getTimeMultiplier(server, config);
        int revengeKills = RevengeEscalationSystem
            .getAllKillCounts(server).values().stream()
            .mapToInt(Long::intValue).max().orElse(0);
        SyncConfigPacket reply = SyncConfigPacket.fromServer(config, worldDays, timeMult, revengeKills);
        NetworkHandler.CHANNEL.sendTo(reply, player.f_8906_.f_9742_, NetworkDirection.PLAY_TO_CLIENT);
    }
}
