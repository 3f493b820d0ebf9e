// Stand-in for the Pokémon mod's com.cobblemon.mod.common.api.pokemon.experience.ExperienceSource.
package com.cobblemon.mod.common.api.pokemon.experience;

public interface ExperienceSource {
}
