/*
 * Runs the electric-type attacks by phase. Each one does its work in early phases and clears the
 * attacker's "move" tag in a later phase. Bolt moves place bolt carpet blocks in patterns: four or
 * eight around the attacker, a ring around the target, a line, or growing waves. Other moves fire
 * AOE projectiles or charge a particle explosion. Skipped phases such as phase 2 act as a pause
 * before the reset.
 */
package com.velmedor.cobblemonfury.procedures.attacks;

import com.cobblemon.mod.common.entity.pokemon.PokemonEntity;
import com.velmedor.cobblemonfury.FuryMod;
import com.velmedor.cobblemonfury.entity.custom.AoeElec;
import com.velmedor.cobblemonfury.init.ModBlocks;
import com.velmedor.cobblemonfury.init.ModEntities;
import com.velmedor.cobblemonfury.init.ModParticlesTypes;
import com.velmedor.cobblemonfury.procedures.utils.BlocksUtils;
import com.velmedor.cobblemonfury.procedures.utils.EffectsUtils;
import com.velmedor.cobblemonfury.procedures.utils.GenericAttackUtils;
import com.velmedor.cobblemonfury.procedures.utils.McUtils;
import com.velmedor.cobblemonfury.variables.DamagesValues;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;

public class ElecAttacks {
    private static final McUtils m = new McUtils();
    private static final GenericAttackUtils atk = new GenericAttackUtils();
    private static final BlocksUtils b = new BlocksUtils();
    private static final EffectsUtils e = new EffectsUtils();

    //Bolt
    public void ATK_S_MELEE_bolt_4(ServerLevel world, PokemonEntity attacker, LivingEntity entity, long movePhase) {
        switch ((int) movePhase) {
            case 1 -> {
                // Phase 1 plays the cry, slows the attacker and places the blocks in one tick, so
                // the attacker is held in place while the bolts appear.
                attacker.cry();
                e.addPotionEffect(attacker, MobEffects.MOVEMENT_SLOWDOWN, 36, 50);
                // The four-block spawn is the only difference from the eight-block version below;
                // phase 2 is an idle pause before the reset.
                b.blockSpawn4(world, attacker, ModBlocks.TAPIS_BOLT_OFF.get());
            }
            case 3 -> McUtils.setNumberNbt(attacker, "move", 0);
        }
    }

    public void ATK_M_MELEE_bolt_8(ServerLevel world, PokemonEntity attacker, LivingEntity entity, long movePhase) {
        switch ((int) movePhase) {
            case 1-> {
                attacker.cry();
                e.addPotionEffect(attacker, MobEffects.MOVEMENT_SLOWDOWN, 36, 50);
                // Uses the same cry and slow as the four-bolt move but places eight blocks.
                b.blockSpawn8(world, attacker, ModBlocks.TAPIS_BOLT_OFF.get());
            }
            case 3-> McUtils.setNumberNbt(attacker, "move", 0);
        }
    }

    public void ATK_S_GLOBAL_tapis_around(ServerLevel world, PokemonEntity attacker, LivingEntity entity, long movePhase) {
        switch((int) movePhase) {
            // Phases 1 and 3 spawn the same ring, with phase 2 left empty as a pause between the
            // two waves.
            case 1,3-> b.blockSpawnAround(world, entity, attacker, ModBlocks.TAPIS_BOLT_OFF.get(), 3, 9);
            case 4-> McUtils.setNumberNbt(attacker, "move", 0);
        }
    }

    //line
    public void ATK_S_GLOBALLINE_bolt_line(ServerLevel world, PokemonEntity attacker, LivingEntity entity, long movePhase) {
        switch((int) movePhase) {
            // The line uses 4 and 0 here, while the zone variant below passes 8 and 3.
            case 1-> b.blockSpawnLineSimple(world, entity, attacker, ModBlocks.TAPIS_BOLT_OFF.get(), 4, 0);
            case 3-> McUtils.setNumberNbt(attacker, "move", 0);
        }
    }

    public void ATK_M_GLOBALLINE_bolt_line_zone(ServerLevel world, PokemonEntity attacker, LivingEntity entity, long movePhase) {
        switch((int) movePhase) {
            // Same line spawn with larger arguments; the reset still comes at phase 3, leaving
            // phase 2 idle.
            case 1-> b.blockSpawnLineSimple(world, entity, attacker, ModBlocks.TAPIS_BOLT_OFF.get(), 8, 3);
            case 3-> McUtils.setNumberNbt(attacker, "move", 0);
        }
    }

    //explosion
    public void ATK_M_MELEE_particle_explosion(ServerLevel world, PokemonEntity attacker, LivingEntity entity, long movePhase) {
        // The helper owns the charge and explode timing. The callback ignores its own touched and
        // level parameters and acts on the entity and world captured from this call.
        atk.ATK_GENERIC_chargeThenExplode(world, attacker, movePhase, ModParticlesTypes.SPARK_PARTICLES.get(),
                "cobblemonfury:explosion_elec",
                (touched, level) -> {
                    // The electric effect is applied before the damage, using durations and
                    // amounts from DamagesValues.
                    e.applyElec(entity, DamagesValues.EXPLOSION_ELEC_EFFECT_DURATION);
                    m.dealDamageWithType(world, entity, DamagesValues.EXPLOSION_ELEC_DMG, "electric");
                });
    }

    // AOE
    public void ATK_M_GLOBAL_aoe_block(ServerLevel world, PokemonEntity attacker, LivingEntity entity, long movePhase) {
        switch ((int) movePhase) {
            // Same three-wave AOE schedule as the dark version, but with the snow golem shoot
            // sound and AoeElec projectiles.
            case 1 -> atk.launchAoeProjo(world, attacker, "entity.snow_golem.shoot", AoeElec.class, ModEntities.AOE_ELEC.get());
            case 2 -> {
                atk.launchAoeProjo(world, attacker, "entity.snow_golem.shoot", AoeElec.class, ModEntities.AOE_ELEC.get());
                // The delayed wave captures world and attacker and fires 18 ticks later, whether
                // or not phase 3 has already reset the move.
                FuryMod.queueServerWork(18, () -> atk.launchAoeProjo(world, attacker, "entity.snow_golem.shoot", AoeElec.class, ModEntities.AOE_ELEC.get()));
            }
            case 3 -> McUtils.setNumberNbt(attacker, "move", 0);
        }
    }

    //Bolt
    public void ATK_M_GLOBAL_bolt(ServerLevel world, PokemonEntity attacker, LivingEntity entity, long movePhase) {
        switch ((int) movePhase) {
            // Three growing waves around the target, matching the dragon meteorite's numbers but
            // using bolt blocks.
            case 1 -> b.blockSpawnAround(world, entity, attacker, ModBlocks.TAPIS_BOLT_OFF.get(), 6, 10);
            case 2 -> b.blockSpawnAround(world, entity, attacker, ModBlocks.TAPIS_BOLT_OFF.get(), 9, 12);
            case 3 -> b.blockSpawnAround(world, entity, attacker, ModBlocks.TAPIS_BOLT_OFF.get(), 12, 14);
            case 4 -> McUtils.setNumberNbt(attacker, "move", 0);
        }
    }
}
