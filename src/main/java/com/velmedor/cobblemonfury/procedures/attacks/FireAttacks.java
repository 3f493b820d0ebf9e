/*
 * Fire-themed attack routines for a Pokémon entity, each called with a move phase number and
 * acting only on the phases it handles. Most hand the fire ball entity, the blaze shoot sound and
 * the fire particles to the shared helpers GenericAttackUtils, BlocksUtils and ProjectilesUtils.
 * The switch-based routines choose their work by phase, and on their last phase they write 0 to
 * the attacker's "move" number through McUtils. Any phase not named in a switch does nothing.
 */
package com.velmedor.cobblemonfury.procedures.attacks;

import com.cobblemon.mod.common.entity.pokemon.PokemonEntity;
import com.velmedor.cobblemonfury.FuryMod;
import com.velmedor.cobblemonfury.entity.custom.AoeFire;
import com.velmedor.cobblemonfury.entity.custom.TapisFire;
import com.velmedor.cobblemonfury.init.ModBlocks;
import com.velmedor.cobblemonfury.init.ModEntities;
import com.velmedor.cobblemonfury.init.ModParticlesTypes;
import com.velmedor.cobblemonfury.procedures.utils.BlocksUtils;
import com.velmedor.cobblemonfury.procedures.utils.EffectsUtils;
import com.velmedor.cobblemonfury.procedures.utils.GenericAttackUtils;
import com.velmedor.cobblemonfury.procedures.utils.McUtils;
import com.velmedor.cobblemonfury.procedures.utils.ProjectilesUtils;
import com.velmedor.cobblemonfury.variables.DamagesValues;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;

public class FireAttacks {
    /**
     * Each helper is created once per class and shared by every instance and method. Nothing in
     * this class keeps its own state between phase calls.
     */
    private static final McUtils mcUtils = new McUtils();
    private static final GenericAttackUtils atk = new GenericAttackUtils ();
    private static final EffectsUtils effectsUtils = new EffectsUtils();
    private static final BlocksUtils blocksUtils = new BlocksUtils();
    private static final ProjectilesUtils projectilesUtils = new ProjectilesUtils();

    /**
     * Builds a new fire ball projectile on each call and passes it with 0.8 and 6. The single-shot
     * variant below passes 0.6 and 12 to its own helper instead.
     */
    public void ATK_M_RANGED_tripleFireball(ServerLevel world, PokemonEntity attacker, LivingEntity entity, long movePhase) {
        atk.ATK_GENERIC_RANGED_shootTripleProj(world, attacker, entity, movePhase,
                projectilesUtils.createNewGenericProjo(ModEntities.BALL_FIRE.get(), world),
                "entity.blaze.shoot", ModParticlesTypes.BALL_FIRE_PARTICLES.get(),
                0.8, 6);
    }
    public void ATK_S_RANGED_fireball(ServerLevel world, PokemonEntity attacker, LivingEntity entity, long movePhase) {
        atk.ATK_GENERIC_RANGED_shootSimpleProj(world, attacker, entity, movePhase,
                projectilesUtils.createNewGenericProjo(ModEntities.BALL_FIRE.get(), world),
                "entity.blaze.shoot", ModParticlesTypes.BALL_FIRE_PARTICLES.get(),
                0.6, 12
        );
    }
    public void ATK_S_GLOBAL_volcano_tapis(ServerLevel world, PokemonEntity attacker, LivingEntity entity, long movePhase) {
        // The long phase is cast to int so that it can drive the switch. Phases outside 1 to 4
        // match no case and do nothing.
        switch ((int)movePhase) {
            // Case 1 has no break, so phase 1 applies the slowdown (108, 100) and then also runs
            // the volcano launch. The launch therefore runs in each of phases 1, 2 and 3.
            case 1:
                effectsUtils.addPotionEffect(attacker, MobEffects.MOVEMENT_SLOWDOWN, 108, 100);
            case 2, 3:
                atk.projoVolcano(world, attacker, 3, 12,
                        "entity.blaze.shoot", TapisFire.class, ModEntities.TAPIS_FIRE.get());
                break;
            // Phase 4 closes the move by storing 0 under the attacker's "move" key.
            case 4: mcUtils.setNumberNbt(attacker, "move", 0);  break;
        }
    }
    public void ATK_S_GLOBAL_tapis_around(ServerLevel world, PokemonEntity attacker, LivingEntity entity, long movePhase) {
        switch ((int)movePhase) {
            // Phases 1 and 3 place TAPIS_LAVA_OFF blocks around the target and the attacker using
            // 3 and 9. Phase 2 does nothing and phase 4 ends the move.
            case 1, 3:
                blocksUtils.blockSpawnAround(world, entity, attacker, ModBlocks.TAPIS_LAVA_OFF.get(),
                        3, 9);
                break;
            case 4: mcUtils.setNumberNbt(attacker, "move", 0);  break;
        }
    }
    public void ATK_M_GLOBAL_aoe_block(ServerLevel world, PokemonEntity attacker, LivingEntity entity, long movePhase) {
        switch ((int)movePhase) {
            case 1:
                atk.launchAoeProjo(world, attacker, "entity.blaze.shoot", AoeFire.class, ModEntities.AOE_FIRE.get());
                break;
            // Phase 2 fires one AoE projectile at once and queues another with a delay value of
            // 18. With phase 1 that makes three fire AoE launches, the last one deferred.
            case 2:
                atk.launchAoeProjo(world, attacker, "entity.blaze.shoot", AoeFire.class, ModEntities.AOE_FIRE.get());
                FuryMod.queueServerWork(18, () -> {
                    atk.launchAoeProjo(world, attacker, "entity.blaze.shoot", AoeFire.class, ModEntities.AOE_FIRE.get());
                });
                break;
            case 3: mcUtils.setNumberNbt(attacker, "move", 0);  break;
        }
    }
    public void ATK_M_MELEE_particle_explosion(ServerLevel world, PokemonEntity attacker, LivingEntity entity, long movePhase) {
        // The helper runs the charge and explosion by phase. The callback works on entity, the
        // method's target, and not on its own touched and level arguments: it sets entity on fire
        // for EXPLOSION_FIRE_EFFECT_DURATION and then deals EXPLOSION_FIRE_DMG as "fire" damage.
        atk.ATK_GENERIC_chargeThenExplode(world, attacker, movePhase, ModParticlesTypes.EXPLO_FIRE.get(), "cobblemonfury:explosion_fire",
                (touched, level) -> {
                    effectsUtils.applyFire(entity, DamagesValues.EXPLOSION_FIRE_EFFECT_DURATION);
                    mcUtils.dealDamageWithType(world, entity, DamagesValues.EXPLOSION_FIRE_DMG, "fire");
           }
        );
    }
    public void ATK_M_MELEE_tapisLave8(ServerLevel world, PokemonEntity attacker, LivingEntity entity, long movePhase) {
        switch ((int)movePhase) {
            // Phase 1 plays the attacker's cry, slows it with 36 and 50, and places lava carpet
            // blocks through blockSpawn8 around the attacker. Phase 2 is idle and phase 3 ends the
            // move.
            case 1:
                attacker.cry();
                effectsUtils.addPotionEffect(attacker, MobEffects.MOVEMENT_SLOWDOWN, 36,50);
                blocksUtils.blockSpawn8(world, attacker, ModBlocks.TAPIS_LAVA_OFF.get());
                break;
            case 3: mcUtils.setNumberNbt(attacker, "move", 0);  break;
        }
    }
}
