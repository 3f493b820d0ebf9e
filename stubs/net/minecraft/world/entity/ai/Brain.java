// Stand-in for Minecraft's net.minecraft.world.entity.ai.Brain: holds memories; it runs no
// behaviours here.
package net.minecraft.world.entity.ai;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.world.entity.ai.memory.MemoryModuleType;

public class Brain<E> {
	private final Map<MemoryModuleType<?>, Object> memories = new HashMap<>();

	public <U> void setMemory(MemoryModuleType<U> type, U value) { memories.put(type, value); }

	/**
	 * Does nothing here; Minecraft's clears all behaviours.
	 */
	public void removeAllBehaviors() {
	}
}
