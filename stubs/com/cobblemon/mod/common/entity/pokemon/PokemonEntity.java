// Stand-in for the Pokémon mod's com.cobblemon.mod.common.entity.pokemon.PokemonEntity: a mob that
// wraps a Pokemon; its display name is the species name, its owner the Pokemon's owner. It wanders
// with a RandomStrollGoal, as the mod expects a Pokémon's default goals to. A test builds one with
// the constructor; its type does not make one on its own.
package com.cobblemon.mod.common.entity.pokemon;

import com.cobblemon.mod.common.block.entity.PokemonPastureBlockEntity;
import com.cobblemon.mod.common.pokemon.Pokemon;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.attributes.DefaultAttributes;
import net.minecraft.world.entity.ai.goal.RandomStrollGoal;
import net.minecraft.world.level.Level;

public class PokemonEntity extends PathfinderMob {
	public static final EntityType<PokemonEntity> TYPE = BuiltInRegistries.ENTITY_TYPE.register(
			ResourceLocation.fromNamespaceAndPath("cobblemon", "pokemon"),
			EntityType.Builder.<PokemonEntity>of((type, level) -> null, MobCategory.CREATURE).sized(0.9F, 0.9F).build("pokemon"));

	static {
		DefaultAttributes.put(TYPE, createMobAttributes().add(Attributes.MOVEMENT_SPEED, 0.35).build());
	}

	private final Pokemon pokemon;
	private PokemonPastureBlockEntity.Tethering tethering;

	public PokemonEntity(Level level, Pokemon pokemon) {
		super(TYPE, level);
		this.pokemon = pokemon;
		pokemon.setEntity(this);
	}

	@Override
	protected void registerGoals() {
		goalSelector.addGoal(5, new RandomStrollGoal(this, 1.0));
	}

	public Pokemon getPokemon() { return pokemon; }

	/** The Pokemon's owner, or null for a wild one. */
	public LivingEntity getOwner() { return pokemon.getOwnerEntity(); }

	public PokemonPastureBlockEntity.Tethering getTethering() { return tethering; }

	public void setTethering(PokemonPastureBlockEntity.Tethering tethering) { this.tethering = tethering; }

	/** Plays the species' cry; the stand-in has no sound for it. */
	public void cry() {
	}

	@Override
	public Component getName() { return Component.literal(pokemon.getSpecies()); }
}
