/*
 * Sonic boom and tornado attacks driven by a move phase number. The ball moves shoot SONIC_BOOM
 * projectiles at the target through ProjectilesUtils, some of them deferred with
 * FuryMod.queueServerWork. The tornado moves spawn a TORNADO entity at the attacker. Every move
 * finishes by writing 0 to the attacker's "move" number on its last phase.
 */
package com.velmedor.cobblemonfury.procedures.attacks;

import com.cobblemon.mod.common.entity.pokemon.PokemonEntity;
import com.velmedor.cobblemonfury.FuryMod;
import com.velmedor.cobblemonfury.init.ModEntities;
import com.velmedor.cobblemonfury.procedures.utils.McUtils;
import com.velmedor.cobblemonfury.procedures.utils.ProjectilesUtils;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MobSpawnType;

public class NormalAttacks {
    private static final McUtils mcUtils = new McUtils();
    private static final ProjectilesUtils projectilesUtils = new ProjectilesUtils();

    /**
     * Across its phases this move shoots three sonic booms, each with the values 1 and 6: one
     * queued in phase 1, one immediate in phase 2, and one queued in phase 2.
     */
    public void ATK_M_RANGED_ball(ServerLevel world, PokemonEntity attacker, LivingEntity entity, long movePhase) {
        switch ((int)movePhase) {
            // Phase 1 shoots nothing directly. It only queues a shot with delay value 18, and the
            // projectile is created when the queued work runs.
            case 1:
                FuryMod.queueServerWork(18, () -> {
                    projectilesUtils.projectileShootSimple(world, entity, attacker,
                            projectilesUtils.createNewGenericProjo(ModEntities.SONIC_BOOM.get(), world), 1, 6,
                            "entity.blaze.shoot"
                    );
                });
                break;
            case 2:
                projectilesUtils.projectileShootSimple(world, entity, attacker,
                        projectilesUtils.createNewGenericProjo(ModEntities.SONIC_BOOM.get(), world), 1, 6,
                        "entity.blaze.shoot");
                FuryMod.queueServerWork(18, () -> {
                    projectilesUtils.projectileShootSimple(world, entity, attacker,
                            projectilesUtils.createNewGenericProjo(ModEntities.SONIC_BOOM.get(), world), 1, 6,
                    "entity.blaze.shoot");
                });
                break;
            // Phase 3 clears the move by storing 0 under "move".
            case 3: mcUtils.setNumberNbt(attacker, "move", 0);  break;
        }
    }
    /**
     * Only phase 1 fires, as one queued sonic boom. Phases 2 and 3 are idle and phase 4 ends the
     * move.
     */
    public void ATK_S_RANGED_ball(ServerLevel world, PokemonEntity attacker, LivingEntity entity, long movePhase) {
        switch ((int)movePhase) {
            case 1:
                FuryMod.queueServerWork(18, () -> {
                    projectilesUtils.projectileShootSimple(world, entity, attacker,
                            projectilesUtils.createNewGenericProjo(ModEntities.SONIC_BOOM.get(), world), 1, 6,
                            "entity.blaze.shoot"
                    );
                });
                break;
            case 4: mcUtils.setNumberNbt(attacker, "move", 0);  break;
        }
    }
    public void ATK_M_RANGED_tornado(ServerLevel world, PokemonEntity attacker, LivingEntity entity, long movePhase) {
        switch ((int)movePhase) {
            // Phases 1 and 3 each spawn a tornado, so this move creates two. Phases 2, 4 and 5 do
            // nothing and phase 6 ends it.
            case 1, 3:
                // BlockPos.containing floors the attacker's coordinates, so the tornado appears at
                // the block the attacker occupies, marked as MOB_SUMMONED.
                Entity entityToSpawn = ModEntities.TORNADO.get().spawn(world,
                        BlockPos.containing(attacker.getX(), attacker.getY(), attacker.getZ()),
                        MobSpawnType.MOB_SUMMONED);
                // EntityType.spawn returns null when the spawn fails, so the velocity is set only
                // on a real entity.
                if (entityToSpawn != null) {
                    // The tornado's velocity is set to zero so that it starts motionless.
                    entityToSpawn.setDeltaMovement(0, 0,0);
                }
                break;
            case 6: mcUtils.setNumberNbt(attacker, "move", 0);  break;
        }
    }
    /**
     * The single variant spawns one tornado in phase 1 and, like the multi variant, waits until
     * phase 6 to end the move.
     */
    public void ATK_S_RANGED_tornado(ServerLevel world, PokemonEntity attacker, LivingEntity entity, long movePhase) {
        switch ((int)movePhase) {
            case 1:
                Entity entityToSpawn = ModEntities.TORNADO.get().spawn(world,
                        BlockPos.containing(attacker.getX(), attacker.getY(), attacker.getZ()),
                        MobSpawnType.MOB_SUMMONED);
                if (entityToSpawn != null) {
                    entityToSpawn.setDeltaMovement(0, 0,0);
                }
                break;
            case 6: mcUtils.setNumberNbt(attacker, "move", 0);  break;
        }
    }
}
