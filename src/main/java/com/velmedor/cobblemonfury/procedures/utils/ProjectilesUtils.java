/*
 * Launches projectiles from one entity toward another or in set patterns, always through
 * shootProjectile, which places the projectile, sets its velocity and adds it to a server level.
 * projectileShootSimple aims the shooter at the target and fires along its look vector, and
 * projectileShootVolcano fires in a random upward-biased direction. spinShoot turns a Pokémon step
 * by step and fires one shot per step through queued server work. projectileShootMultiple fires a
 * spread along one axis, building each projectile by reflection. Sound playback goes through the
 * shared McUtils instance.
 */
package com.velmedor.cobblemonfury.procedures.utils;

import com.cobblemon.mod.common.entity.pokemon.PokemonEntity;
import com.velmedor.cobblemonfury.FuryMod;

import java.util.Objects;

import net.minecraft.commands.arguments.EntityAnchorArgument;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.projectile.Arrow;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.phys.Vec3;

public class ProjectilesUtils {
    /**
     * Built once in the static block and shared by every instance; it plays sounds and picks the
     * firing axis.
     */
    private static final McUtils mcUtils;

    static {
        mcUtils = new McUtils();
    }
    private static final EffectsUtils effectsUtils = new EffectsUtils();


    public void projectileShootSimple(LevelAccessor world, Entity entity, Entity entityIT, Projectile projectile, double speed, int inaccuracy, String sound) {

        // Horizontal distance between shooter and target; the vertical gap divided by it gives the
        // aim pitch.
        double hypo = Math.sqrt((entityIT.getX() - entity.getX()) * (entityIT.getX() - entity.getX()) + (entityIT.getZ() - entity.getZ()) * (entityIT.getZ() - entity.getZ()));

        // Must run before getLookAngle below, because the shot's x and z come from the look vector
        // this call sets.
        entityIT.lookAt(EntityAnchorArgument.Anchor.EYES, new Vec3(entity.getX(), entity.getY() + 0, entity.getZ()));

        if (world instanceof ServerLevel serverLevel) {

            mcUtils.playSound(world, entityIT.getX(), entityIT.getY(), entityIT.getZ(), sound);


            // The vertical component is an angle in radians, not a vector part: a target 3 blocks
            // higher at 4 blocks away gives atan(0.75) ≈ 0.64. The shot spawns 2 blocks above the
            // shooter's feet.
            shootProjectile(projectile, serverLevel, entityIT.getX(), entityIT.getY() + 2, entityIT.getZ(), entityIT.getLookAngle().x, Math.atan((entity.getY() - entityIT.getY()) / hypo),
                    entityIT.getLookAngle().z, speed, inaccuracy);
        }
    }

    public void projectileShootVolcano(
            ServerLevel world,
            Entity entityIT,
            Projectile projectile,
            String sound,
            double speed) {

        // Each component is drawn from a new RandomSource: x and z in [-1, 1] and y in [-0.4,
        // 0.8], so most shots rise. The spawn point is 3 blocks up and the spread is 5.
        shootProjectile(projectile, world, entityIT.getX(), entityIT.getY() + 3, entityIT.getZ(), 
            Mth.nextDouble(RandomSource.create(), -1, 1), 
            Mth.nextDouble(RandomSource.create(), -0.4, 0.8), 
            Mth.nextDouble(RandomSource.create(), -1, 1),
            speed, 5f);
    }


    public void spinShoot(
            ServerLevel world,
            com.cobblemon.mod.common.entity.pokemon.PokemonEntity shooter,
            net.minecraft.world.entity.LivingEntity target,
            net.minecraft.world.entity.EntityType<? extends net.minecraft.world.entity.projectile.Projectile> projectileType,
            double speed,
            int shots) {

        // A null target returns before any rotation or queued work.
        if (target == null)
            return;

        // A one-element array so each queued lambda can update the angle the next step reads. A
        // yaw of 90 starts the spin at 270.
        final float[] currentYaw = new float[]{(shooter.getYRot() + 180) % 360};

        Vec3 dirToTarget = target.position().subtract(shooter.position()).normalize();
        // atan2(z, x) minus 90 degrees is the game's yaw facing the target; this yaw is set on the
        // shooter but the rotation then starts from currentYaw, not from it.
        float yaw = (float) Math.toDegrees(Math.atan2(dirToTarget.z, dirToTarget.x)) - 90;
        setEntityYaw(shooter, yaw);

        // 20 degrees every 4 ticks; 18 shots make one full turn over 72 ticks.
        int angleStep = 20;
        int delayTicks = 4;

        shootRotating(world, shooter, projectileType, speed, shots, angleStep, delayTicks, currentYaw);
    }

    private void shootRotating(
        ServerLevel world,
        PokemonEntity shooter,
        EntityType<? extends Projectile> projectileType,
        double speed,
        int remainingShots,
        int angleStep,
        int delayTicks,
        final float[] currentYaw
    ) {
        // Each call queues one task, and that task fires once and then queues the next call. Shots
        // therefore go out one per delay, with the first after 4 ticks.
        if (remainingShots <= 0)
            return;

        FuryMod.queueServerWork(delayTicks, () -> {

            currentYaw[0] = (currentYaw[0] + angleStep) % 360;
            // Turning the shooter first makes getLookAngle below point along the new yaw.
            setEntityYaw(shooter, currentYaw[0]);

            Projectile projo = projectileType.create(world);
            // If creation fails, the shot is skipped but the recursion still runs, so the spin
            // keeps its step count.
            if (projo != null) {
                // Fired 1 block up with a small 0.05 upward part and no spread.
                shootProjectile(projo, world, shooter.getX(), shooter.getY() + 1, shooter.getZ(),
                    shooter.getLookAngle().x, 0.05, shooter.getLookAngle().z,
                    speed, 0.0f);
            }
            shootRotating(world, shooter, projectileType, speed, remainingShots - 1, angleStep, delayTicks, currentYaw);
        });

    }

    /**
     * Returns whatever EntityType.create gives, which may be null.
     */
    public Projectile createNewGenericProjo(net.minecraft.world.entity.EntityType<? extends net.minecraft.world.entity.projectile.Projectile> type, Level world) {
        return type.create(world);
    }

    private void setEntityYaw(Entity entity, float yaw) {
        entity.setYRot(yaw);
        entity.setYBodyRot(yaw);
        entity.setYHeadRot(yaw);
        // Copying the new angles into the previous-tick fields stops the client from interpolating
        // a sweep from the old facing.
        entity.yRotO = entity.getYRot();
        entity.xRotO = entity.getXRot();
        if (entity instanceof LivingEntity living) {
            living.yBodyRotO = living.getYRot();
            living.yHeadRotO = living.getYRot();
        }
    }

    public void projectileShootMultiple(
            LevelAccessor world,
            Entity entity,
            Entity entityIT,
            Class<? extends Projectile> projectileClass,
            EntityType projectileType,
            double speed,
            int nb,
            String sound
    ) {

        entityIT.lookAt(EntityAnchorArgument.Anchor.EYES, new Vec3(entity.getX(), entity.getY() + 0, entity.getZ()));

        // The returned axis string picks the branch below. Any value other than the four handled
        // ones fires nothing, though the sound has already played.
        String direction = mcUtils.getDirection(entity, entityIT);

        // Unlike projectileShootSimple, the sound plays before the server-side check.
        mcUtils.playSound(world, entityIT.getX(), entityIT.getY(), entityIT.getZ(), sound);

        if (world instanceof ServerLevel serverLevel) {

            if (Objects.equals(direction, "x")) {

                for (int i = 0; i < nb; i++) {
                    // Each shot is moved sideways by a whole number from -4 to 4 on the axis
                    // across the flight. It flies almost flat (dy 0.01) with a spread of 15.
                    shootProjectile(depreciatedCreateProjectile(projectileClass, projectileType, serverLevel), serverLevel, entityIT.getX(), entityIT.getY() + 2, entityIT.getZ()
                            + Mth.nextInt(RandomSource.create(), -4, 4), 1, 0.01, 0, speed, 15.0f);
                }

            } else if (Objects.equals(direction, "-x")) {

                for (int i = 0; i < nb; i++) {
                    shootProjectile(depreciatedCreateProjectile(projectileClass, projectileType, serverLevel), serverLevel, entityIT.getX(), entityIT.getY() + 2, entityIT.getZ()
                            + Mth.nextInt(RandomSource.create(), -4, 4), -1, 0.01, 0, speed, 15.0f);
                }

            } else if (Objects.equals(direction, "z")) {

                for (int i = 0; i < nb; i++) {
                    shootProjectile(depreciatedCreateProjectile(projectileClass, projectileType, serverLevel), serverLevel, entityIT.getX() + Mth.nextInt(RandomSource.create(), -4, 4),
                            entityIT.getY() + 2,
                            entityIT.getZ(), 0, 0.01, 1, speed, 15.0f);
                }

            } else if (Objects.equals(direction, "-z")) {

                for (int i = 0; i < nb; i++) {
                    shootProjectile(Objects.requireNonNull(depreciatedCreateProjectile(projectileClass, projectileType, serverLevel)), serverLevel, entityIT.getX() + Mth.nextInt(RandomSource.create(), -4, 4),
                            entityIT.getY() + 2,
                            entityIT.getZ(), 0, 0.01, -1, speed, 15.0f);
                }
            }
        }
    }

    //Creates the projectile through its (EntityType, Level) constructor, falling back to an arrow on failure.
    public Projectile depreciatedCreateProjectile(Class<? extends Projectile> projectileClass,
                                                  EntityType projectileType,
                                                  Level serverLevel) {

        try {

            // getConstructor finds only a public (EntityType, Level) constructor. A missing
            // constructor or an exception thrown inside it lands in the catch.
            return projectileClass.getConstructor(EntityType.class, Level.class).newInstance(projectileType, serverLevel);

        } catch (Exception e) {
            System.err.println("ERREUR CREATION PROJO");
        }
        return new Arrow(EntityType.ARROW, serverLevel);
    }

    public void shootProjectile(Projectile projectile, ServerLevel projectileLevel, double x, double y, double z, double dx, double dy, double dz, double speed, float inaccuracy) {
        // Logique commune de tir
        projectile.setPos(x, y, z);
        // Position is set before shoot, and the entity is added last, so it enters the level
        // already placed and moving. No owner is set here.
        projectile.shoot(dx, dy, dz, (float) speed, inaccuracy);
        projectileLevel.addFreshEntity(projectile);
    }

}
