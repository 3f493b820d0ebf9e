/*
 * Plant attacks triggered per move phase. The ball moves shoot plant or leaf blade projectiles
 * with leaf particles through GenericAttackUtils. The AoE and volcano moves choose at random, on
 * every call, between two projectile classes and their entity types, then launch them. Every move
 * plays the "cobblemonfury:grass" sound, and the switch-based ones reset the attacker's "move"
 * number to 0 on their final phase.
 */
package com.velmedor.cobblemonfury.procedures.attacks;

import com.cobblemon.mod.common.entity.pokemon.PokemonEntity;
import com.velmedor.cobblemonfury.FuryMod;
import com.velmedor.cobblemonfury.entity.custom.AoePlantf;
import com.velmedor.cobblemonfury.entity.custom.AoePlanti;
import com.velmedor.cobblemonfury.entity.custom.TapisFire;
import com.velmedor.cobblemonfury.entity.custom.TapisIce;
import com.velmedor.cobblemonfury.init.ModEntities;
import com.velmedor.cobblemonfury.init.ModParticlesTypes;
import com.velmedor.cobblemonfury.procedures.utils.EffectsUtils;
import com.velmedor.cobblemonfury.procedures.utils.GenericAttackUtils;
import com.velmedor.cobblemonfury.procedures.utils.McUtils;
import com.velmedor.cobblemonfury.procedures.utils.ProjectilesUtils;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.projectile.Projectile;

public class PlantAttacks {
    private static final McUtils mcUtils = new McUtils();
    private static final GenericAttackUtils atk = new GenericAttackUtils ();
    private static final EffectsUtils effectsUtils = new EffectsUtils();
    private static final ProjectilesUtils projectilesUtils = new ProjectilesUtils();

    public void ATK_S_RANGED_ball(ServerLevel world, PokemonEntity attacker, LivingEntity entity, long movePhase) {
        // A new BALL_PLANT projectile per call with 0.6 and 12. The triple variant below uses
        // LEAF_BLADE with 0.8 and 6.
        atk.ATK_GENERIC_RANGED_shootSimpleProj(world, attacker, entity, movePhase,
                projectilesUtils.createNewGenericProjo(ModEntities.BALL_PLANT.get(), world),
                "cobblemonfury:grass", ModParticlesTypes.LEAF_PARTICLES.get(),
                0.6, 12
        );
    }
    public void ATK_M_RANGED_ball(ServerLevel world, PokemonEntity attacker, LivingEntity entity, long movePhase) {
        atk.ATK_GENERIC_RANGED_shootTripleProj(world, attacker, entity, movePhase,
                projectilesUtils.createNewGenericProjo(ModEntities.LEAF_BLADE.get(), world),
                "cobblemonfury:grass", ModParticlesTypes.LEAF_PARTICLES.get(),
                0.8, 6);
    }
    public void ATK_M_GLOBAL_aoe_block(ServerLevel world, PokemonEntity attacker, LivingEntity entity, long movePhase) {
        // pClass and pEntity get exactly one assignment on each branch, so they are effectively
        // final and the queued lambda below can capture them.
        Class<? extends Projectile> pClass;
        EntityType pEntity;
        // Mth.nextInt with bounds 1 and 2 returns 1 or 2, both included, giving an even split
        // between the AoePlantf and AoePlanti pairs. A new RandomSource is made on each call.
        if (Mth.nextInt(RandomSource.create(), 1, 2)  == 1) {
            pClass = AoePlantf.class;
            pEntity = ModEntities.AOE_PLANTF.get();
        } else {
            pClass = AoePlanti.class;
            pEntity = ModEntities.AOE_PLANTI.get();
        }
        // The pick is redone on every phase call, so phase 1 and phase 2 may launch different
        // types. Phase 2's immediate and queued launches share one pick.
        switch ((int)movePhase) {
            case 1:
                atk.launchAoeProjo(world, attacker, "cobblemonfury:grass", pClass, pEntity);
                break;
            case 2:
                atk.launchAoeProjo(world, attacker, "cobblemonfury:grass", pClass, pEntity);
                FuryMod.queueServerWork(18, () -> {
                    atk.launchAoeProjo(world, attacker, "cobblemonfury:grass", pClass, pEntity);
                });
                break;
            case 3: mcUtils.setNumberNbt(attacker, "move", 0);  break;
        }
    }
    public void ATK_S_GLOBAL_aoe_block(ServerLevel world, PokemonEntity attacker, LivingEntity entity, long movePhase) {
        Class<? extends Projectile> pClass;
        EntityType pEntity;
        // Same random choice as the multi variant. Only phase 1 launches here, a single AoE, and
        // phase 2 ends the move.
        if (Mth.nextInt(RandomSource.create(), 1, 2) == 1) {
            pClass = AoePlantf.class;
            pEntity = ModEntities.AOE_PLANTF.get();
        } else {
            pClass = AoePlanti.class;
            pEntity = ModEntities.AOE_PLANTI.get();
        }
        switch ((int)movePhase) {
            case 1:
                atk.launchAoeProjo(world, attacker, "cobblemonfury:grass", pClass, pEntity);
                break;
            case 2: mcUtils.setNumberNbt(attacker, "move", 0);  break;
        }
    }
    public void ATK_S_GLOBAL_volcano_tapis(ServerLevel world, PokemonEntity attacker, LivingEntity entity, long movePhase) {
        Class<? extends Projectile> pClass;
        EntityType pEntity;
        // The volcano choice mixes TapisFire and TapisIce entities, while the sound is always the
        // grass sound.
        if (Mth.nextInt(RandomSource.create(), 1, 2) == 1) {
            pClass = TapisFire.class;
            pEntity = ModEntities.TAPIS_FIRE.get();
        } else {
            pClass = TapisIce.class;
            pEntity = ModEntities.TAPIS_ICE.get();
        }
        switch ((int)movePhase) {
            // Unlike the fire and ice versions, case 1 ends with break, so phase 1 only slows the
            // attacker (72, 100). Launches happen in phases 2 and 3 only, and each of those may
            // use a different random type.
            case 1:
                effectsUtils.addPotionEffect(attacker, MobEffects.MOVEMENT_SLOWDOWN, 72,100);
                break;
            case 2, 3:
                atk.projoVolcano(world, attacker, 3, 12,
                        "cobblemonfury:grass", pClass, pEntity);
                break;
            // Phase 4 stores 0 under "move", ending the move.
            case 4: mcUtils.setNumberNbt(attacker, "move", 0);  break;
        }
    }
}
