// Stand-in for the Pokémon mod's com.cobblemon.mod.common.pokemon.Pokemon: species, level, stats,
// types, health, owner and experience, as a test sets them.
package com.cobblemon.mod.common.pokemon;

import com.cobblemon.mod.common.api.pokemon.experience.ExperienceSource;
import com.cobblemon.mod.common.api.types.ElementalType;
import com.cobblemon.mod.common.entity.pokemon.PokemonEntity;

import net.minecraft.world.entity.LivingEntity;

public class Pokemon {
	private final String species;
	private final int level;
	private int attack = 50;
	private int maxHealth = 40;
	private int currentHealth = 40;
	private ElementalType primaryType = new ElementalType("Normal");
	private ElementalType secondaryType;
	private LivingEntity owner;
	private int experience;
	private FormData form = new FormData(64);
	private PokemonEntity entity;

	public Pokemon(String species, int level) {
		this.species = species;
		this.level = level;
	}

	public String getSpecies() { return species; }
	public int getLevel() { return level; }
	public int getAttack() { return attack; }
	public int getMaxHealth() { return maxHealth; }
	public int getCurrentHealth() { return currentHealth; }
	public void setCurrentHealth(int health) { currentHealth = Math.max(0, Math.min(health, maxHealth)); }
	public ElementalType getPrimaryType() { return primaryType; }
	public ElementalType getSecondaryType() { return secondaryType; }
	public FormData getForm() { return form; }
	public int getExperience() { return experience; }
	public LivingEntity getOwnerEntity() { return owner; }
	public boolean isPlayerOwned() { return owner instanceof net.minecraft.world.entity.player.Player; }
	public PokemonEntity getEntity() { return entity; }

	/**
	 * In this stub experience only adds to a counter: the source is ignored and the level, being
	 * final, never changes, unlike Cobblemon, where gained experience can raise the level.
	 */
	public void addExperience(ExperienceSource source, int xp) { experience += xp; }

	// The stand-in's own setters, for building a Pokémon.
	public Pokemon withStats(int attack, int maxHealth) {
		this.attack = attack;
		this.maxHealth = maxHealth;
		this.currentHealth = maxHealth;
		return this;
	}

	public Pokemon withTypes(String primary, String secondary) {
		primaryType = new ElementalType(primary);
		secondaryType = secondary == null ? null : new ElementalType(secondary);
		return this;
	}

	public Pokemon withOwner(LivingEntity owner) {
		this.owner = owner;
		return this;
	}

	public void setEntity(PokemonEntity entity) { this.entity = entity; }
}
