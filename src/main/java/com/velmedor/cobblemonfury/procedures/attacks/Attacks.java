/*
 * Runs timed, multi-phase attack moves by keeping a move id ("move") and a phase counter
 * ("movePhase") in an entity's NBT. On each call, genericLauncher either starts a new move at
 * phase 1 or advances the running move by one phase, then hands the phase to a move handler. Each
 * handler's switch does setup at early phases and cleanup at later ones, and writes "move" back to
 * 0 at its last phase so the next launcher call picks a fresh move. The ally handlers aim melee
 * goals at the shared ModVariables.lastHittedEnemy, and the melee goal's particles and hit effects
 * come from the attacker's primary type.
 */
package com.velmedor.cobblemonfury.procedures.attacks;

import com.cobblemon.mod.common.entity.pokemon.PokemonEntity;
import com.velmedor.cobblemonfury.FuryMod;
import com.velmedor.cobblemonfury.ModVariables;
import com.velmedor.cobblemonfury.init.ModParticlesTypes;
import com.velmedor.cobblemonfury.procedures.utils.AttackUtils;
import com.velmedor.cobblemonfury.procedures.utils.GoalsUtils;
import com.velmedor.cobblemonfury.procedures.utils.McUtils;

import java.util.function.BiConsumer;
import java.util.function.Consumer;
import java.util.function.Supplier;

import net.minecraft.core.Holder;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.goal.MeleeAttackGoal;
import net.minecraft.world.entity.ai.goal.RandomStrollGoal;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.level.block.Block;

public class Attacks
{
    /**
     * Helper instances created once when the class loads and shared by every instance and by the
     * static method below.
     */
    private static final McUtils mcUtils = new McUtils();
    private static final AttackUtils attackUtils = new AttackUtils();
    private static final GoalsUtils goalsUtils = new GoalsUtils();

    /**
     * Must be called repeatedly, once per phase step; the phase count only moves forward through
     * these calls, so a handler's phase numbers are counts of launcher calls.
     */
    public void genericLauncher(ServerLevel world, Entity entity, Entity entityIT, Supplier<Integer> moveLogic, Consumer<Long> moveSwitch) {
        long move = mcUtils.getNumberNbt(entityIT, "move");
        long movePhase = mcUtils.getNumberNbt(entityIT, "movePhase");
        // A move below 1 means no move is running. Example: move 0 and movePhase 5 stored,
        // moveLogic returns 2, so phase 1 with move 2 is stored; the next call sees move 2 and
        // advances to phase 2.
        if(move < 1) {
            movePhase = 1;
            move = moveLogic.get();
        }else {
            movePhase = movePhase + 1;
        }
        // Both values are written before moveSwitch runs, so a handler can read the new move back
        // from NBT. When a handler writes 0 at its end phase, that write replaces the one made
        // here.
        mcUtils.setNumberNbt(entityIT, "movePhase", movePhase);
        mcUtils.setNumberNbt(entityIT, "move", move);
        moveSwitch.accept(movePhase);
    }


    /**
     * Does nothing when the target is null, dead, or has any invisibility effect. Otherwise it
     * adds one melee goal if none exists, or points the existing goal's owner at the new target,
     * so repeated calls do not stack melee goals.
     */
    public static void addMeleeGoalOrChangeTarget(ServerLevel world, PokemonEntity attacker, LivingEntity target, double speed, ParticleOptions particleOptions, Consumer<Entity> hitEffects, int priority) {
        if (target != null && target.isAlive() &&
                target.getActiveEffects().stream()
                        .noneMatch(mobEffectInstance -> mobEffectInstance.getEffect() == MobEffects.INVISIBILITY)) {
            // The instanceof test also matches subclasses of MeleeAttackGoal, so any such goal
            // counts as already present.
            boolean hasGoal = attacker.goalSelector.getAvailableGoals().stream()
                    .anyMatch(wrapped -> wrapped.getGoal() instanceof MeleeAttackGoal);
            if (!hasGoal) {
                goalsUtils.addMeleeAttackGoal(target, attacker, speed, hitEffects, particleOptions, priority);
            }else {
                attacker.setTarget(target);
                attacker.canAttack(target);
            }
        }
    }

    /**
     * Regular melee rush attack.
     */
    public void rushMelee2s(ServerLevel world, Entity entity, Entity entityIT, long movePhase, float speed, Holder<MobEffect> runEffect, Consumer<Entity> hitEffects, ParticleOptions hitParticles) {
        // Phase 1 prepares the rush, phase 2 applies runEffect (72, 1) and adds the melee goal,
        // phase 4 removes the goal, and phase 5 ends the move. Phase 3 and phases above 5 do
        // nothing, so the goal stays active through phases 2 and 3.
        switch((int) movePhase) {
            case 1 -> attackUtils.prepareToRush(world, entity, entityIT);
            case 2 -> {
                mcUtils.addPotionEffect(entityIT, runEffect, 72, 1);
                goalsUtils.addMeleeAttackGoal(entity, entityIT, speed, hitEffects, hitParticles);
            }
            case 4 -> goalsUtils.removeGoalOfType(world, entityIT, MeleeAttackGoal.class);
            case 5-> {
                //end move
                mcUtils.setNumberNbt(entityIT, "move", 0L);
            }
        }
    }

    //rush move but enforced melee goal for 4 sec
    public void rushMelee4s(ServerLevel world, Entity entity, Entity entityIT, long movePhase, float speed, Holder<MobEffect> runEffect, Consumer<Entity> hitEffects, ParticleOptions hitParticles) {
        // Same steps as rushMelee2s, but the goal is removed at phase 6 and the move ends at 7, so
        // the melee goal stays active through phases 2 to 5.
        switch((int) movePhase) {
            case 1 -> attackUtils.prepareToRush(world, entity, entityIT);
            case 2 -> {
                mcUtils.addPotionEffect(entityIT, runEffect, 72, 1);
                goalsUtils.addMeleeAttackGoal(entity, entityIT, speed, hitEffects, hitParticles);
            }
            case 6 -> goalsUtils.removeGoalOfType(world, entityIT, MeleeAttackGoal.class);
            case 7-> {
                //end move, next
                mcUtils.setNumberNbt(entityIT, "move", 0L);
            }
        }
    }

    //rush + place tapis under
    public void rushPlaceTapis3s(ServerLevel world, Entity entity, Entity entityIT, long movePhase, float speed, Block tapis, Consumer<Entity> hitEffects, ParticleOptions hitParticles) {
        // Unlike the other rushes, no run effect is applied. Phase 2 adds the melee goal and
        // places the tapis block under the entity once. The goal is removed at phase 5 and the
        // move ends at 6.
        switch((int) movePhase) {
            case 1 -> attackUtils.prepareToRush(world, entity, entityIT);
            case 2 -> {
                goalsUtils.addMeleeAttackGoal(entity, entityIT, speed, hitEffects, hitParticles);
                attackUtils.spawnTapisUnderPoke(world, entityIT, tapis);
            }
            case 5 -> goalsUtils.removeGoalOfType(world, entityIT, MeleeAttackGoal.class);
            case 6-> {
                //end move, next
                mcUtils.setNumberNbt(entityIT, "move", 0L);
            }
        }
    }

    /**
     * SHOOT THE PROJECTILS IN A VOLCANO SHAPE
     * @param times / nbr of projectiles
     */
    public void projoVolcano(ServerLevel world, Entity entityIT, int times, int delay, String sound, Class<? extends Projectile> pClass, EntityType pEntity) {
        // Recursion runs through queued server work rather than the call stack. Each task fires
        // one shot and queues the next with times - 1. Example: times 3 fires three shots, each
        // delay after the one before, the first one delay after the call. Zero or a negative value
        // fires nothing, and the caller returns at once.
        if(times>0){
            FuryMod.queueServerWork(delay, () -> {
                Projectile projo = attackUtils.createProjectile(pClass, pEntity, world);
                // The 0.3 passed here differs from the 0.6 used by launchAoeProjo.
                attackUtils.projectileShootVolcano(world, entityIT, projo, sound, 0.3);
                projoVolcano(world, entityIT, times-1, delay, sound, pClass, pEntity);
            });

        }
    }

    /**
     * Fires one projectile straight away, with no delay or repeat, passing 0.6 where projoVolcano
     * passes 0.3.
     */
    public void launchAoeProjo(ServerLevel world, Entity entityIT, String sound, Class<? extends Projectile> pClass, EntityType pEntity) {
        Projectile projo = attackUtils.createProjectile(pClass, pEntity, world);
        attackUtils.projectileShootVolcano(world, entityIT, projo, sound, 0.6);
    }

    /**
     * Charge feet then explode
     */
    public void chargeThenExplode(ServerLevel world, Entity entityIT, long movePhase, ParticleOptions particles, String sound, BiConsumer<Entity, ServerLevel> onExplodeTouch) {
        // Phase 1 applies MOVEMENT_SLOWDOWN (108, 100) and starts the charge. Phase 3 explodes at
        // the entity's position as it is at that phase, so any movement after phase 1 shifts the
        // blast. Phase 5 ends the move, and phases 2 and 4 do nothing.
        switch((int) movePhase) {
            case 1-> {
                mcUtils.addPotionEffect(entityIT, MobEffects.MOVEMENT_SLOWDOWN, 108, 100);
                attackUtils.prepareToExplode(world, entityIT, particles);
            }
            case 3 -> attackUtils.explode(world, entityIT.getX(), entityIT.getY(), entityIT.getZ(), particles, sound, onExplodeTouch);
            case 5-> {
                //end move, next
                mcUtils.setNumberNbt(entityIT, "move", 0L);
            }
        }
    }


    /**
     * Each new move is picked as 1 (wander) or 2 (melee). Mth.nextInt includes both bounds, and a
     * new RandomSource is created on every pick.
     */
    public void allyLauncher(ServerLevel level, Entity entity, PokemonEntity poke)
    {
        genericLauncher(level, entity, poke, () -> {
            return Mth.nextInt(RandomSource.create(), 1, 2);
        }, movePhase -> {
            // Only the phase reaches this consumer, so the move id is read back from NBT.
            // genericLauncher has already stored it by this point.
            int move = (int) mcUtils.getNumberNbt(poke, "move");
            switch (move) {
                // The target is the shared static field, read again on every phase, so a change to
                // lastHittedEnemy during a move affects later phases.
                case 1 -> ATK_ALLY_wander(level, poke, ModVariables.lastHittedEnemy, movePhase);
                case 2 -> ATK_ALLY_melee(level, poke, ModVariables.lastHittedEnemy, movePhase);
            }
        });
    }


    /**
     * Phase 1 removes the stroll goal and adds or retargets a priority-1 melee goal. Phases 2 to 4
     * do nothing, and phase 5 ends the move. The stroll goal is not added back here; only the
     * wander move re-adds wandering.
     */
    private void ATK_ALLY_melee(ServerLevel world, PokemonEntity attacker, LivingEntity target, long movePhase) {
        switch((int) movePhase) {
            case 1 -> {
                goalsUtils.removeGoalOfType(world, attacker, RandomStrollGoal.class);
                addPokeToEntMeleeGoal(world, attacker, target, 1);

            }
            case 5-> {
                //end move, next
                mcUtils.setNumberNbt(attacker, "move", 0L);
            }
        }
    }

    /**
     * Drops the melee goal and adds a wander goal at phase 1, then ends at phase 2, so this move
     * lasts two launcher calls. The target argument is not read.
     */
    private void ATK_ALLY_wander(ServerLevel world, PokemonEntity attacker, LivingEntity target, long movePhase) {
        switch((int) movePhase) {
            case 1 -> {
                goalsUtils.removeGoalOfType(world, attacker, MeleeAttackGoal.class);
                goalsUtils.addWanderGoal(attacker);
            }
            case 2-> {
                //end move, next
                mcUtils.setNumberNbt(attacker, "move", 0L);
            }
        }
    }

    /**
     * Adds a melee goal whose particles and hit effects depend on the attacker's primary type.
     */
    public void addPokeToEntMeleeGoal(ServerLevel world, PokemonEntity attacker, LivingEntity target, int priority)
    {
        // The type name is compared as an exact string against the lowercase cases below. Any name
        // that does not match falls to default, which gives CRIT particles and no hit effect, the
        // same as "normal". Every branch uses speed 2.0.
        String attackerType = attacker.getPokemon().getPrimaryType().getName();
        switch (attackerType) {
            case "fire" ->
                    addMeleeGoalOrChangeTarget(world, attacker, target, 2.0, ParticleTypes.FLAME , e -> {
                        if (Mth.nextInt(RandomSource.create(), 1, 3) == 1) {
                            mcUtils.applyFire(e, 40);
                        }
                    }, priority);
            case "water" ->
                    addMeleeGoalOrChangeTarget(world, attacker, target, 2.0, ParticleTypes.BUBBLE, (e) -> {
                        // Types whose hit consumer just returns get particles only and no extra
                        // effect on hit.
                        return;
                    }, priority);
            case "grass" ->
                    addMeleeGoalOrChangeTarget(world, attacker, target, 2.0, ModParticlesTypes.LEAF_PARTICLES.get(), (e) -> {
                        return;
                    }, priority);
            case "electric" ->
                    addMeleeGoalOrChangeTarget(world, attacker, target, 2.0, ModParticlesTypes.SPARK_PARTICLES.get(), e -> {
                        if (Mth.nextInt(RandomSource.create(), 1, 3) == 1) {
                            mcUtils.applyElec(e, 40);
                        }
                    }, priority);
            case "ice" ->
                    addMeleeGoalOrChangeTarget(world, attacker, target, 2.0, ParticleTypes.SNOWFLAKE, e -> {
                        if (Mth.nextInt(RandomSource.create(), 1, 3) == 1) {
                            mcUtils.applyFreeze(e, 40);
                        }
                    }, priority);
            case "fighting" ->
                    addMeleeGoalOrChangeTarget(world, attacker, target, 2.0, ParticleTypes.CAMPFIRE_COSY_SMOKE, (e) -> mcUtils.applyKnockback(e, 1f), priority);
            case "poison" ->
                    addMeleeGoalOrChangeTarget(world, attacker, target, 2.0, ParticleTypes.DRIPPING_HONEY, e -> {
                        if (Mth.nextInt(RandomSource.create(), 1, 3) == 1) {
                            mcUtils.applyPoison(e, 40);
                        }
                    }, priority);
            case "ground" ->
                    addMeleeGoalOrChangeTarget(world, attacker, target, 2.0, ModParticlesTypes.TAPIS_STONE_DIG.get(), (e) -> {
                        return;
                    }, priority);
            case "flying" ->
                    addMeleeGoalOrChangeTarget(world, attacker, target, 2.0, ParticleTypes.CLOUD,  (e) -> {
                        return;
                    }, priority);
            case "psychic" ->
                    addMeleeGoalOrChangeTarget(world, attacker, target, 2.0, ParticleTypes.DRAGON_BREATH, e -> {
                        if (Mth.nextInt(RandomSource.create(), 1, 3) == 1) {
                            mcUtils.applyLevitate(e, 40);
                        }
                    }, priority);
            case "bug" ->
                    addMeleeGoalOrChangeTarget(world, attacker, target, 2.0, ParticleTypes.ITEM_SLIME, (e) -> {
                        return;
                    }, priority);
            case "rock" ->
                    addMeleeGoalOrChangeTarget(world, attacker, target, 2.0, ParticleTypes.SMOKE, (e) -> {
                        return;
                    }, priority);
            case "ghost" ->
                    addMeleeGoalOrChangeTarget(world, attacker, target, 2.0, ParticleTypes.SOUL, e -> {
                        if (Mth.nextInt(RandomSource.create(), 1, 3) == 1) {
                            // Ghost and dark both call applyDark on a one-in-three roll, with
                            // different durations: 60 here and 80 for dark.
                            mcUtils.applyDark(e, 60);
                        }
                    }, priority);
            case "dragon" ->
                    addMeleeGoalOrChangeTarget(world, attacker, target, 2.0, ParticleTypes.DRAGON_BREATH, e -> {
                        return;
                    }, priority);
            case "dark" ->
                    addMeleeGoalOrChangeTarget(world, attacker, target, 2.0, ModParticlesTypes.BALL_DARK_PARTICLES.get(),e -> {
                        if (Mth.nextInt(RandomSource.create(), 1, 3) == 1) {
                            mcUtils.applyDark(e, 80);
                        }
                    }, priority);
            case "steel" ->
                    addMeleeGoalOrChangeTarget(world, attacker, target, 2.0, ParticleTypes.SCRAPE, (e) -> {
                        return;
                    }, priority);
            case "fairy" ->
                    addMeleeGoalOrChangeTarget(world, attacker, target, 2.0, ParticleTypes.GLOW, e -> {
                        if (Mth.nextInt(RandomSource.create(), 1, 3) == 1) {
                            // Fairy uses the same one-in-three levitation as psychic, but with
                            // GLOW particles instead of DRAGON_BREATH.
                            mcUtils.applyLevitate(e, 40);
                        }
                    }, priority);
            case "normal" ->
                    addMeleeGoalOrChangeTarget(world, attacker, target, 2.0, ParticleTypes.CRIT, (e) -> {
                        return;
                    }, priority);
            default ->
                    addMeleeGoalOrChangeTarget(world, attacker, target, 2.0, ParticleTypes.CRIT, (e) -> {
                        return;
                    }, priority);
        }
    }

    //TODO
    public void projoLanceFlame(ServerLevel world, Entity entity, Entity entityIT, long movePhase) {

    }

    //TODO
    public void projoMultiAngle(ServerLevel world, Entity entity, Entity entityIT, long movePhase) {

    }

    //TODO
    public void goToPoint(ServerLevel world, Entity entity, Entity entityIT, long movePhase) {

    }
}
