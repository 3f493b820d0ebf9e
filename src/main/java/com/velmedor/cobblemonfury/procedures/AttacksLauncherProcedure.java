/*
 * Runs once per player tick on the server and makes nearby Pokémon act. While the player's
 * cooldown in count is above zero, the tick only decrements it. Otherwise every Pokémon within 30
 * blocks is checked. A wild Pokémon claimed by this player launches the attack looked up by its
 * display name in attackDispatchMap, which the static initializer fills from the ModVariables name
 * sets. The player's own Pokémon show a heart and may join in through allyLauncher. Handling a
 * Pokémon resets the player's cooldown to 36, and the RandomS and RandomM entries pick an attack
 * from a stored atkType from 1 to 15.
 */
package com.velmedor.cobblemonfury.procedures;

import com.cobblemon.mod.common.entity.pokemon.PokemonEntity;
import com.velmedor.cobblemonfury.ModVariables;
import com.velmedor.cobblemonfury.procedures.attacks.Attacks;
import com.velmedor.cobblemonfury.procedures.attacks.DarkAttacks;
import com.velmedor.cobblemonfury.procedures.attacks.ElecAttacks;
import com.velmedor.cobblemonfury.procedures.attacks.FightAttacks;
import com.velmedor.cobblemonfury.procedures.attacks.FireAttacks;
import com.velmedor.cobblemonfury.procedures.attacks.IceAttacks;
import com.velmedor.cobblemonfury.procedures.attacks.PlantAttacks;
import com.velmedor.cobblemonfury.procedures.attacks.PsyAttacks;
import com.velmedor.cobblemonfury.procedures.attacks.StoneAttacks;
import com.velmedor.cobblemonfury.procedures.attacks.WaterAttacks;
import com.velmedor.cobblemonfury.procedures.utils.AttackUtils;
import com.velmedor.cobblemonfury.procedures.utils.McUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.tick.PlayerTickEvent;

import org.apache.commons.lang3.function.TriConsumer;

@EventBusSubscriber
public class AttacksLauncherProcedure
{
	// Attack instances
	private static final FireAttacks			fireAttacks		= new FireAttacks();
	private static final StoneAttacks			stoneAttacks	= new StoneAttacks();
	private static final DarkAttacks			darkAttacks		= new DarkAttacks();
	private static final PlantAttacks			plantAttacks	= new PlantAttacks();
	private static final PsyAttacks				psyAttacks		= new PsyAttacks();
	private static final ElecAttacks			elecAttacks		= new ElecAttacks();
	private static final FightAttacks			fightAttacks	= new FightAttacks();
	private static final IceAttacks				iceAttacks		= new IceAttacks();
	private static final WaterAttacks			waterAttacks	= new WaterAttacks();
	private static final Attacks				atk				= new Attacks();
	private static final AttackUtils			a				= new AttackUtils();
	private static final McUtils				m				= new McUtils();
	// Loop cooldown, per player UUID
	private static final Map<String, Integer>	count			= new HashMap<String, Integer>();
	// Display name -> attack launcher
	private static final Map<String, TriConsumer<ServerLevel, Entity, Entity>>	attackDispatchMap = new HashMap<String, TriConsumer<ServerLevel, Entity, Entity>>();
	
	/**
	 * HashMap.put replaces earlier entries, so a name found in several sets keeps the last
	 * registration; the random launchers come last and win any overlap.
	 */
	static
	{
		// Fire
		register(ModVariables.fireS1, fireAttacks::launcherS1);
		register(ModVariables.fireS2, fireAttacks::launcherS2);
		register(ModVariables.fireM1, fireAttacks::launcherM1);
		register(ModVariables.fireM2, fireAttacks::launcherM2);
		// Ice
		register(ModVariables.iceS1, iceAttacks::launcherS1);
		register(ModVariables.iceS2, iceAttacks::launcherS2);
		register(ModVariables.iceM1, iceAttacks::launcherM1);
		register(ModVariables.iceM2, iceAttacks::launcherM2);
		// Dark
		register(ModVariables.darkS1, darkAttacks::launcherS1);
		register(ModVariables.darkS2, darkAttacks::launcherS2);
		register(ModVariables.darkM1, darkAttacks::launcherM1);
		register(ModVariables.darkM2, darkAttacks::launcherM2);
		// Water
		register(ModVariables.waterS, waterAttacks::launcherS);
		register(ModVariables.waterM, waterAttacks::launcherM);
		// Elec
		register(ModVariables.elecS1, elecAttacks::launcherS1);
		register(ModVariables.elecS2, elecAttacks::launcherS2);
		register(ModVariables.elecM1, elecAttacks::launcherM1);
		register(ModVariables.elecM2, elecAttacks::launcherM2);
		// Fight
		register(ModVariables.fightS, fightAttacks::launcherS);
		register(ModVariables.fightM1, fightAttacks::launcherM1);
		register(ModVariables.fightM2, fightAttacks::launcherM2);
		// Plant
		register(ModVariables.plantS1, plantAttacks::launcherS1);
		register(ModVariables.plantS2, plantAttacks::launcherS2);
		register(ModVariables.plantS3, plantAttacks::launcherS3);
		register(ModVariables.plantM1, plantAttacks::launcherM1);
		register(ModVariables.plantM2, plantAttacks::launcherM2);
		// Stone
		register(ModVariables.stoneS1, stoneAttacks::launcherS1);
		register(ModVariables.stoneS2, stoneAttacks::launcherS2);
		register(ModVariables.stoneS3, stoneAttacks::launcherS3);
		register(ModVariables.stoneM1, stoneAttacks::launcherM1);
		register(ModVariables.stoneM2, stoneAttacks::launcherM2);
		// Psy
		register(ModVariables.psyS1, psyAttacks::launcherS1);
		register(ModVariables.psyS2, psyAttacks::launcherS2);
		register(ModVariables.psyM1, psyAttacks::launcherM1);
		register(ModVariables.psyM2, psyAttacks::launcherM2);
		register(ModVariables.psyM3, psyAttacks::launcherM3);
		// Random
		register(ModVariables.randomS, AttacksLauncherProcedure::RandomS);
		register(ModVariables.randomM, AttacksLauncherProcedure::RandomM);
	}
	
	/**
	 * Every name in the set is mapped to the same launcher.
	 */
	private static void register(Set<String> names, TriConsumer<ServerLevel, Entity, Entity> action)
	{
		for (String name : names)
			attackDispatchMap.put(name, action);
	}

	@SubscribeEvent
	public static void onPlayerTick(PlayerTickEvent.Post event)
	{
		// The player's current position becomes the centre of the search.
		execute(event.getEntity(), event.getEntity().level(), event.getEntity().getX(), event.getEntity().getY(), event.getEntity().getZ());
	}

	private static void execute(Entity entity, LevelAccessor worldAcc, double x, double y, double z)
	{
		// Client-side levels fail this check, so only the server launches attacks.
		if (worldAcc instanceof ServerLevel world)
		{
			// When this player's counter is above zero, the whole scan is skipped and one tick is
			// used up from its wait.
			if (count.getOrDefault(entity.getStringUUID(), 0) > 0)
			{
				// A counter set to 36 skips 36 ticks, reaches 0, and lets the scan run again on
				// the 37th tick.
				count.merge(entity.getStringUUID(), -1, Integer::sum);
				return; // Wait
			}
			Vec3 center = new Vec3(x, y, z);
			// inflate(30) on a zero-size box gives a 60-block cube centred on the player.
			List<Entity> foundEntities = world.getEntitiesOfClass(Entity.class, new AABB(center, center).inflate(30), e -> true);
			for (Entity e : foundEntities)
			{
				// Both checks are needed: PokemonEntity gives the Pokémon data and LivingEntity
				// gives health.
				if (e instanceof LivingEntity living && e instanceof PokemonEntity poke)
				{
					// A Pokémon whose playerTarget equals the empty string is claimed by the first
					// player whose scan reaches it, and only that player's scans make it attack.
					if (Objects.equals(m.getStringNbt(poke, "playerTarget"), ""))
						m.setStringNbt(poke, "playerTarget", entity.getStringUUID());
					// Any Pokémon that is not player-owned counts as an enemy.
					boolean isEnemy = !poke.getPokemon().isPlayerOwned();
					// The display name is the dispatch key, so a Pokémon whose displayed name has
					// no entry does nothing.
					String name = e.getDisplayName().getString();
					//  Target it directly
					if (isEnemy
							&& entity.getStringUUID().equals(m.getStringNbt(poke, "playerTarget")))
					{
						// A wild Pokémon at full health (max minus current is at most 0) does not
						// attack unless its name is in waterX; continue also skips the cooldown
						// reset below.
						if (living.getMaxHealth() - living.getHealth() <= 0 && !ModVariables.waterX.contains(name))
						{
							continue;
						}
						// atkType is rolled once, from 1 to 15 inclusive, and is kept while the
						// stored value stays above 0, so RandomS and RandomM repeat the same
						// choice.
						if (m.getNumberNbt(e, "atkType") <= 0)
							m.setNumberNbt(e, "atkType", Mth.nextInt(RandomSource.create(), 1, 15));
						TriConsumer<ServerLevel, Entity, Entity> attack = attackDispatchMap.get(name);
						if (attack != null)
							attack.accept(world, entity, e);
					}
					else if (poke.getOwner() == entity) // Cheer for it
					{
						// The heart is drawn at head height, e.getY() plus the bounding-box
						// height.
						m.spawnParticle(world, ParticleTypes.HEART, e.getX(), e.getY() + e.getBbHeight(), e.getZ(), 1, 0.2, 0.2, 0.2, 0.05);
						// Allies join in only once lastHittedEnemy has been set.
						if (ModVariables.lastHittedEnemy != null)
							atk.allyLauncher(world, entity, poke);
					}
					// Any Pokémon that reaches here, including one owned by or claimed for another
					// player, restarts this player's cooldown, but the rest of this tick's list is
					// still handled.
					count.put(entity.getStringUUID(), 36);
				}
			}
		}
	}
	
	// Behaviour Attack Launchers
	private static void RandomM(ServerLevel level, Entity entity, Entity entityIT)
	{
		// Maps atkType from 1 to 15 onto the M-variant launchers; any other value, such as 0
		// before a roll, does nothing.
		long atkType = m.getNumberNbt(entityIT, "atkType");
		switch ((int) atkType)
		{
			case 1 -> fireAttacks.launcherM1(level, entity, entityIT);
			case 2 -> fireAttacks.launcherM2(level, entity, entityIT);
			case 3 -> iceAttacks.launcherM1(level, entity, entityIT);
			case 4 -> iceAttacks.launcherM2(level, entity, entityIT);
			case 5 -> darkAttacks.launcherM1(level, entity, entityIT);
			case 6 -> darkAttacks.launcherM2(level, entity, entityIT);
			case 7 -> elecAttacks.launcherM1(level, entity, entityIT);
			case 8 -> elecAttacks.launcherM2(level, entity, entityIT);
			case 9 -> fightAttacks.launcherM1(level, entity, entityIT);
			case 10 -> plantAttacks.launcherM1(level, entity, entityIT);
			case 11 -> plantAttacks.launcherM2(level, entity, entityIT);
			case 12 -> stoneAttacks.launcherM1(level, entity, entityIT);
			case 13 -> stoneAttacks.launcherM2(level, entity, entityIT);
			case 14 -> psyAttacks.launcherM3(level, entity, entityIT);
			case 15 -> psyAttacks.launcherM2(level, entity, entityIT);
			default -> {}
		}
	}

	private static void RandomS(ServerLevel level, Entity entity, Entity entityIT)
	{
		// Same mapping as RandomM but with the S variants; 9 goes to fightAttacks.launcherS and 14
		// to psyAttacks.launcherS1.
		long atkType = m.getNumberNbt(entityIT, "atkType");
		switch ((int) atkType)
		{
			case 1 -> fireAttacks.launcherS1(level, entity, entityIT);
			case 2 -> fireAttacks.launcherS2(level, entity, entityIT);
			case 3 -> iceAttacks.launcherS1(level, entity, entityIT);
			case 4 -> iceAttacks.launcherS2(level, entity, entityIT);
			case 5 -> darkAttacks.launcherS1(level, entity, entityIT);
			case 6 -> darkAttacks.launcherS2(level, entity, entityIT);
			case 7 -> elecAttacks.launcherS1(level, entity, entityIT);
			case 8 -> elecAttacks.launcherS2(level, entity, entityIT);
			case 9 -> fightAttacks.launcherS(level, entity, entityIT);
			case 10 -> plantAttacks.launcherS1(level, entity, entityIT);
			case 11 -> plantAttacks.launcherS2(level, entity, entityIT);
			case 12 -> stoneAttacks.launcherS1(level, entity, entityIT);
			case 13 -> stoneAttacks.launcherS2(level, entity, entityIT);
			case 14 -> psyAttacks.launcherS1(level, entity, entityIT);
			case 15 -> psyAttacks.launcherS2(level, entity, entityIT);
			default -> {}
		}
	}
}
