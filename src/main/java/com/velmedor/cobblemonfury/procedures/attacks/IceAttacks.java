/*
 * Ice counterparts of the fire routines, built from the same helper calls but with ice ball
 * entities, ice particles, the "cobblemonfury:ice_ball" sound and freeze damage. Each method is
 * called with a move phase number. The multi-step moves finish by writing 0 to the attacker's
 * "move" number, and unhandled phases are ignored.
 */
package com.velmedor.cobblemonfury.procedures.attacks;

import com.cobblemon.mod.common.entity.pokemon.PokemonEntity;
import com.velmedor.cobblemonfury.FuryMod;
import com.velmedor.cobblemonfury.entity.custom.AoeIce;
import com.velmedor.cobblemonfury.entity.custom.TapisIce;
import com.velmedor.cobblemonfury.init.ModEntities;
import com.velmedor.cobblemonfury.init.ModParticlesTypes;
import com.velmedor.cobblemonfury.procedures.utils.EffectsUtils;
import com.velmedor.cobblemonfury.procedures.utils.GenericAttackUtils;
import com.velmedor.cobblemonfury.procedures.utils.McUtils;
import com.velmedor.cobblemonfury.procedures.utils.ProjectilesUtils;
import com.velmedor.cobblemonfury.variables.DamagesValues;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;

public class IceAttacks {
    private static final McUtils mcUtils = new McUtils();
    private static final GenericAttackUtils atk = new GenericAttackUtils ();
    private static final EffectsUtils effectsUtils = new EffectsUtils();
    private static final ProjectilesUtils projectilesUtils = new ProjectilesUtils();

    /**
     * The callback ignores its touched and level arguments. It freezes entity, the target, for
     * EXPLOSION_ICE_EFFECT_DURATION and then applies EXPLOSION_ICE_DMG as "ice" damage.
     */
    public void ATK_M_MELEE_particle_explosion(ServerLevel world, PokemonEntity attacker, LivingEntity entity, long movePhase) {
        atk.ATK_GENERIC_chargeThenExplode(world, attacker, movePhase, ModParticlesTypes.TAPIS_ICE_PARTICLES.get(), "cobblemonfury:explosion_ice",
                (touched, level) -> {
                    effectsUtils.applyFreeze(entity, DamagesValues.EXPLOSION_ICE_EFFECT_DURATION);
                    mcUtils.dealDamageWithType(world, entity, DamagesValues.EXPLOSION_ICE_DMG, "ice");
        }
        );
    }
    /**
     * The whole phase handling is delegated to the helper, which gets the ice ball type, the ice
     * particles and the values 18 and 0.8.
     */
    public void ATK_S_GLOBAL_ball_spin(ServerLevel world, PokemonEntity attacker, LivingEntity entity, long movePhase) {
        atk.ATK_GENERIC_GLOBAL_projectile360(world, attacker, entity, movePhase, ModEntities.BALL_ICE.get(),
                ModParticlesTypes.BALL_ICE_PARTICLES.get(), 18, 0.8);
    }
    public void ATK_M_GLOBAL_aoe_block(ServerLevel world, PokemonEntity attacker, LivingEntity entity, long movePhase) {
        switch ((int)movePhase) {
            case 1:
                atk.launchAoeProjo(world, attacker, "cobblemonfury:ice_ball", AoeIce.class, ModEntities.AOE_ICE.get());
                break;
            // Phase 2 launches one ice AoE now and queues a second with delay value 18. Phase 1's
            // launch brings the total to three.
            case 2:
                atk.launchAoeProjo(world, attacker, "cobblemonfury:ice_ball", AoeIce.class, ModEntities.AOE_ICE.get());
                FuryMod.queueServerWork(18, () -> {
                    atk.launchAoeProjo(world, attacker, "cobblemonfury:ice_ball", AoeIce.class, ModEntities.AOE_ICE.get());
                });
                break;
            // Phase 3 ends this move, one phase earlier than the volcano move below.
            case 3: mcUtils.setNumberNbt(attacker, "move", 0);  break;
        }
    }
    public void ATK_S_GLOBAL_volcano_tapis(ServerLevel world, PokemonEntity attacker, LivingEntity entity, long movePhase) {
        switch ((int)movePhase) {
            // With no break after case 1, phase 1 slows the attacker (108, 100) and then also
            // performs the launch that phases 2 and 3 repeat.
            case 1:
                effectsUtils.addPotionEffect(attacker, MobEffects.MOVEMENT_SLOWDOWN, 108,100);
            case 2, 3:
                atk.projoVolcano(world, attacker, 3, 12,
                        "cobblemonfury:ice_ball", TapisIce.class, ModEntities.TAPIS_ICE.get());
                break;
            // Phase 4 stores 0 under "move", ending the move.
            case 4: mcUtils.setNumberNbt(attacker, "move", 0);  break;
        }
    }
    /**
     * A fresh ice ball is created per call and passed with 0.8 and 6. The single-shot variant
     * below uses 0.6 and 12.
     */
    public void ATK_M_RANGED_tripleIceball(ServerLevel world, PokemonEntity attacker, LivingEntity entity, long movePhase) {
        atk.ATK_GENERIC_RANGED_shootTripleProj(world, attacker, entity, movePhase, projectilesUtils.createNewGenericProjo(ModEntities.BALL_ICE.get(), world),
                "cobblemonfury:ice_ball", ModParticlesTypes.BALL_ICE_PARTICLES.get(), 0.8, 6);
    }
    public void ATK_S_RANGED_iceball(ServerLevel world, PokemonEntity attacker, LivingEntity entity, long movePhase) {
        atk.ATK_GENERIC_RANGED_shootSimpleProj(world, attacker, entity, movePhase,
                projectilesUtils.createNewGenericProjo(ModEntities.BALL_ICE.get(), world),
                "cobblemonfury:ice_ball", ModParticlesTypes.BALL_ICE_PARTICLES.get(),
                0.6, 12
        );
    }
}
