// Stand-in for the Pokémon mod's com.cobblemon.mod.common.api.types.ElementalType: a type by name
// ("Fire", "Water"...).
package com.cobblemon.mod.common.api.types;

public record ElementalType(String name) {
	public String getName() { return name; }
}
