package net.mcreator.jjknpcbuff.entity;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.LivingEntity;
import net.minecraftforge.event.entity.EntityEvent;
import net.minecraftforge.event.entity.EntityJoinLevelEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Mirrors the buff set and boss names into each entity's persistent data under "JJKData", so they
 * come back after the entity is reloaded.
 */
@Mod.EventBusSubscriber
public class CursePersistenceHandler {

    
    // Load data from persistent NBT
    @SubscribeEvent
    public static void onEntityLoad(EntityJoinLevelEvent event) {
        // Restores the marks written by onEntitySave. It runs on the same side checks as the buff
        // system.
        if (event.getLevel().m_5776_()) 
            return;
        if (!(event.getEntity() instanceof LivingEntity entity)) 
            return;

        CompoundTag persistentData = entity.getPersistentData();
        CompoundTag jjkData = persistentData.m_128469_("JJKData");

        // Restore buff status
        if (jjkData.m_128471_("Buffed")) {
            SpecialGradeCurseBuffSystem.BUFFED_ENTITIES.add(entity.m_20148_());
        }

        if (jjkData.m_128471_("IsBoss")) {
            String bossName = jjkData.m_128461_("BossName");
            // A boss flag with no stored name leaves the entity's current name untouched.
            if (!bossName.isEmpty()) {
                entity.m_6593_(Component.m_237113_(bossName)); 
                entity.m_20340_(true);
            }
        }
    }

    // Save data to persistent NBT
    @SubscribeEvent
    public static void onEntitySave(EntityEvent event) {
        if (!(event.getEntity() instanceof LivingEntity entity)) return;
        
        CompoundTag persistentData = entity.getPersistentData();
        CompoundTag jjkData = new CompoundTag();
        
        // Boss names are marked with a crown
        if (entity.m_7770_() != null && entity.m_7770_().getString().contains("\ud83d\udc51")) {
            jjkData.m_128379_("IsBoss", true);
            jjkData.m_128359_("BossName", entity.m_7770_().getString());
        }
        
        // Buff status. A buff lasts, so a mark not yet read back into the set after a reload stays
        if (SpecialGradeCurseBuffSystem.BUFFED_ENTITIES.contains(entity.m_20148_())
                || persistentData.m_128469_("JJKData").m_128471_("Buffed")) {
            jjkData.m_128379_("Buffed", true);
        }
        
        // Save; with no marks left, the old ones go too
        if (!jjkData.m_128456_()) {
            persistentData.m_128365_("JJKData", jjkData);
        } else {
            persistentData.m_128473_("JJKData");
        }
    }
}
