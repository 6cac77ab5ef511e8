// Stand-in for Minecraft: a compound of named tag values. Booleans are kept as bytes and printed as
// the game prints its tags ("1b", "120L", "\"text\"").
package net.minecraft.nbt;

import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

public class CompoundTag implements Tag {
    /**
     * Keys stay sorted here, so m_128431_ lists them in key order; the game keeps a hash map with
     * no defined key order.
     */
    private final Map<String, Object> tags = new TreeMap<>();

    public Set<String> m_128431_() {
        return tags.keySet();
    }

    public boolean m_128456_() {
        return tags.isEmpty();
    }

    public boolean m_128441_(String key) {
        return tags.containsKey(key);
    }

    public void m_128365_(String key, Tag value) {
        tags.put(key, value);
    }

    public void m_128473_(String key) {
        tags.remove(key);
    }

    public void m_128379_(String key, boolean value) {
        tags.put(key, (byte) (value ? 1 : 0));
    }

    public void m_128356_(String key, long value) {
        tags.put(key, value);
    }

    public void m_128359_(String key, String value) {
        tags.put(key, value);
    }

    public boolean m_128471_(String key) {
        return tags.get(key) instanceof Number n && n.byteValue() != 0;
    }

    public long m_128454_(String key) {
        return tags.get(key) instanceof Number n ? n.longValue() : 0L;
    }

    public String m_128461_(String key) {
        return tags.get(key) instanceof String s ? s : "";
    }

    /**
     * A missing compound reads as a new empty one that is not stored.
     */
    public CompoundTag m_128469_(String key) {
        return tags.get(key) instanceof CompoundTag c ? c : new CompoundTag();
    }

    @Override
    public CompoundTag copy() {
        CompoundTag copy = new CompoundTag();
        tags.forEach((key, value) -> copy.tags.put(key, value instanceof Tag t ? t.copy() : value));
        return copy;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("{");
        tags.forEach((key, value) -> {
            if (sb.length() > 1) sb.append(',');
            sb.append(key).append(':');
            if (value instanceof Byte b) sb.append(b).append('b');
            else if (value instanceof Long l) sb.append(l).append('L');
            else if (value instanceof String s) sb.append('"').append(s.replace("\"", "\\\"")).append('"');
            else sb.append(value);
        });
        return sb.append('}').toString();
    }
}
