/*
 * Runs the fighting-type attacks by phase, firing BallFight projectiles once, several times or as
 * a multiple line. The delayed shots are queued with 18 ticks of server work, so they can land
 * after the move's reset phase. Each shot builds its own BallFight entity.
 */
package com.velmedor.cobblemonfury.procedures.attacks;

import com.cobblemon.mod.common.entity.pokemon.PokemonEntity;
import com.velmedor.cobblemonfury.FuryMod;
import com.velmedor.cobblemonfury.entity.custom.BallFight;
import com.velmedor.cobblemonfury.init.ModEntities;
import com.velmedor.cobblemonfury.procedures.utils.GenericAttackUtils;
import com.velmedor.cobblemonfury.procedures.utils.McUtils;
import com.velmedor.cobblemonfury.procedures.utils.ProjectilesUtils;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.LivingEntity;

public class FightAttacks {
    private static final McUtils m = new McUtils();
    private static final GenericAttackUtils atk = new GenericAttackUtils();
    private static final ProjectilesUtils p = new ProjectilesUtils();


    public void ATK_S_RANGED_ball(ServerLevel world, PokemonEntity attacker, LivingEntity entity, long movePhase) {
        switch ((int) movePhase) {
            // Same single-shot pattern as the dark ball but with 0.6 where the dark ball passes 1.
            // Phases 2 and 3 idle before the phase 4 reset.
            case 1 -> p.projectileShootSimple(world,entity, attacker, new BallFight(ModEntities.BALL_FIGHT.get(), world), 0.6, 6, "minecraft:entity.warden.attack_impact");
            case 4 -> McUtils.setNumberNbt(attacker, "move", 0);
        }
    }

    public void ATK_M_RANGED_ball(ServerLevel world, PokemonEntity attacker, LivingEntity entity, long movePhase) {
        switch ((int) movePhase) {
            // Phase 1 only schedules a shot 18 ticks later, so nothing is fired at once. The
            // BallFight is built inside the lambda, at firing time.
            case 1-> FuryMod.queueServerWork(18, ()-> p.projectileShootSimple(world, entity, attacker, new BallFight(ModEntities.BALL_FIGHT.get(), world), 0.6, 6, "minecraft:entity.warden.attack_impact"));
            case 2-> {
                // Phase 2 fires at once and queues another shot. The move gives three shots in
                // all: phase 1 plus 18 ticks, phase 2, and phase 2 plus 18 ticks.
                p.projectileShootSimple(world, entity, attacker, new BallFight(ModEntities.BALL_FIGHT.get(), world), 0.6, 6, "minecraft:entity.warden.attack_impact");
                FuryMod.queueServerWork(18, ()-> p.projectileShootSimple(world, entity, attacker, new BallFight(ModEntities.BALL_FIGHT.get(), world),0.6, 6,"minecraft:entity.warden.attack_impact"));
            }
            // Queued shots still fire after this reset, because the scheduled work does not check
            // the "move" tag.
            case  3-> McUtils.setNumberNbt(attacker, "move", 0);
        }
    }

    public void ATK_M_RANGED_multiple_line_projo(ServerLevel world, PokemonEntity attacker, LivingEntity entity, long movePhase) {
        switch((int) movePhase) {
            // Uses the same arguments as the dark multiple-line move, with only the projectile
            // class and type swapped.
            case 1-> p.projectileShootMultiple( world, entity, attacker, BallFight.class, ModEntities.BALL_FIGHT.get(), 0.5, 4, "minecraft:entity.warden.attack_impact");
            case 2-> McUtils.setNumberNbt(attacker, "move", 0);
        }
    }
}
