/*
 * Filters natural spawns of mobs whose registry id contains "jujutsucraft", leaving other spawn
 * types and other mods' mobs untouched. On FinalizeSpawn it first cancels the spawn if the config
 * rejects the level's current day time. If the time passes, it asks the config, with one shared
 * Random, whether the mob's name without its namespace may spawn.
 */
package net.mcreator.jjknpcbuff.handlers;

import java.util.Random;

import net.mcreator.jjknpcbuff.config.EnhancedSpawnConfig;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraftforge.event.entity.living.MobSpawnEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.ForgeRegistries;

@Mod.EventBusSubscriber
public class SpawnEventHandler {

    private static final Random RANDOM = new Random();

    @SubscribeEvent
    public static void onCheckSpawn(MobSpawnEvent.FinalizeSpawn event) {

        // Only natural world spawns are filtered
        if (event.getSpawnType() != MobSpawnType.NATURAL) return;

        Mob entity = event.getEntity();
        ServerLevelAccessor levelAccessor = event.getLevel();
        ResourceLocation registryKey = ForgeRegistries.ENTITY_TYPES.getKey(entity.m_6095_());
        if (registryKey == null) return;

        String fullId = registryKey.toString().toLowerCase();
        if (!fullId.contains("jujutsucraft")) return;

        EnhancedSpawnConfig config = EnhancedSpawnConfig.getInstance();

        // The time check comes first, so a spawn rejected for its time is cancelled without
        // drawing a random number.
        if (!config.canSpawnAtTime(levelAccessor.m_6018_().m_46468_())) {
            event.setSpawnCancelled(true);
            return;
        }

        // fullId is already lowercased, so the config always receives a lowercase path such as
        // "sorcerer".
        String entityName = getSimpleEntityName(fullId);
        if (!config.shouldSpawn(entityName, RANDOM)) {
            event.setSpawnCancelled(true);
        }
    }

    private static String getSimpleEntityName(String fullId) {
        // "jujutsucraft:sorcerer" → "sorcerer"
        if (fullId.contains(":")) {
            String[] parts = fullId.split(":");
            return parts[1];
        }
        return fullId;
    }
}
