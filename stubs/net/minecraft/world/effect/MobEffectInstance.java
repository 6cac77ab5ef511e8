// Stand-in for Minecraft: an effect on an entity, with its amplifier (0 is level I) and remaining
// ticks (-1 lasts for ever).
package net.minecraft.world.effect;

public class MobEffectInstance {
    private final MobEffect effect;
    private int duration;
    private final int amplifier;

    public MobEffectInstance(MobEffect effect, int duration, int amplifier, boolean ambient, boolean visible,
                             boolean showIcon) {
        this.effect = effect;
        this.duration = duration;
        this.amplifier = amplifier;
    }

    public MobEffectInstance(MobEffect effect, int duration, int amplifier, boolean ambient, boolean visible) {
        this(effect, duration, amplifier, ambient, visible, visible);
    }

    public MobEffectInstance copy() {
        return new MobEffectInstance(effect, duration, amplifier, false, false);
    }

    public MobEffect getEffect() {
        return effect;
    }

    public int m_19564_() {
        return amplifier;
    }

    public boolean isInfiniteDuration() {
        return duration == -1;
    }

    /**
     * Counts one tick down; false once the effect has run out.
     */
    public boolean tick() {
        if (isInfiniteDuration()) return true;
        return --duration > 0;
    }

    /**
     * Whether this effect, given to an entity that has {@code current}, takes its place: a
     * stronger one does, and so does an equal one that lasts longer.
     */
    public boolean replaces(MobEffectInstance current) {
        if (amplifier != current.amplifier) return amplifier > current.amplifier;
        if (current.isInfiniteDuration()) return false;
        return isInfiniteDuration() || duration > current.duration;
    }

    @Override
    public String toString() {
        return effect + " amp " + amplifier + (isInfiniteDuration() ? "" : " (" + duration + " ticks)");
    }
}
