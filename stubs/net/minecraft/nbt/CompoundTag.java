// Stand-in for Minecraft's net.minecraft.nbt.CompoundTag: named values; numbers read back in any
// numeric form, a missing key reads as 0 or "".
package net.minecraft.nbt;

import java.util.HashMap;
import java.util.Map;

public class CompoundTag {
	private final Map<String, Object> tags = new HashMap<>();

	public void putDouble(String key, double value) { tags.put(key, value); }
	public void putString(String key, String value) { tags.put(key, value); }

	public long getLong(String key) { return tags.get(key) instanceof Number n ? n.longValue() : 0L; }
	public String getString(String key) { return tags.get(key) instanceof String s ? s : ""; }

	public boolean contains(String key) { return tags.containsKey(key); }
	public void remove(String key) { tags.remove(key); }
}
