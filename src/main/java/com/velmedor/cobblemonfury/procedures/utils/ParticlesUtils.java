package com.velmedor.cobblemonfury.procedures.utils;

import com.velmedor.cobblemonfury.FuryMod;

import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.particles.SimpleParticleType;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.phys.Vec3;

/**
 * Helpers that send particles from a server level.
 */
public class ParticlesUtils {
    /**
     * Will display the given particles
     * @param world -> LevelAccessor of the world (only displayed on a server level)
     * @param type -> Type of the particles you want to display
     * @param x -> x position of the particles
     * @param y -> y position of the particles
     * @param z -> z position of the particles
     * @param nb -> Number of the particles you want to display
     * @param dx -> d of x in the form of spawn but for particles
     * @param dy -> d of y in the form of spawn but for particles
     * @param dz -> d of z in the form of spawn but for particles
     * @param speed -> Speed of the particles
     */
    public static void spawnParticle(LevelAccessor world, ParticleOptions type, double x, double y, double z, int nb, double dx, double dy, double dz, double speed) {
        // Particles are only sent from a server level. On a client level this does nothing.
        if (world instanceof ServerLevel serverLevel) {
            serverLevel.sendParticles(type, x, y, z, nb, dx, dy, dz, speed);
        }
    }

    /**
     * Will place particles on the ground
     * @param world -> ServerLevel of the world
     * @param x -> x position of the particles
     * @param yo -> y start at maximum the y it will analyse to know where to place the particles
     * @param z -> z position of the particles
     * @param particleType -> the particles to place on the ground
     */
    public static void placeParticlesGround(ServerLevel world, double x, double yo, double z, SimpleParticleType particleType, int particleNumber) {
        // Block tests use the coordinates cast to long. Particles are still sent at the exact
        // double x and z, so they keep sub-block offsets such as the .5 centres passed in by the
        // square helpers.
        double y;
        if (McUtils.isReplaceable(world, (long) x, (long) yo, (long) z)) {
            for (int i = 1; i <= 5; i++) {
                // The search looks at most 5 blocks below yo. If no ground is found in that range,
                // no particles are sent.
                if (!McUtils.isReplaceable(world, (long) x, (long) yo - i, (long) z) && McUtils.isReplaceable(world, (long) x, (long) yo - i + 1, (long) z)) {
                    // Keeps the fractional part of yo. For example, yo 64.5 with ground found at i
                    // = 2 gives y = 63.5.
                    y = yo - i + 1;
                    world.sendParticles(particleType, x, y, z, particleNumber, 0.1, 0.1, 0.1, 0.01);
                    return;
                }
            }
        } else {
            for (int i = 1; i <= 5; i++) {
                // When yo is inside a block, the search looks up to 5 blocks higher for the first
                // replaceable one. The result keeps yo's fractional part, and if nothing is found,
                // nothing is sent.
                if (McUtils.isReplaceable(world, (long) x, (long) yo + i, (long) z)) {
                    world.sendParticles(particleType, x, yo + i, z, particleNumber, 0.1, 0.1, 0.1, 0.01);
                    break;
                }
            }
        }
    }

    /**
     * Will spawn particles in square radius on ground at a wanted position
     * @param world -> ServerLevel of the world
     * @param x -> Wanted x position of one of the 4 corner of the square
     * @param y -> Wanted y position to set my particles
     * @param z -> Wanted z position of one of the 4 corner of the square
     * @param squareSize -> Size of one side of the entire square
     * @param particleType -> Type of the particles wanted in that square
     * @param particleNumber -> Amount of the particles wanted in that square on the ground
     */
    public static void spawnParticleGroundInSquare(ServerLevel world, long x, double y, long z, int squareSize, SimpleParticleType particleType, int particleNumber) {
        // Starts at a corner offset by half the size, centred on .5. For example, squareSize 4
        // starts at x - 1.5 and z + 2.5.
        double newX = -(squareSize / 2.) + 0.5, newZ = (squareSize / 2.) + 0.5;
        // Walks the four sides in the order +x, -z, -x, +z, taking squareSize steps per side. That
        // is 4 * squareSize particle spots.
        for (int direction = 0; direction < 4; direction++) {
            for (int iterator = 0; iterator < squareSize; iterator++) {
                // x and z are whole block coordinates. Adding the .5-based offsets gives block
                // centres.
                placeParticlesGround(world, x + newX, y, z + newZ, particleType, particleNumber);
                // direction indexes both offset arrays, so each needs at least 4 entries.
                newX += McUtils.xOffset[direction];
                newZ += McUtils.zOffset[direction];
            }
        }
    }

    /**
     * Fait spawn une sphere de particule récursivement
     * @param world le world
     * @param center le centre de la sphere
     * @param radius le radius de la sphere
     * @param theta start theta step => vertical
     * @param phi start phi step => horizontal
     * @param thetaStep le step vertical
     * @param phiStep le step horizontal
     * @param particle les particules
     * @param delayTicks temps que ça met entre chaque particule (20 ticks = 1s)
     */
    public static void spawnParticleSphere(ServerLevel world, Vec3 center, double radius, double theta, double phi, double thetaStep, double phiStep, ParticleOptions particle, int delayTicks) {

        // This is the stop condition. theta runs from its start up to π, one ring of particles per
        // value of theta.
        if (theta >= Math.PI) {
            // Returning without queueing more work is the only way the scheduled chain ends.
            return;
        }

        // Calcul des coordonnées de la particule
        double x = radius * Math.sin(theta) * Math.cos(phi);
        // At theta 0 the radius term sin(theta) is 0, so the first ring puts all 12 particles on
        // the top point of the sphere.
        double y = radius * Math.cos(theta);
        double z = radius * Math.sin(theta) * Math.sin(phi);

        // Spawn la particule
        world.sendParticles(particle,center.x + x, center.y + 0.5f + y, center.z + z, 1, 0, 0, 0, 0);

        // Incrémente les angles
        phi += phiStep;
        // phi goes back to exactly 0, not to the remainder, so each ring starts at the same angle.
        // With 30° steps a ring has 12 particles. theta 0 to 150° gives 6 rings, 72 particles in
        // all.
        if (phi >= 2 * Math.PI) {
            phi = 0.0;
            // theta only advances after phi completes a full turn, so rings are drawn one after
            // another from the top down.
            theta += thetaStep;
        }

        // The lambda can only capture effectively final locals, and theta and phi were reassigned
        // above, so they are copied here.
        double finalTheta = theta;
        double finalPhi = phi;

        // Planifie la prochaine particule après le delay spécifié
        FuryMod.queueServerWork(delayTicks, () -> {
            // Rescheduling through the server work queue instead of calling directly means each
            // particle is a separate task, so the call stack does not grow. The sphere draws one
            // particle every delayTicks until theta reaches π.
            spawnParticleSphere(world, center, radius, finalTheta, finalPhi, thetaStep, phiStep, particle, delayTicks);
        });
    }
}
