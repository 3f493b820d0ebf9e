/*
 * Handles the death of a wild Pokémon, meaning one with no owner: a Pokémon that last hurt it
 * gains experience, and energy items drop at the body. The drop item follows the victim's primary
 * type, while normal, flying and steel fall back to a stored atkType value, and dragons instead
 * drop one of each of the seven energies. Dirt marks that nothing further drops, set both by the
 * dragon case and by unknown atkType codes. The number of drops rises with the victim's attack
 * stat.
 */
package com.velmedor.cobblemonfury.procedures;

import com.cobblemon.mod.common.api.pokemon.experience.SidemodExperienceSource;
import com.cobblemon.mod.common.entity.pokemon.PokemonEntity;
import com.velmedor.cobblemonfury.init.ModItems;
import com.velmedor.cobblemonfury.procedures.utils.McUtils;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.entity.living.LivingDeathEvent;

@EventBusSubscriber
public class EntityDies
{
	private static final McUtils m = new McUtils();

	@SubscribeEvent public static void onEntityDeath(LivingDeathEvent event)
	{
		if (event.getEntity() instanceof PokemonEntity p)
		{
			// Owned Pokémon give no experience and drop nothing.
			if (p.getOwner() == null)
			{
				if (p.getLastHurtByMob() instanceof PokemonEntity killerPoke)
				{
					// Experience is base yield times level divided by 3, rounded down: a yield of
					// 64 at level 10 gives 640 / 3 = 213.
					killerPoke.getPokemon().addExperience(new SidemodExperienceSource("cobblemonfury"),
							p.getPokemon().getForm().getBaseExperienceYield() * p.getPokemon().getLevel() / 3);
				}
				// Stone is the drop for any primary type not listed in the switch.
				Item energyToDrop = Items.STONE;
				// The type name is lowercased so the lowercase case labels match.
				String type = p.getPokemon().getPrimaryType().getName().toLowerCase();
				switch (type)
				{
				case "fire" -> energyToDrop = ModItems.E_FIRE.get();
				case "electric" -> energyToDrop = ModItems.E_ELEC.get();
				case "water", "ice" -> energyToDrop = ModItems.E_WATER.get();
				case "rock", "fighting", "ground" -> energyToDrop = ModItems.E_STONE.get();
				case "grass", "bug" -> energyToDrop = ModItems.E_PLANT.get();
				case "psychic", "fairy" -> energyToDrop = ModItems.E_PSY.get();
				case "poison", "ghost", "dark" -> energyToDrop = ModItems.E_DARK.get();
				case "normal", "flying", "steel" -> energyToDrop = getAtkTypeEnergy(p);
				// A dragon drops one of each energy, then nothing more (dirt).
				case "dragon" -> { dropAll(p); energyToDrop = Items.DIRT; }
				}

				// Drops spawn only on the server level, each as its own single-item entity with a
				// pickup delay of 10.
				if(energyToDrop != Items.DIRT)
					if (event.getEntity().level() instanceof ServerLevel level)
						{
						    for (int i = 0; i < calculateDropNb(p); i++)
						    {
							    ItemEntity entityToSpawn = new ItemEntity(level, p.getX(),p.getY(),p.getZ(), new ItemStack(energyToDrop));
							    entityToSpawn.setPickUpDelay(10);
							    level.addFreshEntity(entityToSpawn);
						    }
						}
			}
		}
	}

	/**
	 * Attack bands set the drop count: an attack of 120 falls in the 80 to 149 band and yields 3,
	 * while 250 or more yields the maximum of 6.
	 */
	private static int calculateDropNb(PokemonEntity p)
	{
		int atk = p.getPokemon().getAttack();
		if(atk < 30)
			return 1;
		else if(atk < 80)
			return 2;
		else if(atk < 150)
			return 3;
		else if(atk < 200)
			return 4;
		else if(atk < 250)
			return 5;
		else if(atk >= 250)
			return 6;
		return 1;
	}

	private static Item getAtkTypeEnergy(PokemonEntity p)
	{
		// The stored number is truncated to int; codes 1 to 15 map to energies in pairs or one
		// triple, and any other code gives dirt, which suppresses the drop entirely.
		switch ((int) m.getNumberNbt(p, "atkType"))
		{
		case 1: case 2:
			return ModItems.E_FIRE.get();

		case 3: case 4:
			return ModItems.E_WATER.get();

		case 7: case 8:
			return ModItems.E_ELEC.get();

		case 10: case 11:
			return ModItems.E_PLANT.get();

		case 9: case 12:
				case 13:
			return ModItems.E_STONE.get();

		case 14: case 15:
			return ModItems.E_PSY.get();

		case 5: case 6:
			return ModItems.E_DARK.get();
		}
		return Items.DIRT;
	}

	/**
	 * Spawns one of each of the seven energy items at the entity's position, with the same pickup
	 * delay as normal drops, only on a server level.
	 */
	private static void dropAll(Entity p)
	{
		if(p.level()instanceof ServerLevel s)
		{
			ItemEntity darkDrop = new ItemEntity(p.level(), p.getX(),p.getY(),p.getZ(), new ItemStack(ModItems.E_DARK.get()));
		    darkDrop.setPickUpDelay(10);
			s.addFreshEntity(darkDrop);
			ItemEntity fireDrop = new ItemEntity(p.level(), p.getX(),p.getY(),p.getZ(), new ItemStack(ModItems.E_FIRE.get()));
		    fireDrop.setPickUpDelay(10);
			s.addFreshEntity(fireDrop);
			ItemEntity plantDrop = new ItemEntity(p.level(), p.getX(),p.getY(),p.getZ(), new ItemStack(ModItems.E_PLANT.get()));
		    plantDrop.setPickUpDelay(10);
			s.addFreshEntity(plantDrop);
			ItemEntity stoneDrop = new ItemEntity(p.level(), p.getX(),p.getY(),p.getZ(), new ItemStack(ModItems.E_STONE.get()));
		    stoneDrop.setPickUpDelay(10);
			s.addFreshEntity(stoneDrop);
			ItemEntity psyDrop = new ItemEntity(p.level(), p.getX(),p.getY(),p.getZ(), new ItemStack(ModItems.E_PSY.get()));
		    psyDrop.setPickUpDelay(10);
			s.addFreshEntity(psyDrop);
			ItemEntity elecDrop = new ItemEntity(p.level(), p.getX(),p.getY(),p.getZ(), new ItemStack(ModItems.E_ELEC.get()));
		    elecDrop.setPickUpDelay(10);
			s.addFreshEntity(elecDrop);
			ItemEntity waterDrop = new ItemEntity(p.level(), p.getX(),p.getY(),p.getZ(), new ItemStack(ModItems.E_WATER.get()));
		    waterDrop.setPickUpDelay(10);
			s.addFreshEntity(waterDrop);
		}
	}
}
