/*
 * Runs the dark-type attacks as phase-driven steps, where each method is called with a move phase
 * and acts only on the phases its switch lists. Most moves fire on the early phases and end by
 * writing 0 to the attacker's "move" number tag in their last phase. Phases a switch does not list
 * do nothing, which leaves idle gaps before that reset. The static helper instances are shared by
 * every instance of this class.
 */
package com.velmedor.cobblemonfury.procedures.attacks;

import com.cobblemon.mod.common.entity.pokemon.PokemonEntity;
import com.velmedor.cobblemonfury.FuryMod;
import com.velmedor.cobblemonfury.entity.custom.AoeDark;
import com.velmedor.cobblemonfury.entity.custom.BallDark;
import com.velmedor.cobblemonfury.entity.custom.TapisDark;
import com.velmedor.cobblemonfury.init.ModEntities;
import com.velmedor.cobblemonfury.init.ModParticlesTypes;
import com.velmedor.cobblemonfury.procedures.utils.EffectsUtils;
import com.velmedor.cobblemonfury.procedures.utils.GenericAttackUtils;
import com.velmedor.cobblemonfury.procedures.utils.McUtils;
import com.velmedor.cobblemonfury.procedures.utils.ProjectilesUtils;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;

public class DarkAttacks {

    private static final McUtils m = new McUtils();
    private static final GenericAttackUtils atk = new GenericAttackUtils();
    private static final EffectsUtils e = new EffectsUtils();
    private static final ProjectilesUtils p = new ProjectilesUtils();

    //volcano
    public void ATK_S_GLOBAL_volcano_tapis(ServerLevel world, PokemonEntity attacker, LivingEntity entity, long movePhase) {
        // The long phase is cast to int before switching, so only its low 32 bits select a case.
        switch((int) movePhase) {
            case 1 -> {
                // Only phase 1 slows the attacker, so the slow is applied once while the same
                // volcano launch repeats in phases 1 to 3.
                e.addPotionEffect(attacker, MobEffects.MOVEMENT_SLOWDOWN, 108, 100);
                atk.projoVolcano(world, attacker, 3, 12,"minecraft:entity.warden.attack_impact",TapisDark.class, ModEntities.TAPIS_DARK.get());
            }
            // Phases 2 and 3 repeat the launch without the slow, giving three volcano waves in
            // total.
            case 2,3-> {
                atk.projoVolcano(world, attacker, 3, 12, "minecraft:entity.warden.attack_impact", TapisDark.class, ModEntities.TAPIS_DARK.get());
            }
            // Writing 0 to "move" ends the attack; without it the move would stay set after phase
            // 4.
            case 4 -> McUtils.setNumberNbt(attacker, "move", 0);
        }
    }

    //AOE
    public void ATK_M_GLOBAL_aoe_block(ServerLevel world, PokemonEntity attacker, LivingEntity entity, long movePhase) {
        switch ((int) movePhase) {
            // Phase 1 fires one AOE wave, and phase 2 adds two more, so the move sends three waves
            // before the phase 3 reset.
            case 1 -> atk.launchAoeProjo(world, attacker, "minecraft:entity.warden.attack_impact", AoeDark.class , ModEntities.AOE_DARK.get());
            case 2 -> {
                atk.launchAoeProjo(world, attacker, "minecraft:entity.warden.attack_impact", AoeDark.class, ModEntities.AOE_DARK.get());
                // The second launch runs 18 server ticks later, so phase 2 gives two AOE waves. It
                // captures world and attacker and runs even if the move has been reset by then.
                FuryMod.queueServerWork(18, () -> atk.launchAoeProjo(world, attacker, "minecraft:entity.warden.attack_impact", AoeDark.class, ModEntities.AOE_DARK.get()));
            }
            case 3 -> McUtils.setNumberNbt(attacker, "move", 0);
        }
    }

    //BALL
    public void ATK_S_GLOBAL_ball_spin(ServerLevel world, PokemonEntity attacker, LivingEntity entity, long movePhase) {
        // The phase is passed straight through, so this move's phase handling sits entirely in the
        // generic 360 projectile helper.
        atk.ATK_GENERIC_GLOBAL_projectile360(world, attacker, entity, movePhase, ModEntities.BALL_DARK.get(), ModParticlesTypes.BALL_DARK_PARTICLES.get(), 18, 0.8);
    }

    public void ATK_S_RANGED_ball(ServerLevel world, PokemonEntity attacker, LivingEntity entity, long movePhase) {
        switch((int) movePhase) {
            // A new BallDark entity is built each time phase 1 runs. Phases 2 and 3 do nothing,
            // which holds the move open until the phase 4 reset.
            case 1-> p.projectileShootSimple(world, entity, attacker, new BallDark(ModEntities.BALL_DARK.get(),world) , 1, 6, "minecraft:entity.warden.attack_impact");
            case 4-> McUtils.setNumberNbt(attacker, "move", 0);
        }
    }

    public void ATK_M_RANGED_multiple_line_projo(ServerLevel world, PokemonEntity attacker, LivingEntity entity, long movePhase) {
        switch((int) movePhase) {
            // The helper receives the projectile class and entity type rather than a built
            // instance, unlike the single shot above.
            case 1-> p.projectileShootMultiple( world, entity, attacker, BallDark.class, ModEntities.BALL_DARK.get(), 0.5, 4, "minecraft:entity.warden.attack_impact");
            case 2-> McUtils.setNumberNbt(attacker, "move", 0);
        }
    }
}
