// Stand-in for Minecraft: the status effects the mod gives.
package net.minecraft.world.effect;

/**
 * Unlike the game's, these effects are plain objects in no registry.
 */
public class MobEffects {
    public static final MobEffect f_19596_ = new MobEffect("speed");
    public static final MobEffect f_19598_ = new MobEffect("haste");
    public static final MobEffect f_19600_ = new MobEffect("strength");
    public static final MobEffect f_19601_ = new MobEffect("instant_health");
    public static final MobEffect f_19605_ = new MobEffect("regeneration");
    public static final MobEffect f_19606_ = new MobEffect("resistance");
    public static final MobEffect f_19607_ = new MobEffect("fire_resistance");
    public static final MobEffect f_19608_ = new MobEffect("water_breathing");
    public static final MobEffect f_19617_ = new MobEffect("absorption");
    public static final MobEffect f_19619_ = new MobEffect("glowing");
}
