// Stand-in for the Pokémon mod's SidemodExperienceSource: experience given by another mod.
package com.cobblemon.mod.common.api.pokemon.experience;

public record SidemodExperienceSource(String sidemodId) implements ExperienceSource {
}
