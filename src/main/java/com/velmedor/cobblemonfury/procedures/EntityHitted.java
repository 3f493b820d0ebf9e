/*
 * Handles damage on server-side Pokémon entities after it is applied, copying the entity's health
 * fraction into the stored Pokémon and reacting to the attacker. A player hit makes the player the
 * target, installs a fury goal once and records the player as the last enemy. A hit from another
 * Pokémon entity only logs both attack stats and stores that attacker's UUID as NBT. Fury goals
 * come from a static map from display name to factory, filled in the static initializer, whose
 * lambdas bind method references on the shared attack instances below.
 */
package com.velmedor.cobblemonfury.procedures;

import com.cobblemon.mod.common.entity.pokemon.PokemonEntity;
import com.velmedor.cobblemonfury.init.ModBlocks;
import com.velmedor.cobblemonfury.procedures.attacks.AllTypeAttacks;
import com.velmedor.cobblemonfury.procedures.attacks.DarkAttacks;
import com.velmedor.cobblemonfury.procedures.attacks.DragonAttacks;
import com.velmedor.cobblemonfury.procedures.attacks.ElecAttacks;
import com.velmedor.cobblemonfury.procedures.attacks.FightAttacks;
import com.velmedor.cobblemonfury.procedures.attacks.FireAttacks;
import com.velmedor.cobblemonfury.procedures.attacks.IceAttacks;
import com.velmedor.cobblemonfury.procedures.attacks.NormalAttacks;
import com.velmedor.cobblemonfury.procedures.attacks.PlantAttacks;
import com.velmedor.cobblemonfury.procedures.attacks.PoisonAttacks;
import com.velmedor.cobblemonfury.procedures.attacks.PsyAttacks;
import com.velmedor.cobblemonfury.procedures.attacks.StoneAttacks;
import com.velmedor.cobblemonfury.procedures.attacks.WaterAttacks;
import com.velmedor.cobblemonfury.procedures.goals.FuryGoal;
import com.velmedor.cobblemonfury.procedures.goals.GOAL_GG_OrbitMedium;
import com.velmedor.cobblemonfury.procedures.goals.GOAL_GRR_Fuite;
import com.velmedor.cobblemonfury.procedures.goals.GOAL_GR_Fuite;
import com.velmedor.cobblemonfury.procedures.goals.GOAL_GR_GetFar;
import com.velmedor.cobblemonfury.procedures.goals.GOAL_GR_OrbitLarge;
import com.velmedor.cobblemonfury.procedures.goals.GOAL_MGR_Classic;
import com.velmedor.cobblemonfury.procedures.goals.GOAL_MG_Classic;
import com.velmedor.cobblemonfury.procedures.goals.GOAL_MGl_Line;
import com.velmedor.cobblemonfury.procedures.goals.GOAL_MRR_GetCloseFar;
import com.velmedor.cobblemonfury.procedures.goals.GOAL_MR_RusherTapis;
import com.velmedor.cobblemonfury.procedures.goals.GOAL_M_Rusher;
import com.velmedor.cobblemonfury.procedures.goals.unique.GOAL_MR_Tunnel;
import com.velmedor.cobblemonfury.procedures.goals.unique.GOAL_MexplG_TELEPORT;
import com.velmedor.cobblemonfury.procedures.goals.unique.GOAL_UNIQUE_INVISIBILITY;
import com.velmedor.cobblemonfury.procedures.utils.GoalsUtils;
import com.velmedor.cobblemonfury.procedures.utils.McUtils;
import com.velmedor.cobblemonfury.procedures.utils.secondary.Logger;
import com.velmedor.cobblemonfury.variables.PokemonList;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.player.Player;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.entity.living.LivingDamageEvent;

// --------------------------------------------------
// 1. Adding custom fury goals when hit by a player
// 2. Registering data about hurted entity for goal switch
// 3. Syncing pokemon health
// --------------------------------------------------
@EventBusSubscriber
public class EntityHitted {
    private static final McUtils m = new McUtils();
    private static final GoalsUtils g = new GoalsUtils();

    /**
     * One instance per attack type is created at class load and shared: every goal built from the
     * map calls into these same objects through its bound method references.
     */
    private static final FireAttacks fireAttacks = new FireAttacks();
    private static final StoneAttacks stoneAttacks = new StoneAttacks();
    private static final DarkAttacks darkAttacks = new DarkAttacks();
    private static final PlantAttacks plantAttacks = new PlantAttacks();
    private static final PsyAttacks psyAttacks = new PsyAttacks();
    private static final ElecAttacks elecAttacks = new ElecAttacks();
    private static final FightAttacks fightAttacks = new FightAttacks();
    private static final IceAttacks iceAttacks = new IceAttacks();
    private static final PoisonAttacks poisonAttacks = new PoisonAttacks();
    private static final DragonAttacks dragonAttacks = new DragonAttacks();
    private static final WaterAttacks waterAttacks = new WaterAttacks();
    private static final NormalAttacks normalAttacks = new NormalAttacks();
    private static final AllTypeAttacks allTypeAttacks = new AllTypeAttacks();

    // --------------------------------------------------

    @SubscribeEvent
    public static void onEntityAttacked(LivingDamageEvent.Post event) {
        // Only Pokémon entities are handled; other damaged living entities return at once.
        if (!(event.getEntity() instanceof PokemonEntity pokemonEntity))
            return;
        // Client-side events are dropped here, which is what makes the later casts of the level to
        // ServerLevel succeed.
        if (!(event.getEntity().level() instanceof ServerLevel))
            return;

        // Health is synced on every hit before the source is examined, so even damage with no
        // attacking entity updates the stored Pokémon.
        updateHealth(pokemonEntity);

        // Damage without an entity source gives null here; both instanceof checks below then fail
        // and only the health sync has happened.
        Entity sourceEntity = event.getSource().getEntity();

        // Targeting and the last-hit record run on every player hit, while addCustomGoals returns
        // early once a fury goal exists, so the target can change between players but the goal is
        // built only for the first.
        if (sourceEntity instanceof Player player) {
            pokemonEntity.setTarget(player);
            addCustomGoals(pokemonEntity, player, (ServerLevel) event.getEntity().level());
            GoalsUtils.changeLastHitEnemy(player, pokemonEntity, (ServerLevel) event.getEntity().level());
        } else if (sourceEntity instanceof PokemonEntity sourcePoke) {
            // The message shows the damaged Pokémon's attack stat and the attacking Pokémon's
            // attack stat side by side.
            Logger.info("hitted ATK: " + pokemonEntity.getPokemon().getAttack()
                    + "source ATK: " + sourcePoke.getPokemon().getAttack());
            // The key is overwritten on each hit, so it always holds the UUID of the most recent
            // attacking Pokémon only.
            McUtils.setStringNbt(pokemonEntity, "hittedBy", sourcePoke.getStringUUID());
        }

    }

    // ==========

    // Scales the pokemon's stored health to the entity's current health fraction
    public static void updateHealth(PokemonEntity poke) {
        // Below 1 health the sync is skipped, leaving the stored Pokémon's health at whatever the
        // last hit above that threshold set.
        if (poke.getHealth() < 1f)
            return;
        // Example: entity at 15 of 20 gives 0.75; a stored max of 45 yields 33.75, and the int
        // cast truncates it to 33, so the stored value never rounds up.
        float entityFraction = poke.getHealth() / poke.getMaxHealth();
        float h = poke.getPokemon().getMaxHealth() * entityFraction;
        poke.getPokemon().setCurrentHealth((int) h);
    }

    /**
     * Builds a fury goal for one Pokémon; the lambdas registered below use only the mob argument,
     * ignoring the world and the target.
     */
    @FunctionalInterface
    public interface GoalFactory {
        Goal create(ServerLevel world, PokemonEntity mob, LivingEntity target);
    }

    /**
     * Keys are display-name strings gathered from the PokemonList sets; the map is filled once by
     * the static initializer and only read afterwards in this class.
     */
    private static final Map<String, GoalFactory> goalDispatchMap = new HashMap<>();

    /**
     * Every name in the set points to the same factory; a name present in two sets ends up with
     * whichever registration runs later, because put replaces the earlier entry.
     */
    private static void registerGoal(Set<String> names, GoalFactory factory) {
        for (String name : names) {
            goalDispatchMap.put(name, factory);
        }
    }

    static {
        // BOSS MOVESET GOAL 1
        registerGoal(PokemonList.FIRE_S2, (world, mob, target) -> new GOAL_GG_OrbitMedium(mob,
                fireAttacks::ATK_S_GLOBAL_tapis_around, fireAttacks::ATK_S_GLOBAL_volcano_tapis, 2));
        // The orbit goal gets a pair of attack references plus a trailing integer; the same
        // construction pattern repeats for the other entries.
        registerGoal(PokemonList.ICE_S, (world, mob, target) -> new GOAL_GG_OrbitMedium(mob,
                iceAttacks::ATK_S_GLOBAL_ball_spin, iceAttacks::ATK_S_GLOBAL_volcano_tapis, 2));
        // Both attack slots receive the same reference, so this configuration cycles a single
        // attack.
        registerGoal(PokemonList.POISON_M,
                (world, mob, target) -> new GOAL_GG_OrbitMedium(mob, poisonAttacks::ATK_M_GLOBAL_ball,
                        poisonAttacks::ATK_M_GLOBAL_ball, 1));

        // BOSS MOVESET GOAL 2
        registerGoal(PokemonList.PLANT_FLYING_M, (world, mob, target) -> new GOAL_GR_OrbitLarge(mob,
                plantAttacks::ATK_M_GLOBAL_aoe_block, normalAttacks::ATK_M_RANGED_tornado, 1));
        // The orbit-large goal pairs a global attack with a ranged one; the bi-type sets all put
        // the shared secondary ranged attack in the second slot.
        registerGoal(PokemonList.FIRE_S1, (world, mob, target) -> new GOAL_GR_OrbitLarge(mob,
                fireAttacks::ATK_S_GLOBAL_tapis_around, fireAttacks::ATK_S_RANGED_fireball, 2));
        registerGoal(PokemonList.ICE_BI_S, (world, mob, target) -> new GOAL_GR_OrbitLarge(mob,
                iceAttacks::ATK_S_GLOBAL_volcano_tapis, allTypeAttacks::ATK_S_RANGED_biSecondary, 2));
        registerGoal(PokemonList.PLANT_BI_S, (world, mob, target) -> new GOAL_GR_OrbitLarge(mob,
                plantAttacks::ATK_S_GLOBAL_aoe_block, allTypeAttacks::ATK_S_RANGED_biSecondary, 2));
        registerGoal(PokemonList.PLANT_BI_M, (world, mob, target) -> new GOAL_GR_OrbitLarge(mob,
                plantAttacks::ATK_M_GLOBAL_aoe_block, allTypeAttacks::ATK_M_RANGED_biSecondary, 1));
        registerGoal(PokemonList.DARK_BI_S, (world, mob, target) -> new GOAL_GR_OrbitLarge(mob,
                darkAttacks::ATK_S_GLOBAL_volcano_tapis, allTypeAttacks::ATK_S_RANGED_biSecondary, 2));
        registerGoal(PokemonList.DRAGON_BI_M, (world, mob, target) -> new GOAL_GR_OrbitLarge(mob,
                dragonAttacks::ATK_M_GLOBAL_meteorite, allTypeAttacks::ATK_M_RANGED_biSecondary, 1));

        // BOSS MOVESET GOAL 3
        registerGoal(PokemonList.NORMAL_S,
                (world, mob, target) -> new GOAL_M_Rusher(mob, AllTypeAttacks::ATK_S_MELEE_meleePrepare, 20, 5));
        // Water S reuses the exact factory arguments of Normal S, so both sets behave identically.
        registerGoal(PokemonList.WATER_S,
                (world, mob, target) -> new GOAL_M_Rusher(mob, AllTypeAttacks::ATK_S_MELEE_meleePrepare, 20, 5));
        registerGoal(PokemonList.WATER_M,
                (world, mob, target) -> new GOAL_M_Rusher(mob, AllTypeAttacks::ATK_M_MELEE_meleePrepare, 30, 5));

        // BOSS MOVESET GOAL 4
        registerGoal(PokemonList.STONE_M, (world, mob, target) -> new GOAL_MR_Tunnel(mob,
                AllTypeAttacks::ATK_M_MELEE_meleePrepare, stoneAttacks::ATK_M_RANGED_ball, 12, 4, 1,
                ModBlocks.TAPIS_STONE_DIG.get()));

        // The block is fetched through its registry supplier inside the lambda, so the lookup
        // happens when a goal is created, not while this class is initializing.
        registerGoal(PokemonList.DARK_M, (world, mob, target) -> new GOAL_MR_RusherTapis(mob,
                AllTypeAttacks::ATK_M_MELEE_meleePrepare, darkAttacks::ATK_M_RANGED_multiple_line_projo, 8, 3, 1,
                ModBlocks.TAPIS_DARK.get()));

        // Fire M1 passes fire-specific attacks in both slots where Dark M uses the shared melee
        // preparation, with the same numeric arguments and its own fire block.
        registerGoal(PokemonList.FIRE_M1, (world, mob, target) -> new GOAL_MR_RusherTapis(mob,
                fireAttacks::ATK_M_MELEE_tapisLave8, fireAttacks::ATK_M_RANGED_tripleFireball, 8, 3, 1,
                ModBlocks.TAPIS_FIRE.get()));

        registerGoal(PokemonList.ICE_M, (world, mob, target) -> new GOAL_MR_RusherTapis(mob,
                iceAttacks::ATK_M_MELEE_particle_explosion, iceAttacks::ATK_M_RANGED_tripleIceball, 8, 3, 1,
                ModBlocks.TAPIS_ICE.get()));

        // BOSS MOVESET GOAL 5
        registerGoal(PokemonList.FIRE_BI_M, (world, mob, target) -> new GOAL_MGR_Classic(mob,
                fireAttacks::ATK_M_MELEE_tapisLave8, fireAttacks::ATK_M_GLOBAL_aoe_block,
                allTypeAttacks::ATK_M_RANGED_biSecondary, 1));
        // Here the third slot of the classic goal receives a global bolt attack rather than a
        // ranged one.
        registerGoal(PokemonList.ELECTRIC_M_2, (world, mob, target) -> new GOAL_MGR_Classic(mob,
                elecAttacks::ATK_M_MELEE_particle_explosion, elecAttacks::ATK_M_GLOBAL_aoe_block,
                elecAttacks::ATK_M_GLOBAL_bolt, 1));
        registerGoal(PokemonList.PLANT_POISON_M, (world, mob, target) -> new GOAL_MGR_Classic(mob,
                AllTypeAttacks::ATK_M_MELEE_meleePrepare, poisonAttacks::ATK_M_GLOBAL_ball,
                plantAttacks::ATK_M_RANGED_ball, 1));

        // BOSS MOVESET GOAL 6
        registerGoal(PokemonList.FIRE_BI_S, (world, mob, target) -> new GOAL_GR_GetFar(mob,
                fireAttacks::ATK_S_GLOBAL_tapis_around, allTypeAttacks::ATK_S_RANGED_biSecondary, 2));
        // The get-far goal takes a global attack and a ranged attack, here both dragon attacks.
        registerGoal(PokemonList.DRAGON_M, (world, mob, target) -> new GOAL_GR_GetFar(mob,
                dragonAttacks::ATK_M_GLOBAL_meteorite, dragonAttacks::ATK_M_RANGED_ball, 1));
        // The global slot takes a poison attack and the ranged slot a plant attack, giving the
        // mixed type its two halves.
        registerGoal(PokemonList.PLANT_POISON_S, (world, mob, target) -> new GOAL_GR_GetFar(mob,
                poisonAttacks::ATK_S_GLOBAL_ball, plantAttacks::ATK_S_RANGED_ball, 2));
        // The bi-type stone entry uses the shared secondary ranged attack like the other bi sets.
        registerGoal(PokemonList.STONE_BI_M, (world, mob, target) -> new GOAL_GR_GetFar(mob,
                stoneAttacks::ATK_M_GLOBAL_tapis_around, allTypeAttacks::ATK_M_RANGED_biSecondary, 1));

        // BOSS MOVESET GOAL 7
        registerGoal(PokemonList.ICE_BI_M, (world, mob, target) -> new GOAL_GR_Fuite(mob,
                iceAttacks::ATK_M_GLOBAL_aoe_block, allTypeAttacks::ATK_M_RANGED_biSecondary, 2));
        // Dark S uses the flee goal with a spinning ball global attack and a ranged ball.
        registerGoal(PokemonList.DARK_S,
                (world, mob, target) -> new GOAL_GR_Fuite(mob, darkAttacks::ATK_S_GLOBAL_ball_spin,
                        darkAttacks::ATK_S_RANGED_ball, 2));

        // BOSS MOVESET GOAL 8
        registerGoal(PokemonList.ELECTRIC_S_1, (world, mob, target) -> new GOAL_MGl_Line(mob,
                elecAttacks::ATK_S_MELEE_bolt_4, elecAttacks::ATK_S_GLOBALLINE_bolt_line, 1));
        // Line goals take a melee attack and a line-shaped global attack; the M version uses the
        // eight-bolt melee and the zone variant of the line.
        registerGoal(PokemonList.ELECTRIC_M_1, (world, mob, target) -> new GOAL_MGl_Line(mob,
                elecAttacks::ATK_M_MELEE_bolt_8, elecAttacks::ATK_M_GLOBALLINE_bolt_line_zone, 1));
        // Stone S feeds its melee tapis and global line into the same line goal as the electric
        // sets.
        registerGoal(PokemonList.STONE_S, (world, mob, target) -> new GOAL_MGl_Line(mob,
                stoneAttacks::ATK_S_MELEE_tapis4, stoneAttacks::ATK_S_GLOBAL_line, 2));

        // BOSS MOVESET GOAL 9 (SPECIAL)
        registerGoal(PokemonList.PSY_S1,
                (world, mob, target) -> new GOAL_UNIQUE_INVISIBILITY(mob,
                        psyAttacks::ATK_S_GLOBAL_invisibility_and_spawnTapis));
        // Invisibility goals take a single attack reference, unlike the multi-slot goals above.
        registerGoal(PokemonList.PSY_M1,
                (world, mob, target) -> new GOAL_UNIQUE_INVISIBILITY(mob,
                        psyAttacks::ATK_M_GLOBAL_invisibility_and_spawnTapis));

        // BOSS MOVESET GOAL 10 (TELEPORTATION)
        registerGoal(PokemonList.PSY_S2,
                (world, mob, target) -> new GOAL_MexplG_TELEPORT(mob,
                        psyAttacks::ATK_S_MELEE_particle_explosion, psyAttacks::ATK_S_GLOBAL_tapis_around));
        // Teleport goals take a melee explosion followed by a global attack.
        registerGoal(PokemonList.PSY_M2,
                (world, mob, target) -> new GOAL_MexplG_TELEPORT(mob,
                        psyAttacks::ATK_M_MELEE_particle_explosion, psyAttacks::ATK_M_GLOBAL_aoe_block));

        // BOSS MOVESET GOAL 11
        registerGoal(PokemonList.FIRE_M2, (world, mob, target) -> new GOAL_MG_Classic(mob,
                fireAttacks::ATK_M_MELEE_particle_explosion, fireAttacks::ATK_M_GLOBAL_aoe_block, 1));
        // Classic melee plus global goal; the S-sized electric set reuses the four-bolt melee from
        // the line goal above.
        registerGoal(PokemonList.ELECTRIC_S_2, (world, mob, target) -> new GOAL_MG_Classic(mob,
                elecAttacks::ATK_S_MELEE_bolt_4, elecAttacks::ATK_S_GLOBAL_tapis_around, 2));
        registerGoal(PokemonList.PLANT_S, (world, mob, target) -> new GOAL_MG_Classic(mob,
                AllTypeAttacks::ATK_S_MELEE_meleePrepare, plantAttacks::ATK_S_GLOBAL_volcano_tapis, 2));
        registerGoal(PokemonList.POISON_S, (world, mob, target) -> new GOAL_MG_Classic(mob,
                AllTypeAttacks::ATK_S_MELEE_meleePrepare, poisonAttacks::ATK_S_GLOBAL_ball, 2));

        // BOSS MOVESET GOAL 12 (1 GLOBAL 2 RANGED)
        registerGoal(PokemonList.DARK_BI_M, (world, mob, target) -> new GOAL_GRR_Fuite(mob,
                darkAttacks::ATK_M_GLOBAL_aoe_block, darkAttacks::ATK_M_RANGED_multiple_line_projo,
                allTypeAttacks::ATK_M_RANGED_biSecondary, 1));
        // The flee goal here carries three attacks: one global and two ranged.
        registerGoal(PokemonList.STONE_BI_S, (world, mob, target) -> new GOAL_GRR_Fuite(mob,
                stoneAttacks::ATK_M_GLOBAL_tapis_around, stoneAttacks::ATK_S_RANGED_ball,
                allTypeAttacks::ATK_S_RANGED_biSecondary, 2));

        // BOSS MOVESET GOAL 13 (1 MELEE 2 RANGED)
        registerGoal(PokemonList.FIGHT_S, (world, mob, target) -> new GOAL_MRR_GetCloseFar(mob,
                AllTypeAttacks::ATK_S_MELEE_meleePrepare, fightAttacks::ATK_S_RANGED_ball,
                fightAttacks::ATK_S_RANGED_ball, 2));
        // The close-far goal takes one melee and two ranged attacks; Fight M fills the two ranged
        // slots with different projectiles.
        registerGoal(PokemonList.FIGHT_M, (world, mob, target) -> new GOAL_MRR_GetCloseFar(mob,
                AllTypeAttacks::ATK_M_MELEE_meleePrepare, fightAttacks::ATK_M_RANGED_ball,
                fightAttacks::ATK_M_RANGED_multiple_line_projo, 1));
        // Both ranged slots receive the same plant ball reference.
        registerGoal(PokemonList.PLANT_M, (world, mob, target) -> new GOAL_MRR_GetCloseFar(mob,
                AllTypeAttacks::ATK_S_MELEE_meleePrepare, plantAttacks::ATK_M_RANGED_ball,
                plantAttacks::ATK_M_RANGED_ball, 1));

        // Dragon S also repeats a single ranged ball in both ranged slots.
        registerGoal(PokemonList.DRAGON_S, (world, mob, target) -> new GOAL_MRR_GetCloseFar(mob,
                AllTypeAttacks::ATK_S_MELEE_meleePrepare, dragonAttacks::ATK_S_RANGED_ball,
                dragonAttacks::ATK_S_RANGED_ball, 2));
        // The flying M set mixes a tornado and a ball from the normal attacks.
        registerGoal(PokemonList.FLY_M, (world, mob, target) -> new GOAL_MRR_GetCloseFar(mob,
                AllTypeAttacks::ATK_M_MELEE_meleePrepare, normalAttacks::ATK_M_RANGED_tornado,
                normalAttacks::ATK_M_RANGED_ball, 1));
        // Normal M is built with exactly the same arguments as Fly M.
        registerGoal(PokemonList.NORMAL_M, (world, mob, target) -> new GOAL_MRR_GetCloseFar(mob,
                AllTypeAttacks::ATK_M_MELEE_meleePrepare, normalAttacks::ATK_M_RANGED_tornado,
                normalAttacks::ATK_M_RANGED_ball, 1));
        // Fly S puts the same tornado reference in both ranged slots.
        registerGoal(PokemonList.FLY_S, (world, mob, target) -> new GOAL_MRR_GetCloseFar(mob,
                AllTypeAttacks::ATK_M_MELEE_meleePrepare, normalAttacks::ATK_S_RANGED_tornado,
                normalAttacks::ATK_S_RANGED_tornado, 2));
    }

    /**
     * Installs at most one fury goal per Pokémon, chosen by display name, with the attacking
     * player as the intended target.
     */
    private static void addCustomGoals(PokemonEntity poke, LivingEntity sourceEntity, ServerLevel world) {
        // The check only recognises goals that are FuryGoal instances, and it is what stops a new
        // goal being stacked on each later hit.
        boolean exists = poke.goalSelector.getAvailableGoals().stream()
                .anyMatch(w -> w.getGoal() instanceof FuryGoal);
        if (exists)
            return;

        // The lookup uses the rendered display-name text, which must match a set entry exactly; no
        // match gives null and the Pokémon is left unchanged.
        GoalFactory factory = goalDispatchMap.get(poke.getDisplayName().getString());
        if (factory != null) {
            // Default goals are removed only when a fury goal replaces them, so an unlisted
            // Pokémon keeps its default behaviour.
            GoalsUtils.removeCobblemonDefaultGoals(world, poke);
            // Creation happens after the defaults are removed, so the default goals are already
            // gone by the time the factory runs.
            Goal goal = factory.create(world, poke, sourceEntity);
            // Priority 1 ranks the fury goal ahead of any goals registered with higher numbers in
            // the selector, since Minecraft runs lower numbers first.
            poke.goalSelector.addGoal(1, goal);

        }
    }

}
