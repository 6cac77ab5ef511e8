// Stand-in for Minecraft: the attributes a living entity has, with the game's defaults and ranges.
package net.minecraft.world.entity.ai.attributes;

import java.util.List;

public class Attributes {
    public static final Attribute f_22276_ = new Attribute("max_health", 20.0, 1.0, 1024.0);
    public static final Attribute f_22278_ = new Attribute("knockback_resistance", 0.0, 0.0, 1.0);
    public static final Attribute f_22279_ = new Attribute("movement_speed", 0.7, 0.0, 1024.0);
    public static final Attribute f_22281_ = new Attribute("attack_damage", 2.0, 0.0, 2048.0);
    public static final Attribute f_22284_ = new Attribute("armor", 0.0, 0.0, 30.0);
    public static final Attribute f_22285_ = new Attribute("armor_toughness", 0.0, 0.0, 20.0);

    /**
     * Minecraft has no such list. It also declares more attributes than these six, such as follow
     * range and attack speed.
     */
    public static final List<Attribute> ALL = List.of(f_22276_, f_22284_, f_22285_, f_22281_, f_22278_, f_22279_);
}
