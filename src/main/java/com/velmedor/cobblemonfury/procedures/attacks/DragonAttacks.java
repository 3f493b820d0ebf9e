/*
 * Runs the dragon-type attacks by phase. The two ranged balls hand their whole phase sequence to
 * generic shooting helpers. The meteorite move spawns dragonfall carpet blocks around the target
 * in three growing waves, then resets the move.
 */
package com.velmedor.cobblemonfury.procedures.attacks;

import com.cobblemon.mod.common.entity.pokemon.PokemonEntity;
import com.velmedor.cobblemonfury.init.ModBlocks;
import com.velmedor.cobblemonfury.init.ModEntities;
import com.velmedor.cobblemonfury.init.ModParticlesTypes;
import com.velmedor.cobblemonfury.procedures.utils.BlocksUtils;
import com.velmedor.cobblemonfury.procedures.utils.GenericAttackUtils;
import com.velmedor.cobblemonfury.procedures.utils.McUtils;
import com.velmedor.cobblemonfury.procedures.utils.ProjectilesUtils;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.LivingEntity;

public class DragonAttacks {
    private static final GenericAttackUtils atk = new GenericAttackUtils();
    private static final ProjectilesUtils p = new ProjectilesUtils();
    private static final BlocksUtils b = new BlocksUtils();

    public void ATK_S_RANGED_ball(ServerLevel world, PokemonEntity attacker, LivingEntity entity, long movePhase) {
        // Every call builds a new dragon projectile as an argument, even on phases where the
        // helper may not fire it, because Java evaluates arguments before the call.
        atk.ATK_GENERIC_RANGED_shootTripleProj(world, attacker, entity, movePhase, p.createNewGenericProjo(ModEntities.BALL_DRAGON.get(),world), "minecraft:entity.warden.attack_impact",ModParticlesTypes.BALL_DRAGON_PARTICLES.get(),0.8, 6);
    }

    public void ATK_M_RANGED_ball(ServerLevel world, PokemonEntity attacker, LivingEntity entity, long movePhase) {
        // Same projectile as the triple shot, but the single-shot helper gets 0.6 and 12 instead
        // of 0.8 and 6.
        atk.ATK_GENERIC_RANGED_shootSimpleProj(world,attacker,entity,movePhase, p.createNewGenericProjo(ModEntities.BALL_DRAGON.get(),world), "minecraft:entity.warden.attack_impact",ModParticlesTypes.BALL_DRAGON_PARTICLES.get(),0.6,12);
    }

    public void ATK_M_GLOBAL_meteorite(ServerLevel world, PokemonEntity attacker, LivingEntity entity, long movePhase) {
        switch((int) movePhase) {
            // Each later phase passes larger numbers (6 and 10, then 9 and 12, then 12 and 14), so
            // each wave is called with bigger arguments than the last.
            case 1  -> b.blockSpawnAround(world, entity, attacker, ModBlocks.TAPIS_DRAGONFALL_OFF.get(), 6, 10);
            case 2  -> b.blockSpawnAround(world, entity, attacker, ModBlocks.TAPIS_DRAGONFALL_OFF.get(), 9, 12);
            case 3  -> b.blockSpawnAround(world, entity, attacker, ModBlocks.TAPIS_DRAGONFALL_OFF.get(), 12, 14);
            // Phase 4 follows the third wave and clears "move" to end the attack.
            case 4  -> McUtils.setNumberNbt(attacker, "move", 0);
        }
    }
}
