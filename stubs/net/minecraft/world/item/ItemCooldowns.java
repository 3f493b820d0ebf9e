// Stand-in for Minecraft's net.minecraft.world.item.ItemCooldowns: per-item cooldowns counted in
// the owner's ticks.
package net.minecraft.world.item;

import java.util.HashMap;
import java.util.Map;

public class ItemCooldowns {
	private final Map<Item, Integer> cooldowns = new HashMap<>();

	public void addCooldown(Item item, int ticks) { cooldowns.put(item, ticks); }

	public boolean isOnCooldown(Item item) { return cooldowns.getOrDefault(item, 0) > 0; }

	public void tick() {
		cooldowns.replaceAll((item, left) -> left - 1);
		cooldowns.values().removeIf(left -> left <= 0);
	}
}
