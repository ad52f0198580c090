// Stand-in for Minecraft, written for pet2d's calls.
package net.minecraft.nbt;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class CompoundTag implements Tag {
    /**
     * One private record stands in for Minecraft's separate string, byte and int-array tag
     * classes.
     */
    private record Value(byte getId, Object value) implements Tag {
    }

    private final Map<String, Tag> tags = new HashMap<>();

    @Override
    public byte getId() {
        return 10;
    }

    /**
     * Returns nothing here; Minecraft's put returns the tag it replaced.
     */
    public void m_128365_(String key, Tag tag) {
        tags.put(key, tag);
    }

    public void m_128359_(String key, String value) {
        tags.put(key, new Value((byte) 8, value));
    }

    public void m_128379_(String key, boolean value) {
        tags.put(key, new Value((byte) 1, (byte) (value ? 1 : 0)));
    }

    public void m_128362_(String key, UUID id) {
        long most = id.getMostSignificantBits();
        long least = id.getLeastSignificantBits();
        tags.put(key, new Value((byte) 11, new int[] {(int) (most >> 32), (int) most, (int) (least >> 32), (int) least}));
    }

    public boolean m_128441_(String key) {
        return tags.containsKey(key);
    }

    public boolean m_128425_(String key, int type) {
        Tag tag = tags.get(key);
        return tag != null && tag.getId() == type;
    }

    public boolean m_128456_() {
        return tags.isEmpty();
    }

    public String m_128461_(String key) {
        return m_128425_(key, 8) ? (String) ((Value) tags.get(key)).value() : "";
    }

    public boolean m_128471_(String key) {
        return m_128425_(key, 1) && (byte) ((Value) tags.get(key)).value() != 0;
    }

    public boolean m_128403_(String key) {
        return m_128425_(key, 11) && ((int[]) ((Value) tags.get(key)).value()).length == 4;
    }

    public UUID m_128342_(String key) {
        int[] a = (int[]) ((Value) tags.get(key)).value();
        return new UUID((long) a[0] << 32 | a[1] & 0xFFFFFFFFL, (long) a[2] << 32 | a[3] & 0xFFFFFFFFL);
    }

    /** The list under key when its elements have the given type (or it is empty), else a new empty list. */
    public ListTag m_128437_(String key, int type) {
        if (tags.get(key) instanceof ListTag list && (list.isEmpty() || list.elementType() == type)) {
            return list;
        }
        return new ListTag();
    }
}
