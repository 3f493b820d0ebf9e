// Stand-in for the Pokémon mod's com.cobblemon.mod.common.CobblemonMemories.
package com.cobblemon.mod.common;

import net.minecraft.world.entity.ai.memory.MemoryModuleType;

public class CobblemonMemories {
	public static final MemoryModuleType<Boolean> POKEMON_SLEEPING = new MemoryModuleType<>("pokemon_sleeping");
}
