// Stand-in for the Pokémon mod's com.cobblemon.mod.common.pokemon.FormData.
package com.cobblemon.mod.common.pokemon;

public record FormData(int baseExperienceYield) {
	public int getBaseExperienceYield() { return baseExperienceYield; }
}
