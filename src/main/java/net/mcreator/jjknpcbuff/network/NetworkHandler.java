/*
 * Creates one Forge SimpleChannel for the mod and registers its three packet types during common
 * setup. Message ids come from a counter that is incremented on each registration, so the order of
 * the registerMessage calls fixes each packet's id. Client and server must register in the same
 * order. SyncConfigPacket is handled only on the client.
 */
package net.mcreator.jjknpcbuff.network;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.simple.SimpleChannel;

@Mod.EventBusSubscriber(modid = "jjknpcbuff", bus = Mod.EventBusSubscriber.Bus.MOD)
public class NetworkHandler {

    /**
     * Both version predicates compare against this exact string, so a peer sending any other value
     * has the channel refused.
     */
    private static final String PROTOCOL_VERSION = "1";

    public static final SimpleChannel CHANNEL = NetworkRegistry.newSimpleChannel(
        new ResourceLocation("jjknpcbuff", "main"),
        () -> PROTOCOL_VERSION,
        PROTOCOL_VERSION::equals,
        PROTOCOL_VERSION::equals
    );

    /**
     * With the current order, the ids are 0 for OpenGUIPacket, 1 for SyncConfigPacket and 2 for
     * UpdateConfigPacket. Reordering the calls changes these ids.
     */
    private static int packetId = 0;

    private static int id() {
        return packetId++;
    }

    @SubscribeEvent
    public static void onCommonSetup(FMLCommonSetupEvent event) {
        // enqueueWork defers registration to the main thread, after the parallel setup phase.
        event.enqueueWork(NetworkHandler::register);
    }

    public static void register() {
        CHANNEL.registerMessage(id(), OpenGUIPacket.class,
            OpenGUIPacket::encode,
            OpenGUIPacket::decode,
            OpenGUIPacket::handle);

        // Config sync is handled only on the client
        CHANNEL.registerMessage(id(), SyncConfigPacket.class,
            SyncConfigPacket::encode,
            SyncConfigPacket::decode,
            (pkt, ctx) -> DistExecutor.unsafeRunWhenOn(
                Dist.CLIENT,
                () -> () -> SyncConfigPacket.handle(pkt, ctx)
            ));

        CHANNEL.registerMessage(id(), UpdateConfigPacket.class,
            UpdateConfigPacket::encode,
            UpdateConfigPacket::decode,
            UpdateConfigPacket::handle);

        System.out.println("[JJK NPC Buff] Network channels registered!");
    }
}
