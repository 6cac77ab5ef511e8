// Stand-in for Minecraft: one attribute of one entity. Its value is computed as the game does:
// base plus every ADDITION, plus that sum times each MULTIPLY_BASE, times (1 + each
// MULTIPLY_TOTAL), kept within the attribute's range.
package net.minecraft.world.entity.ai.attributes;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

public class AttributeInstance {
    private final Attribute attribute;
    private double baseValue;
    private final Map<UUID, AttributeModifier> modifiers = new LinkedHashMap<>();

    public AttributeInstance(Attribute attribute) {
        this.attribute = attribute;
        this.baseValue = attribute.getDefaultValue();
    }

    public double m_22115_() {
        return baseValue;
    }

    /**
     * Only the field changes in this stub. Minecraft's setter also marks the instance dirty, so
     * its cached value is recomputed and the change is synced.
     */
    public void m_22100_(double value) {
        this.baseValue = value;
    }

    public void m_22120_(UUID id) {
        modifiers.remove(id);
    }

    public void m_22125_(AttributeModifier modifier) {
        if (modifiers.containsKey(modifier.getId())) {
            throw new IllegalArgumentException("Modifier is already applied on this attribute!");
        }
        modifiers.put(modifier.getId(), modifier);
    }

    public void restoreFrom(AttributeInstance saved) {
        baseValue = saved.baseValue;
        modifiers.clear();
        modifiers.putAll(saved.modifiers);
    }

    /**
     * This stub recomputes the value on every call. Minecraft caches the result until a change
     * marks the instance dirty.
     */
    public double m_22135_() {
        double added = baseValue;
        for (AttributeModifier m : modifiers.values()) {
            if (m.getOperation() == AttributeModifier.Operation.ADDITION) added += m.getAmount();
        }
        double value = added;
        for (AttributeModifier m : modifiers.values()) {
            if (m.getOperation() == AttributeModifier.Operation.MULTIPLY_BASE) value += added * m.getAmount();
        }
        for (AttributeModifier m : modifiers.values()) {
            if (m.getOperation() == AttributeModifier.Operation.MULTIPLY_TOTAL) value *= 1.0 + m.getAmount();
        }
        return attribute.sanitizeValue(value);
    }
}
