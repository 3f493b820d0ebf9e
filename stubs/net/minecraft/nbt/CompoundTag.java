// Stand-in for Minecraft's net.minecraft.nbt.CompoundTag: named values; numbers read back in any
// numeric form, a missing key reads as 0 or "".
package net.minecraft.nbt;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class CompoundTag {
	private final Map<String, Object> tags = new HashMap<>();

	public void putDouble(String key, double value) { tags.put(key, value); }
	public void putLong(String key, long value) { tags.put(key, value); }
	public void putInt(String key, int value) { tags.put(key, value); }
	public void putString(String key, String value) { tags.put(key, value); }
	public void putBoolean(String key, boolean value) { tags.put(key, value ? (byte) 1 : (byte) 0); }

	public double getDouble(String key) { return tags.get(key) instanceof Number n ? n.doubleValue() : 0.0; }
	public long getLong(String key) { return tags.get(key) instanceof Number n ? n.longValue() : 0L; }
	public int getInt(String key) { return tags.get(key) instanceof Number n ? n.intValue() : 0; }
	public boolean getBoolean(String key) { return tags.get(key) instanceof Number n && n.byteValue() != 0; }
	public String getString(String key) { return tags.get(key) instanceof String s ? s : ""; }

	public boolean contains(String key) { return tags.containsKey(key); }
	public void remove(String key) { tags.remove(key); }
	public Set<String> getAllKeys() { return tags.keySet(); }
}
