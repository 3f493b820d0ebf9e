// Stand-in for the Pokémon mod's PokemonPastureBlockEntity; only its Tethering (a Pokémon tied to
// a pasture) is used.
package com.cobblemon.mod.common.block.entity;

import net.minecraft.core.BlockPos;

public class PokemonPastureBlockEntity {
	/** A Pokémon's tie to the pasture block at a position. */
	public record Tethering(BlockPos pasturePos) {
	}
}
