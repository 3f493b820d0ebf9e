/*
 * Circles a Pokémon around its target at ORBIT_RADIUS. start picks a random angle in [0, 2π) and
 * seeds goalPos with the target's position. On every sixth tick call, MoveUtils.MOVE_moveOrbit
 * receives the angle, the goal position and the blocked counter, and returns their new values in a
 * moveOrbitDTO. Those three fields are the only state carried between calls.
 */
package com.velmedor.cobblemonfury.procedures.goals.test;

import com.cobblemon.mod.common.entity.pokemon.PokemonEntity;
import com.velmedor.cobblemonfury.procedures.utils.MoveUtils;

import java.util.EnumSet;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.phys.Vec3;

public class GOAL_TEST_MOVE_ORBIT_AROUND extends Goal {

    private final PokemonEntity mob;
    private LivingEntity target;
    private int tickCounter = 0;
    private int ctrBlocked = 0;

    // Ajouter des variables pour contrôler le mouvement en cercle
    private static final float ORBIT_RADIUS = 9.0f;  // Rayon du cercle

    private float angle = 0;  // angle en radians pour le cercle

    Vec3 goalPos = new Vec3(0,0,0);

    private float speed = 0;

    public GOAL_TEST_MOVE_ORBIT_AROUND(PokemonEntity mob) {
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

        // target is non-null here because canUse only returns true after storing a live target.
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
        MoveUtils.moveOrbitDTO orbit = MoveUtils.MOVE_moveOrbit(mob,target,(ORBIT_RADIUS),speed,angle,goalPos,ctrBlocked);
        // All three returned values replace the fields together. Keeping an old one would feed
        // stale state into the next orbit step.
        this.angle = orbit.angle();
        this.goalPos = orbit.goalPos();
        this.ctrBlocked = orbit.ctrBlocked();
    }
}
