/*
 * Server-side attack routines that a mob (entityIT) runs against a target (entity): scattering
 * blocks on the ground around or ahead of the mob, dropping stone projectiles after a particle
 * warning, firing projectiles at or around the target, a spinning volley, and swapping melee and
 * wander goals into the mob's AI. Most methods round entityIT's position and draw each offset from
 * a fresh RandomSource. They then hand the resulting positions to the McUtils helpers. Delayed
 * steps go through FuryMod.queueServerWork with coordinates captured at call time. The spinning
 * volley shares state through the global ModVariables.yaw and a "turns" number stored in
 * entityIT's NBT, and removeMeleeAttackGoal undoes addMeleeAttackGoal.
 */
package com.velmedor.cobblemonfury.utils;

import com.velmedor.cobblemonfury.FuryMod;
import com.velmedor.cobblemonfury.ModVariables;
import com.velmedor.cobblemonfury.entity.custom.ProjectileFall;
import com.velmedor.cobblemonfury.entity.custom.ProjectilePlaceBlock;
import com.velmedor.cobblemonfury.init.ModEntities;

import java.util.ArrayList;
import java.util.Objects;

import net.minecraft.commands.arguments.EntityAnchorArgument;
import net.minecraft.core.Holder;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.core.particles.SimpleParticleType;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.ai.goal.MeleeAttackGoal;
import net.minecraft.world.entity.ai.goal.RandomStrollGoal;
import net.minecraft.world.entity.projectile.Arrow;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.phys.Vec3;

/**
 * Holds no per-instance state; every method works only through its arguments, the two static
 * helpers and ModVariables, so any AttackUtils instance behaves the same.
 */
public class AttackUtils {
    /**
     * Static helpers shared by all instances; the block, particle, sound, NBT and projectile work
     * is delegated to these.
     */
    private static final McUtils mcUtils = new McUtils();
    private static final BoostUtils boostUtils = new BoostUtils();


    //---------------------SPAWN BLOCK ATTACKS-----------------
    //---------------------SPAWN BLOCK ATTACKS-----------------
    //---------------------SPAWN BLOCK ATTACKS-----------------

    //Spawn des blocs dans une ligne, se posent à terre selon le terrain
    public void blockSpawnLine(ServerLevel world, Entity entity, Entity entityIT,Block block, int nb, int width, int length) {
        // Scatters nb blocks in a strip on one side of entityIT, along the axis and sign named by
        // getDirection, after showing the attack indicator and turning entityIT toward the target.
        mcUtils.displayAttackIndicator(world, entityIT);
        String direction = mcUtils.getDirection(entity, entityIT);
        entityIT.lookAt(EntityAnchorArgument.Anchor.EYES, new Vec3((entity.getX()), (entity.getY()), (entity.getZ())));
        long x = Math.round(entityIT.getX());
        long z = Math.round(entityIT.getZ());
        // Each iteration draws its position independently, so two iterations can pick the same
        // column and fewer than nb distinct blocks may appear.
        for (int i = 1; i <= nb; i++) {
            long xBlock = 0;
            long zBlock = 0;
            switch (direction) {
                case "x" -> {
                    // Mth.nextInt is inclusive at both ends, so length 6 and width 1 give x
                    // offsets 2..6 and z offsets -1..1: a strip three wide that starts two blocks
                    // out. When length is 2 or less, the min is not below the max, so the "x" case
                    // always returns 2.
                    xBlock = x + Mth.nextInt(RandomSource.create(), 2, length);
                    zBlock = z + Mth.nextInt(RandomSource.create(), -width, width);
                }
                case "-x" -> {
                    xBlock = x + Mth.nextInt(RandomSource.create(), -length, -2);
                    zBlock = z + Mth.nextInt(RandomSource.create(), -width, width);
                }
                case "z" -> {
                    xBlock = x + Mth.nextInt(RandomSource.create(), -width, width);
                    zBlock = z + Mth.nextInt(RandomSource.create(), 2, length);
                }
                case "-z" -> {
                    xBlock = x + Mth.nextInt(RandomSource.create(), -width, width);
                    zBlock = z + Mth.nextInt(RandomSource.create(), -length, -2);
                }
            }
            // The rounded height of entityIT is the starting height that placeBlockGround works
            // from.
            mcUtils.placeBlockGround(world, xBlock, Math.round(entityIT.getY()), zBlock, block);
        }
    }

    //Spawn des blocs dans une ligne, se posent à terre selon le terrain, 3 zones progressives
    public void blockSpawnLine3Zones(ServerLevel world, Entity entity, Entity entityIT,Block block, int nb, int width, int zoneLength, int timeBetweenZones) {
        // Places the same kind of strip in three consecutive bands that appear one after another,
        // each nb blocks. Position, height and direction are captured now, so later bands stay in
        // place even if entityIT moves meanwhile.
        mcUtils.displayAttackIndicator(world, entityIT);
        String direction = mcUtils.getDirection(entity, entityIT);
        entityIT.lookAt(EntityAnchorArgument.Anchor.EYES, new Vec3((entity.getX()), (entity.getY()), (entity.getZ())));
        long x = Math.round(entityIT.getX());
        long z = Math.round(entityIT.getZ());
        int y = (int) Math.round(entityIT.getY());

        // Band k spans offsets (k-1)(L+1)+1 to k(L+1) for zoneLength L. With L=4 that gives 1–5,
        // 6–10 and 11–15, queued at delays 0, T and 2T for timeBetweenZones T.
        FuryMod.queueServerWork(0, () -> spawnInZone(1, zoneLength + 1, world, block, nb, width, direction, x, y, z));
        FuryMod.queueServerWork(timeBetweenZones, () -> spawnInZone(zoneLength + 2, zoneLength * 2 + 2, world, block, nb, width, direction, x, y, z));
        FuryMod.queueServerWork(timeBetweenZones * 2, () -> spawnInZone(zoneLength * 2 + 3, zoneLength * 3 + 3, world, block, nb, width, direction, x, y, z));
    }

    //Spawn des blocs dans une ligne, se posent à terre selon le terrain, 6 zones progressives
    public void blockSpawnLine6Zones(ServerLevel world, Entity entity, Entity entityIT,Block block, int nb, int width, int zoneLength, int timeBetweenZones) {
        // Uses the same banded pattern as blockSpawnLine3Zones, extended to six bands.
        mcUtils.displayAttackIndicator(world, entityIT);
        String direction = mcUtils.getDirection(entity, entityIT);
        entityIT.lookAt(EntityAnchorArgument.Anchor.EYES, new Vec3((entity.getX()), (entity.getY()), (entity.getZ())));
        long x = Math.round(entityIT.getX());
        long z = Math.round(entityIT.getZ());
        int y = (int) Math.round(entityIT.getY());

        // With zoneLength 3 the six bands are 1–4, 5–8, 9–12, 13–16, 17–20 and 21–24, and the last
        // one is queued at 5·timeBetweenZones.
        FuryMod.queueServerWork(0, () -> spawnInZone(1, zoneLength + 1, world, block, nb, width, direction, x, y, z));
        FuryMod.queueServerWork(timeBetweenZones, () -> spawnInZone(zoneLength + 2, zoneLength * 2 + 2, world, block, nb, width, direction, x, y, z));
        FuryMod.queueServerWork(timeBetweenZones * 2, () -> spawnInZone(zoneLength * 2 + 3, zoneLength * 3 + 3, world, block, nb, width, direction, x, y, z));
        FuryMod.queueServerWork(timeBetweenZones * 3, () -> spawnInZone(zoneLength * 3 + 4, zoneLength * 4 + 4, world, block, nb, width, direction, x, y, z));
        FuryMod.queueServerWork(timeBetweenZones * 4, () -> spawnInZone(zoneLength * 4 + 5, zoneLength * 5 + 5, world, block, nb, width, direction, x, y, z));
        FuryMod.queueServerWork(timeBetweenZones * 5, () -> spawnInZone(zoneLength * 5 + 6, zoneLength * 6 + 6, world, block, nb, width, direction, x, y, z));
    }

    //Spawn des blocs dans une zone autour du mob, se posent à terre selon le terrain
    public void blockSpawnAround(ServerLevel world, Entity entity, Entity entityIT, Block block, int nb, int radius) {
        // Shows no attack indicator. Offsets on both axes are drawn from -radius..radius
        // inclusive, so radius 3 covers a 7×7 area centred on entityIT's rounded position.
        entityIT.lookAt(EntityAnchorArgument.Anchor.EYES, new Vec3((entity.getX()), (entity.getY()), (entity.getZ())));
        long x = Math.round(entityIT.getX());
        long z = Math.round(entityIT.getZ());
        for (int i = 1; i <= nb; i++) {
            mcUtils.placeBlockGround(world, x + Mth.nextInt(RandomSource.create(), -radius, radius), Math.round(entityIT.getY()), z + Mth.nextInt(RandomSource.create(), -radius, radius), block);
        }
    }

    //Spawn des blocs dans une zone autour du mob, se posent à terre selon le terrain
    public void blockSpawnAround(ServerLevel world, Entity entity, Entity entityIT, Block block, int nb, int radius, String additionalReplace) {
        // Same as the overload above, except that additionalReplace is passed through to the
        // placeBlockGround overload that takes it.
        entityIT.lookAt(EntityAnchorArgument.Anchor.EYES, new Vec3((entity.getX()), (entity.getY()), (entity.getZ())));
        long x = Math.round(entityIT.getX());
        long z = Math.round(entityIT.getZ());
        for (int i = 1; i <= nb; i++) {
            mcUtils.placeBlockGround(world, x + Mth.nextInt(RandomSource.create(), -radius, radius), Math.round(entityIT.getY()), z + Mth.nextInt(RandomSource.create(), -radius, radius), block,additionalReplace);
        }
    }

    //Fait tomber des pierres dans une zone autour de l'entité, après une zone d'avertissement
    public void fallSpawnAround(ServerLevel world, Entity entity, int nb, int radius) {
        // Centres on the single entity given rather than on a mob/target pair. For each of nb
        // random columns within radius, the warning shows first and a falling stone follows later.
        int x = (int) Math.round(entity.getX());
        int y = (int) Math.round(entity.getY());
        int z = (int) Math.round(entity.getZ());
        for (int i = 1; i <= nb; i++) {
            int newX = x + Mth.nextInt(RandomSource.create(), -radius, radius);
            int newZ = z + Mth.nextInt(RandomSource.create(), -radius, radius);
            // The ground height for the drawn column is found from the entity's rounded height.
            int newY = mcUtils.getYGround(world, newX, y, newZ);

            // createOffZone repeats its warning at delays 0, 15 and 30, all before the 60-delay
            // drop below.
            createOffZone(world, ParticleTypes.CAMPFIRE_COSY_SMOKE, newX, newY , newZ);
            // newX, newY and newZ are fresh locals in each iteration, so every queued drop keeps
            // its own column.
            FuryMod.queueServerWork(60, () -> {
                ProjectileFall projectile = new ProjectileFall(ModEntities.FALL_STONE.get(), world);
                // SMOKE and 6 are handed to the projectile as given. The two boostUtils method
                // references run when the stone hits a block or an entity.
                projectile.setProjectileProperties(
                        ParticleTypes.SMOKE,
                        6,
                        boostUtils::fallingStoneHitBlock,
                        boostUtils::fallingStoneHitEntity
                );
                // Spawned 12 above the ground point, one block toward -z, heading straight down
                // (0, -0.1, 0) at speed 0.4 with zero inaccuracy.
                mcUtils.shootProjectile(projectile, world, newX, newY + 12, newZ - 1, 0, -0.1, 0, 0.4, 0);
            });
        }
    }

    /**
     * Places nb square zones of squareSize via placeBlocksInSquareZone, each centred at a random
     * offset within spawnRadius of entityIT's rounded position.
     */
    public void blockSpawnZoneAround(ServerLevel world, Entity entity, Entity entityIT, Block block, int nb, int spawnRadius, int squareSize) {
        entityIT.lookAt(EntityAnchorArgument.Anchor.EYES, new Vec3((entity.getX()), (entity.getY()), (entity.getZ())));
        long x = Math.round(entityIT.getX());
        long z = Math.round(entityIT.getZ());
        for (int i = 1; i <= nb; i++) {
            mcUtils.placeBlocksInSquareZone(world, x + Mth.nextInt(RandomSource.create(), -spawnRadius, spawnRadius), Math.round(entityIT.getY()), z + Mth.nextInt(RandomSource.create(), -spawnRadius, spawnRadius), squareSize, block);
        }
    }

    //---------------------PROJECTILES ATTACKS-----------------
    //---------------------PROJECTILES ATTACKS-----------------
    //---------------------PROJECTILES ATTACKS-----------------

    public void moveToLine(Entity entity, Entity entityIT, int speed) {
        // Does nothing unless entityIT is a Mob. Otherwise it moves along the axis where it is
        // closer to the target until it shares that coordinate, which leaves the target in a
        // straight line along the other axis. Example: with dx 3 and dz 10 it walks to the
        // target's X and keeps its own Z.
        if (entityIT instanceof Mob mob) {
            if (Math.abs(entity.getX() - entityIT.getX()) < Math.abs(entity.getZ() - entityIT.getZ())) {
                mob.getNavigation().moveTo(entity.getX(), entityIT.getY(), entityIT.getZ(), speed);
            } else {
                mob.getNavigation().moveTo(entityIT.getX(), entityIT.getY(), entity.getZ(), speed);
            }
        }
    }

    /**
     * hypo is the horizontal distance between the two entities and feeds the vertical aim below.
     */
    public void projectileShootSimple(LevelAccessor world, Entity entity, Entity entityIT, Projectile projectile, double speed, int inaccuracy, String sound) {
        double hypo = Math.sqrt((entityIT.getX() - entity.getX()) * (entityIT.getX() - entity.getX()) + (entityIT.getZ() - entity.getZ()) * (entityIT.getZ() - entity.getZ()));
        entityIT.lookAt(EntityAnchorArgument.Anchor.EYES, new Vec3((entity.getX()), (entity.getY()) + 0, (entity.getZ())));
        // Both the sound and the shot only happen on a ServerLevel; on any other LevelAccessor the
        // call only turns entityIT.
        if (world instanceof ServerLevel) {
            mcUtils.playSoundVol1(world, entityIT.getX(), entityIT.getY(), entityIT.getZ(), sound);
            // Spawns 2 above entityIT. Horizontal direction comes from the look vector, while the
            // vertical part is atan(dy / hypo) in radians. Example: a target 4 higher and 4 away
            // gives atan(1) ≈ 0.785. With hypo 0, division gives ±infinity and atan returns ±π/2.
            mcUtils.shootProjectile(projectile, (ServerLevel) world, entityIT.getX(), entityIT.getY() + 2, entityIT.getZ(), entityIT.getLookAngle().x, Math.atan((entity.getY() - entityIT.getY()) / hypo), entityIT.getLookAngle().z, speed, inaccuracy);
        }
    }



    /**
     * Starts twelve spin steps spaced 3 delay units apart; the steps themselves are done by
     * rotatingBallIT.
     */
    public void projectileShootRotating(LevelAccessor world, Entity entityIT, Class<? extends Projectile> projectileClass, EntityType projectileType, double speed, String sound) {
        if (world instanceof ServerLevel) {
            loopRotatingBall((ServerLevel) world, entityIT, projectileClass, projectileType, speed, 12, 3, sound);
        }
    }

    public void projectileShootMultiple(LevelAccessor world, Entity entity, Entity entityIT,Class<? extends Projectile> projectileClass, EntityType projectileType, double speed, int nb, String sound) {
        entityIT.lookAt(EntityAnchorArgument.Anchor.EYES, new Vec3((entity.getX()), (entity.getY()) + 0, (entity.getZ())));
        String direction = mcUtils.getDirection(entity, entityIT);
        // The sound is played before the ServerLevel check, so it plays on any LevelAccessor.
        mcUtils.playSoundVol1(world, entityIT.getX(), entityIT.getY(), entityIT.getZ(), sound);

        // Each of nb projectiles flies along the fixed axis from getDirection, lifted by 0.01 and
        // with inaccuracy 15. Each spawns 2 above entityIT, shifted by a random -4..4 on the other
        // axis. A direction matching none of the four strings fires nothing.
        if (world instanceof ServerLevel) {
            if (Objects.equals(direction, "x")) {
                for (int i = 0; i < nb; i++) {
                    mcUtils.shootProjectile(createProjectile(projectileClass, projectileType, (ServerLevel) world), (ServerLevel) world, entityIT.getX(), entityIT.getY() + 2, entityIT.getZ() + Mth.nextInt(RandomSource.create(), -4, 4), 1, 0.01, 0, speed, 15);
                }
            } else if (Objects.equals(direction, "-x")) {
                for (int i = 0; i < nb; i++) {
                    mcUtils.shootProjectile(createProjectile(projectileClass, projectileType, (ServerLevel) world), (ServerLevel) world, entityIT.getX(), entityIT.getY() + 2, entityIT.getZ() + Mth.nextInt(RandomSource.create(), -4, 4), -1, 0.01, 0, speed, 15);
                }
            } else if (Objects.equals(direction, "z")) {
                for (int i = 0; i < nb; i++) {
                    mcUtils.shootProjectile(createProjectile(projectileClass, projectileType, (ServerLevel) world), (ServerLevel) world, entityIT.getX() + Mth.nextInt(RandomSource.create(), -4, 4), entityIT.getY() + 2, entityIT.getZ(), 0, 0.01, 1, speed, 15);
                }
            } else if (Objects.equals(direction, "-z")) {
                for (int i = 0; i < nb; i++) {
                    // createProjectile falls back to an Arrow instead of returning null, so
                    // requireNonNull does not throw here.
                    mcUtils.shootProjectile(Objects.requireNonNull(createProjectile(projectileClass, projectileType, (ServerLevel) world)), (ServerLevel) world, entityIT.getX() + Mth.nextInt(RandomSource.create(), -4, 4), entityIT.getY() + 2, entityIT.getZ(), 0, 0.01, -1, speed, 15);
                }
            }
        }
    }

    public void projectileShootProjectilePlaceBlockPlayerDirection(ServerLevel level,Entity entity, Entity entityIT, Block blockToPlace, SimpleParticleType particle, int particleNb, double height, double speed, float inaccuracy, double angularVariation) {
        // The look target is jittered by up to ±angularVariation on X and Z; for example, 2 aims
        // anywhere within 2 blocks of the target's position.
        entityIT.lookAt(EntityAnchorArgument.Anchor.EYES,
                new Vec3(
                        (entity.getX() + Mth.nextDouble(RandomSource.create(), -angularVariation, angularVariation)),
                        (entity.getY()) + 0,
                        (entity.getZ() + Mth.nextDouble(RandomSource.create(), -angularVariation, angularVariation))));
        ProjectilePlaceBlock projectile = new ProjectilePlaceBlock(ModEntities.PROJECTILE_PLACE_BLOCK.get(), level);
        projectile.setProjectileProperties(blockToPlace, particle, particleNb);
        // height is used directly as the vertical component of the shot direction and does not
        // depend on the target's height.
        mcUtils.shootProjectile(projectile, level, entityIT.getX(), entityIT.getY() + 2, entityIT.getZ(), entityIT.getLookAngle().x, height, entityIT.getLookAngle().z, speed, inaccuracy);
    }

    // Place nb blocs entre zoneStart et zoneEnd dans la direction donnée
    private void spawnInZone(int zoneStart, int zoneEnd, ServerLevel world, Block block, int nb, int width, String direction, long x, long y, long z) {
        // Uses the per-direction pattern from blockSpawnLine with offsets zoneStart..zoneEnd. The
        // negative directions mirror the range to -zoneEnd..-zoneStart, so band 1–5 on "-x" covers
        // offsets -5..-1.
        for (int i = 1; i <= nb; i++) {
            long xBlock = 0;
            long zBlock = 0;
            switch (direction) {
                case "x" -> {
                    xBlock = x + Mth.nextInt(RandomSource.create(), zoneStart, zoneEnd);
                    zBlock = z + Mth.nextInt(RandomSource.create(), -width, width);
                }
                case "-x" -> {
                    xBlock = x + Mth.nextInt(RandomSource.create(), -zoneEnd, -zoneStart);
                    zBlock = z + Mth.nextInt(RandomSource.create(), -width, width);
                }
                case "z" -> {
                    xBlock = x + Mth.nextInt(RandomSource.create(), -width, width);
                    zBlock = z + Mth.nextInt(RandomSource.create(), zoneStart, zoneEnd);
                }
                case "-z" -> {
                    xBlock = x + Mth.nextInt(RandomSource.create(), -width, width);
                    zBlock = z + Mth.nextInt(RandomSource.create(), -zoneEnd, -zoneStart);
                }
            }
            mcUtils.placeBlockGround(world, xBlock, y, zBlock, block);
        }
    }

    /**
     * Each step runs inside a queued task that queues the next one, so times steps run at delay,
     * 2·delay … times·delay. The stack does not grow, because each call returns right after
     * queueing.
     */
    private void loopRotatingBall(ServerLevel level, Entity entityIT, Class<? extends Projectile> projectileClass, EntityType projectileType, double speed, int times, int delay, String sound) {
        if (times > 0) {
            FuryMod.queueServerWork(delay, () -> {
                rotatingBallIT(level, entityIT, projectileClass, projectileType, speed, sound);
                loopRotatingBall(level, entityIT, projectileClass, projectileType, speed, times - 1, delay, sound);
            });
        }
    }

    /**
     * One spin step. ModVariables.yaw is a single global, so every mob spinning at once advances
     * the same angle. turns lives in each mob's NBT and controls whether this mob fires.
     */
    private void rotatingBallIT(ServerLevel world, Entity entityIT,Class<? extends Projectile> projectileClass, EntityType projectileType, double speed,String sound) {
        // Starting from -180, eighteen steps of +20 reach exactly 180. The next call wraps back to
        // -180 instead of firing, so one lap takes nineteen calls.
        if (ModVariables.yaw == 180) {
            ModVariables.yaw = -180;
            mcUtils.setNumberNbt(entityIT, "turns", mcUtils.getNumberNbt(entityIT, "turns") + 1);
            // Setting turns to -3 after the third lap means the next three wraps (-2, -1, 0) pass
            // without shots before firing resumes.
            if (mcUtils.getNumberNbt(entityIT, "turns") >= 3) {
                mcUtils.setNumberNbt(entityIT, "turns", -3);
            }
        } else {
            ModVariables.yaw += 20;
            // The mob is slowed and fires only while its turns count is 0 or more.
            if (mcUtils.getNumberNbt(entityIT, "turns") >= 0) {
                mcUtils.addPotionEffect(entityIT, MobEffects.MOVEMENT_SLOWDOWN, 10, 10);
                {
                    // The current and previous rotation fields are all set so that getLookAngle
                    // below already reflects the new yaw, and the previous values match the
                    // current ones.
                    Entity entity = entityIT;

                    // Mise à jour du yaw
                    entity.setYRot(ModVariables.yaw);
                    entity.setXRot(0); // Réinitialise l'inclinaison verticale

                    // Aligne le corps et la tête sur le yaw
                    entity.setYBodyRot(entity.getYRot());
                    entity.setYHeadRot(entity.getYRot());

                    entity.yRotO = entity.getYRot(); // Synchronisation de la rotation précédente
                    entity.xRotO = entity.getXRot(); // Synchronisation de la rotation verticale précédente

                    if (entity instanceof LivingEntity living) {
                        living.yBodyRotO = living.getYRot(); // Synchronisation du corps
                        living.yHeadRotO = living.getYRot(); // Synchronisation de la tête
                    }
                }
                // Fires along the new facing, 1 above the mob, with a 0.05 upward component and no
                // inaccuracy.
                mcUtils.shootProjectile(createProjectile(projectileClass, projectileType, world), world, entityIT.getX(), entityIT.getY() + 1, entityIT.getZ(), entityIT.getLookAngle().x, 0.05, entityIT.getLookAngle().z, speed, 0);
            }
        }
    }


    //Part a redefinir
    public void createOffZone(ServerLevel world,SimpleParticleType particleType, int xo, int yo, int zo) {
        // The warning centre is shifted half a block toward +x and -z and 0.2 above the given
        // height, then the square is drawn three times, at delays 0, 15 and 30.
        double x = xo + 0.5;
        double z = zo - 0.5;
        double y = yo +0.2;
        createParticleSquare(world, particleType, x, y, z,1);
        FuryMod.queueServerWork(15, () -> createParticleSquare(world, particleType, x, y, z,1));
        FuryMod.queueServerWork(30, () -> createParticleSquare(world, particleType, x, y, z,1));
    }

    /**
     * Outlines a square 2 wide centred on (x, z). Bursts go at the corners and at the ±0.33 points
     * along each edge, each with 0.1 spread and zero speed.
     */
    private void createParticleSquare(ServerLevel world, SimpleParticleType particleType, double x, double y, double z, int nb) {
        world.sendParticles(particleType, x + 1, y, z - 1, nb, 0.1, 0.1, 0.1, 0);
        world.sendParticles(particleType, x + 1, y, z - 0.33, nb, 0.1, 0.1, 0.1, 0);
        world.sendParticles(particleType, x + 1, y, z + 0.33, nb, 0.1, 0.1, 0.1, 0);
        world.sendParticles(particleType, x + 1, y, z + 1, nb, 0.1, 0.1, 0.1, 0);
        world.sendParticles(particleType, x - 1, y, z - 1, nb, 0.1, 0.1, 0.1, 0);
        world.sendParticles(particleType, x - 1, y, z - 0.33, nb, 0.1, 0.1, 0.1, 0);
        world.sendParticles(particleType, x - 1, y, z + 0.33, nb, 0.1, 0.1, 0.1, 0);
        world.sendParticles(particleType, x - 1, y, z + 1, nb, 0.1, 0.1, 0.1, 0);
        world.sendParticles(particleType, x - 1, y, z + 1, nb, 0.1, 0.1, 0.1, 0);
        world.sendParticles(particleType, x - 0.33, y, z + 1, nb, 0.1, 0.1, 0.1, 0);
        world.sendParticles(particleType, x + 0.33, y, z + 1, nb, 0.1, 0.1, 0.1, 0);
        world.sendParticles(particleType, x + 1, y, z + 1, nb, 0.1, 0.1, 0.1, 0);
        world.sendParticles(particleType, x - 1, y, z - 1, nb, 0.1, 0.1, 0.1, 0);
        world.sendParticles(particleType, x - 0.33, y, z - 1, nb, 0.1, 0.1, 0.1, 0);
        world.sendParticles(particleType, x + 0.33, y, z - 1, nb, 0.1, 0.1, 0.1, 0);
        world.sendParticles(particleType, x + 1, y, z - 1, nb, 0.1, 0.1, 0.1, 0);
    }
    /**
     * getConstructor finds only a public (EntityType, Level) constructor. On any reflection
     * failure a message is printed and an Arrow is returned, so callers never receive null.
     */
    private Projectile createProjectile(Class<? extends Projectile> projectileClass, EntityType projectileType, Level serverLevel) {
        try {
            return projectileClass.getConstructor(EntityType.class, Level.class).newInstance(projectileType, serverLevel);
        } catch (Exception e) {
            System.out.println("ERREUR CREATION PROJO");
            return new Arrow(EntityType.ARROW, serverLevel);
        }
    }

    /**
     * Acts only when entityIT is a PathfinderMob and the target is a LivingEntity. Each call adds
     * another goal at priority 1; removeMeleeAttackGoal takes them off.
     */
    public void addMeleeAttackGoal(Entity entity, Entity entityIT, Holder<MobEffect> effect, int duration, double speed, Runnable onHit) {
        if (entityIT instanceof PathfinderMob mob && entity instanceof LivingEntity livingEntity) {
            mob.setAggressive(true);
            mob.setTarget(livingEntity);
            mob.canAttack(livingEntity);
            // The effect is applied to the attacking mob itself for duration.
            mcUtils.addPotionEffect(entityIT, effect, duration, 1);
            // The true argument keeps the mob chasing the target even when it loses sight of it.
            mob.goalSelector.addGoal(1, new MeleeAttackGoal(mob, speed, true) {
                @Override protected void checkAndPerformAttack(LivingEntity attackTarget) {
                    // When the goal's own canPerformAttack check passes, the cooldown is reset
                    // first, and then onHit runs instead of the usual strike. The next hit
                    // therefore waits a full cooldown whatever onHit does.
                    if (this.canPerformAttack(attackTarget)) {
                        this.resetAttackCooldown();
                        onHit.run(); // Remplacement de la logique de frappe
                    }
                }
            });
        }


    }

    public void prepareToRush(ServerLevel world,Entity entity, Entity entityIT) {
        // Slows entityIT and bursts 50 angry-villager particles on it; the target argument is not
        // read here.
        mcUtils.addPotionEffect(entityIT, MobEffects.MOVEMENT_SLOWDOWN, 36, 50);
        mcUtils.spawnParticle(world, ParticleTypes.ANGRY_VILLAGER, entityIT.getX(), entityIT.getY(), entityIT.getZ(), 50, 0.5, 0.5, 0.5, 1);
    }
    public void removeMeleeAttackGoal(ServerLevel level,Entity entity, Entity entityIT) {
        // Only the type checks use the target; the smoke burst and goal removal both act on the
        // mob.
        if (entityIT instanceof PathfinderMob mob && entity instanceof LivingEntity livingEntity) {
            mcUtils.spawnParticle(level, ParticleTypes.SMOKE, mob.getX(), mob.getY(), mob.getZ(), 50, 0.5, 0.5, 0.5, 1);
            // Removes every MeleeAttackGoal the mob has, including ones not added through
            // addMeleeAttackGoal. A copy is walked, since removeGoal changes the goal set itself.
            new ArrayList<>(mob.goalSelector.getAvailableGoals()).forEach(goal -> {
                if (goal != null) {
                    if (goal.getGoal() instanceof MeleeAttackGoal) {
                        mob.goalSelector.removeGoal(goal.getGoal());
                    }
                }
            });
        }
    }

    public void addWanderGoal(ServerLevel level, Entity entity,Entity entityIT){
        // Adds a stroll goal with speed modifier 2.0 at the same priority 1 as the melee goal.
        // removeMeleeAttackGoal does not remove it, and each call adds another.
        if (entityIT instanceof PathfinderMob mob && entity instanceof LivingEntity livingEntity) {
            mob.goalSelector.addGoal(1, new RandomStrollGoal(mob, 2.0D) {
            });
        }
    }
}
