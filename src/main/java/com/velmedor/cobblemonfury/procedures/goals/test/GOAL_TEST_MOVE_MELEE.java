/*
 * Rushes a Pokémon at its target and starts a melee attack when it is close. On every sixth tick
 * call, MoveUtils.MOVE_rush_melee_and_return_doattack_if_close receives the mob, the target, the
 * cached speed and the stored blocked counter. Its record returns whether to attack, plus the
 * updated counter. The attack goes through AllTypeAttacks.ATK_S_MELEE_meleePrepare, and only on a
 * server-side level.
 */
package com.velmedor.cobblemonfury.procedures.goals.test;

import com.cobblemon.mod.common.entity.pokemon.PokemonEntity;
import com.velmedor.cobblemonfury.procedures.attacks.AllTypeAttacks;
import com.velmedor.cobblemonfury.procedures.utils.MoveUtils;

import java.util.EnumSet;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.phys.Vec3;

public class GOAL_TEST_MOVE_MELEE extends Goal {

    private final PokemonEntity mob;
    private LivingEntity target;
    private int tickCounter = 0;

    // Ajouter des variables pour contrôler le mouvement en cercle
    private static final float ORBIT_RADIUS = 9.0f;  // Rayon du cercle
    private int ticksJusquauRecalcul = 0;
    private int penaliteDeBlocage = 0;


    private int cdAtkctr =0;
    /**
     * Blocked counter that round-trips through the MoveUtils call on every processed step. Neither
     * start nor stop resets it, so it persists across activations.
     */
    private int ctrBlocked = 0;

    private float angle = 0;  // angle en radians pour le cercle

    Vec3 goalPos = new Vec3(0,0,0);

    private float speed = 0;

    public GOAL_TEST_MOVE_MELEE(PokemonEntity mob) {
        this.mob = mob;
        this.setFlags(EnumSet.of(Flag.MOVE, Flag.LOOK));
    }

    @Override
    public boolean canUse() {
        target = mob.getTarget();
        return target != null && target.isAlive();
    }

    @Override
    public boolean canContinueToUse() {
        return target != null && target.isAlive();
    }

    @Override
    public void start() {
        this.angle = mob.getRandom().nextFloat() * (float)Math.PI * 2.0f; // Initialiser l'angle aléatoirement
        goalPos = this.target.position();
        speed = MoveUtils.getSpeed(mob);
    }

    @Override
    public void stop() {
        mob.getNavigation().stop();
        this.target = null;
    }

    @Override
    public void tick() {
        tickCounter++;
        if (tickCounter % 6 != 0) {
            return;
        }
        if (this.target == null) {
            return;
        }
        var result = MoveUtils.MOVE_rush_melee_and_return_doattack_if_close(mob,target,speed,ctrBlocked);
        boolean doAtk = result.doAttack();
        // Stored before the attack check, so the next call sees the updated value even on steps
        // where no attack happens.
        this.ctrBlocked = result.ctrBlocked();


        // The instanceof pattern both limits the attack to the server side and binds the
        // ServerLevel the attack call needs.
        if (doAtk && mob.level() instanceof ServerLevel level){
            AllTypeAttacks.ATK_S_MELEE_meleePrepare(level,mob,target,2L);
        }
    }
}
