// Minecraft stand-in.
package net.minecraft.nbt;

import java.util.*;

public class CompoundTag extends HashMap<String, Object> {
    public boolean contains(String key) { return containsKey(key); }
    public boolean getBoolean(String key) { return get(key) instanceof Boolean b && b; }
    public void putBoolean(String key, boolean value) { put(key, value); }
    public long getLong(String key) { return get(key) instanceof Long l ? l : 0L; }
    public void putLong(String key, long value) { put(key, value); }
    public boolean hasUUID(String key) { return get(key) instanceof UUID; }
    /**
     * A missing key gives null here; Minecraft's getUUID fails on it.
     */
    public UUID getUUID(String key) { return (UUID) get(key); }
    public void putUUID(String key, UUID value) { put(key, value); }
}
