// Stand-in for Minecraft: an entity with health, attributes and status effects.
package net.minecraft.world.entity;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.entity.living.LivingEvent;

public abstract class LivingEntity extends Entity {
    private final Map<Attribute, AttributeInstance> attributes = new LinkedHashMap<>();
    private final Map<MobEffect, MobEffectInstance> effects = new LinkedHashMap<>();
    private float health;

    protected LivingEntity(EntityType<?> type, Level level) {
        super(type, level);
        Attributes.ALL.forEach(a -> attributes.put(a, new AttributeInstance(a)));
        this.health = m_21233_();
    }

    public AttributeInstance m_21051_(Attribute attribute) {
        return attributes.get(attribute);
    }

    public float m_21233_() {
        return (float) attributes.get(Attributes.f_22276_).m_22135_();
    }

    public float m_21223_() {
        return health;
    }

    public void m_21153_(float health) {
        this.health = Math.max(0f, Math.min(health, m_21233_()));
    }

    public boolean m_7292_(MobEffectInstance effect) {
        MobEffectInstance current = effects.get(effect.getEffect());
        if (current != null && !effect.replaces(current)) return false;
        effects.put(effect.getEffect(), effect);
        return true;
    }

    public boolean m_21023_(MobEffect effect) {
        return effects.containsKey(effect);
    }

    public MobEffectInstance m_21124_(MobEffect effect) {
        return effects.get(effect);
    }

    public Collection<MobEffectInstance> getActiveEffects() {
        return effects.values();
    }

    /**
     * Also takes the attributes' base values and modifiers, then the current health and the active
     * effects, as the game's save of a living entity does.
     */
    @Override
    public void restoreFrom(Entity saved) {
        super.restoreFrom(saved);
        LivingEntity living = (LivingEntity) saved;
        attributes.forEach((attribute, instance) -> instance.restoreFrom(living.attributes.get(attribute)));
        health = living.health;
        living.effects.forEach((effect, instance) -> effects.put(effect, instance.copy()));
    }

    /**
     * One server tick: effects count down, then Forge's living tick event is posted.
     */
    public void tick() {
        effects.values().removeIf(effect -> !effect.tick());
        MinecraftForge.EVENT_BUS.post(new LivingEvent.LivingTickEvent(this));
    }

    /**
     * Dies unless a listener cancels the death; the dead entity leaves its level.
     */
    public void die(DamageSource source) {
        if (MinecraftForge.EVENT_BUS.post(new LivingDeathEvent(this, source))) return;
        health = 0f;
        if (m_9236_() != null) m_9236_().removeEntity(this);
    }
}
