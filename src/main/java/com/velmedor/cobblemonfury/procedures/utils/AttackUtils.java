/*
 * Helpers that make a Pokémon (entityIT) carry out attacks against a target (entity): scattered
 * block placements, moving into line, projectile volleys, a spinning barrage, and explosion cues
 * with their effects. World work such as placing blocks, sounds, particles, potion effects, NBT
 * numbers and projectile launches goes through a single McUtils instance. The methods that aim
 * along an axis first turn the Pokémon toward the target with lookAt, then switch on the string
 * from mcUtils.getDirection ("x", "-x", "z", "-z"). Staggered steps are scheduled with
 * FuryMod.queueServerWork. The spinning attack relies on the ModVariables.yaw field and a "turns"
 * NBT number on the Pokémon.
 */
package com.velmedor.cobblemonfury.procedures.utils;

import com.cobblemon.mod.common.entity.pokemon.PokemonEntity;
import com.velmedor.cobblemonfury.FuryMod;
import com.velmedor.cobblemonfury.ModVariables;

import java.util.Comparator;
import java.util.List;
import java.util.Objects;
import java.util.function.BiConsumer;

import net.minecraft.commands.arguments.EntityAnchorArgument;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.projectile.Arrow;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

// Permet d'effectuer des attaques simples
public class AttackUtils {
    /**
     * A static field, so every AttackUtils instance uses the same McUtils object for its world
     * operations.
     */
    private static final McUtils mcUtils = new McUtils();
    private static final BoostUtils boostUtils = new BoostUtils();

    //Place x blocks en ligne sur le terrain, peut aller dans les 4 directions. Les blocs sont placés dans un carré devant le pokémon.
    public void blockSpawnLine(ServerLevel world, Entity entity, Entity entityIT, Block block, int nb, int width, int length) {
        // The direction is read before lookAt turns the Pokémon, and the switch below handles only
        // the four strings "x", "-x", "z" and "-z".
        String direction = mcUtils.getDirection(entity, entityIT);
        // Turning entityIT toward the target's feet makes it face the attack it is about to place.
        entityIT.lookAt(EntityAnchorArgument.Anchor.EYES, new Vec3((entity.getX()), (entity.getY()), (entity.getZ())));
        // Coordinates are rounded to whole blocks once, so every block in the loop is placed
        // relative to the same base column.
        long x = Math.round(entityIT.getX());
        long z = Math.round(entityIT.getZ());

        // Each of the nb blocks draws its own offsets, so two draws can land on the same spot and
        // fewer distinct blocks appear; nb of 0 or less places nothing.
        for (int i = 1; i <= nb; i++) {
            long xBlock = 0;
            long zBlock = 0;
            switch (direction) {
                case "x":
                    // Mth.nextInt includes both bounds, so the forward offset runs from 2 to
                    // length and the sideways offset from -width to width. For example, with
                    // length 6 and width 1 the block lands 2 to 6 blocks ahead and up to 1 block
                    // to either side.
                    xBlock = x + Mth.nextInt(RandomSource.create(), 2, length);
                    zBlock = z + Mth.nextInt(RandomSource.create(), -width, width);
                    break;
                case "-x":
                    // The negative directions mirror the range, giving a forward offset from
                    // -length to -2.
                    xBlock = x + Mth.nextInt(RandomSource.create(), -length, -2);
                    zBlock = z + Mth.nextInt(RandomSource.create(), -width, width);
                    break;
                case "z":
                    xBlock = x + Mth.nextInt(RandomSource.create(), -width, width);
                    zBlock = z + Mth.nextInt(RandomSource.create(), 2, length);
                    break;
                case "-z":
                    xBlock = x + Mth.nextInt(RandomSource.create(), -width, width);
                    zBlock = z + Mth.nextInt(RandomSource.create(), -length, -2);
                    break;
            }
            // The height is the Pokémon's rounded Y, and the chosen column is handed to
            // placeBlockGround.
            mcUtils.placeBlockGround(world, xBlock, Math.round(entityIT.getY()), zBlock, block);
        }
    }

    //Place x block en ligne sur le terrain, peut aller dans les 4 directions et apparaissent en plusieurs zones.
    //zoneLength = le nombre de block d'une zone. timeBetweenZones = le temps entre chaque zone.
    public void blockSpawnLine3Zones(ServerLevel world, Entity entity, Entity entityIT, Block block, int nb, int width, int zoneLength, int timeBetweenZones) {
        // Direction, position and height are captured once, before any zone is scheduled, so later
        // zones are still measured from where the Pokémon stood at the call even if it has moved
        // since.
        String direction = mcUtils.getDirection(entity, entityIT);
        entityIT.lookAt(EntityAnchorArgument.Anchor.EYES, new Vec3((entity.getX()), (entity.getY()), (entity.getZ())));
        long x = Math.round(entityIT.getX());
        long z = Math.round(entityIT.getZ());
        // y is cast to int here and widened back to long when it is passed to spawnInZone.
        int y = (int) Math.round(entityIT.getY());

        // Zone 1
        FuryMod.queueServerWork(0, () -> spawnInZone(1, zoneLength + 1, world, block, nb, width, direction, x, y, z));

        // Zone 2
        FuryMod.queueServerWork(timeBetweenZones, () -> spawnInZone(zoneLength + 2, zoneLength * 2 + 2, world, block, nb, width, direction, x, y, z));

        // Zone 3
        FuryMod.queueServerWork(timeBetweenZones * 2, () -> spawnInZone(zoneLength * 2 + 3, zoneLength * 3 + 3, world, block, nb, width, direction, x, y, z));
    }

    // Comme blockSpawnLine3Zones, mais sur 6 zones.
    public void blockSpawnLine6Zones(ServerLevel world, Entity entity, Entity entityIT, Block block, int nb, int width, int zoneLength, int timeBetweenZones) {
        // Zone k covers forward offsets from (k-1)*zoneLength + k to k*zoneLength + k and runs
        // after a delay of (k-1)*timeBetweenZones. For example, zoneLength 4 gives zone 1 = 1..5,
        // zone 2 = 6..10 and zone 6 = 26..30, so the zones sit next to each other without overlap
        // and advance one step per delay.
        String direction = mcUtils.getDirection(entity, entityIT);
        entityIT.lookAt(EntityAnchorArgument.Anchor.EYES, new Vec3((entity.getX()), (entity.getY()), (entity.getZ())));
        long x = Math.round(entityIT.getX());
        long z = Math.round(entityIT.getZ());
        int y = (int) Math.round(entityIT.getY());

        // Zone 1
        FuryMod.queueServerWork(0, () -> spawnInZone(1, zoneLength + 1, world, block, nb, width, direction, x, y, z));

        // Zone 2
        FuryMod.queueServerWork(timeBetweenZones, () -> spawnInZone(zoneLength + 2, zoneLength * 2 + 2, world, block, nb, width, direction, x, y, z));

        // Zone 3
        FuryMod.queueServerWork(timeBetweenZones * 2, () -> spawnInZone(zoneLength * 2 + 3, zoneLength * 3 + 3, world, block, nb, width, direction, x, y, z));

        // Zone 4
        FuryMod.queueServerWork(timeBetweenZones * 3, () -> spawnInZone(zoneLength * 3 + 4, zoneLength * 4 + 4, world, block, nb, width, direction, x, y, z));

        // Zone 5
        FuryMod.queueServerWork(timeBetweenZones * 4, () -> spawnInZone(zoneLength * 4 + 5, zoneLength * 5 + 5, world, block, nb, width, direction, x, y, z));

        // Zone 6
        FuryMod.queueServerWork(timeBetweenZones * 5, () -> spawnInZone(zoneLength * 5 + 6, zoneLength * 6 + 6, world, block, nb, width, direction, x, y, z));
    }

    /**
     * Places nb blocks at random inside one band of a line: zoneStart..zoneEnd blocks ahead along
     * the chosen axis and -width..width blocks to the side, around the base point (x, y, z) that
     * the scheduling method captured.
     */
    private void spawnInZone(int zoneStart, int zoneEnd, ServerLevel world, Block block, int nb, int width, String direction, long x, long y, long z) {
        // Every block gets fresh random offsets, so placements inside a zone can repeat the same
        // position.
        for (int i = 1; i <= nb; i++) {
            long xBlock = 0;
            long zBlock = 0;
            switch (direction) {
                case "x":
                    xBlock = x + Mth.nextInt(RandomSource.create(), zoneStart, zoneEnd);
                    zBlock = z + Mth.nextInt(RandomSource.create(), -width, width);
                    break;
                case "-x":
                    // For the negative directions the band becomes -zoneEnd..-zoneStart. For
                    // example, zone 2 with zoneLength 4 covers offsets -10 to -6.
                    xBlock = x + Mth.nextInt(RandomSource.create(), -zoneEnd, -zoneStart);
                    zBlock = z + Mth.nextInt(RandomSource.create(), -width, width);
                    break;
                case "z":
                    xBlock = x + Mth.nextInt(RandomSource.create(), -width, width);
                    zBlock = z + Mth.nextInt(RandomSource.create(), zoneStart, zoneEnd);
                    break;
                case "-z":
                    xBlock = x + Mth.nextInt(RandomSource.create(), -width, width);
                    zBlock = z + Mth.nextInt(RandomSource.create(), -zoneEnd, -zoneStart);
                    break;
            }
            // All blocks in a zone use the captured height y, not the Pokémon's current height.
            mcUtils.placeBlockGround(world, xBlock, y, zBlock, block);
        }
    }

    //Place x blocks dans un carré défini autour du pokémon.
    public void blockSpawnAround(ServerLevel world, Entity entity, Entity entityIT, Block block, int nb, int radius) {
        entityIT.lookAt(EntityAnchorArgument.Anchor.EYES, new Vec3((entity.getX()), (entity.getY()), (entity.getZ())));
        // Only the rounded centre, the radius and the count are passed; how the nb blocks are
        // spread inside the square is up to placeBlocksInSquareRandomly.
        mcUtils.placeBlocksInSquareRandomly(world, Math.round(entityIT.getX()), Math.round(entityIT.getY()), Math.round(entityIT.getZ()), radius, nb, block);
    }

    // Place nb carrés (squareSize) de blocs autour du pokémon de manière aléatoire (spawnRadius)
    public void blockSpawnZoneAround(ServerLevel world, Entity entity, Entity entityIT, Block block, int nb, int spawnRadius, int squareSize) {
        entityIT.lookAt(EntityAnchorArgument.Anchor.EYES, new Vec3((entity.getX()), (entity.getY()), (entity.getZ())));
        long x = Math.round(entityIT.getX());
        long z = Math.round(entityIT.getZ());
        // Each iteration picks its own centre, so the nb squares can overlap; the centre offset on
        // X and Z is drawn from -spawnRadius to spawnRadius.
        for(int i = 1; i <= nb; i++) {
            // squareSize is handed to placeBlocksInSquareFull for each centre, at the Pokémon's
            // rounded height.
            mcUtils.placeBlocksInSquareFull(world, x + Mth.nextInt(RandomSource.create(), -spawnRadius, spawnRadius),Math.round(entityIT.getY()), z + Mth.nextInt(RandomSource.create(), -spawnRadius, spawnRadius), squareSize,block);
        }
    }

    // Fait aller le pokemon sur la même ligne que le joueur, axe X ou Z.
    public void moveToLine(Entity entity, Entity entityIT, int speed) {
        // Only Mob entities have a navigation, so any other entity is left where it is.
        if(entityIT instanceof Mob mob) {
            // When the X gap is smaller than the Z gap, the mob keeps its own X and goes to the
            // target's Z; otherwise it takes the target's X and keeps its Z. For example, target
            // at (0, 10) and mob at (1, 0): the X gap 1 is less than the Z gap 10, so the mob
            // heads for (1, 10).
            if(Math.abs(entity.getX() - entityIT.getX()) < Math.abs(entity.getZ() - entityIT.getZ()))
                mob.getNavigation().moveTo(entityIT.getX(), entityIT.getY(), entity.getZ(), speed);
            else
                mob.getNavigation().moveTo(entity.getX(), entityIT.getY(), entityIT.getZ(), speed);
        }
    }

    // Lance un projectile vers la cible
    public void projectileShootSimple(LevelAccessor world, Entity entity, Entity entityIT, Projectile projectile, double speed, int inaccuracy, String sound) {
        // Horizontal distance between the two entities. For example, an X gap of 3 and a Z gap of
        // 4 give 5.
        double hypo = Math.sqrt((((entityIT.getX()) - (entity.getX())) * ((entityIT.getX()) - (entity.getX()))) + (((entityIT.getZ()) - (entity.getZ())) * ((entityIT.getZ()) - (entity.getZ()))));
        // lookAt must come before the shot, because the launch direction below reads getLookAngle,
        // which only then points at the target.
        entityIT.lookAt(EntityAnchorArgument.Anchor.EYES, new Vec3((entity.getX()), (entity.getY() + 0.0), (entity.getZ())));
        // Both the sound and the shot happen only on a server level; on any other LevelAccessor
        // the method just turns the Pokémon.
        if (world instanceof ServerLevel projectileLevel) {
            mcUtils.playSound(world, entityIT.getX(), entityIT.getY(), entityIT.getZ(), sound);
            // The vertical component is the pitch angle in radians, atan(height gap / horizontal
            // distance); with a height gap of 5 over a distance of 5 it is atan(1), about 0.785.
            // The projectile starts 2 blocks above the Pokémon.
            mcUtils.shootProjectile(projectile, projectileLevel, entityIT.getX(), entityIT.getY() + 2, entityIT.getZ(), entityIT.getLookAngle().x, Math.atan((entity.getY() - entityIT.getY()) / hypo), entityIT.getLookAngle().z, speed, inaccuracy);
        }
    }

    // Lance un projectile dans une direction aléatoire, sans cible
    public void projectileShootVolcano(ServerLevel world, Entity entityIT, Projectile projectile, String sound, double speed) {
        mcUtils.playSound(world, entityIT.getX(), entityIT.getY(), entityIT.getZ(), sound);
        // The direction is random and has no target: X and Z are drawn from -1 to 1 and Y from
        // -0.4 to 0.8, so most shots rise. The projectile starts 3 blocks up, with inaccuracy 5.
        mcUtils.shootProjectile(projectile, world, entityIT.getX(), entityIT.getY() + 3, entityIT.getZ(),
                Mth.nextDouble(RandomSource.create(), -1.0, 1.0), Mth.nextDouble(RandomSource.create(), -0.4, 0.8), Mth.nextDouble(RandomSource.create(), -1.0, 1.0), speed, 5);
    }

    // Fait tourner le pokémon sur lui-même en lançant 12 projectiles, un toutes les 3 ticks.
    public void projectileShootRotating(LevelAccessor world, Entity entityIT, Class<? extends Projectile> projectileClass, EntityType projectileType, double speed, String sound) {
        if (world instanceof ServerLevel level) {
            // 12 shots with a delay of 3 each, so one call advances the shared yaw by at most 12
            // steps of 20 degrees.
            loopRotatingBall(level, entityIT, projectileClass, projectileType, speed, 12, 3, sound);
        }
    }

    // Lance récursivement un projectile toutes les delay ticks, times fois, en fonction de l'angle du pokémon.
    private void loopRotatingBall(ServerLevel level, Entity entityIT, Class<? extends Projectile> projectileClass, EntityType projectileType, double speed, int times, int delay, String sound) {
        // times counts down by one per shot, and the chain stops when it reaches 0.
        if (times > 0) {
            // Each callback fires one shot and only then queues the next, so shots follow one
            // another; each call of this method just queues work and returns at once.
            FuryMod.queueServerWork(delay, () -> {
                rotatingBallIT(level, entityIT, projectileClass, projectileType, speed, sound);
                loopRotatingBall(level, entityIT, projectileClass, projectileType, speed, times-1, delay, sound);
            });
        }
    }

    // Projectile particulier avec rotation horizontale sous ralentissement.
    private void rotatingBallIT(ServerLevel world, Entity entityIT, Class<? extends Projectile> projectileClass, EntityType projectileType, double speed, String sound) {
        //On tourne le pokémon de 20 degrés ; le projectile part 1 bloc plus haut.
        if(ModVariables.yaw == 180) {
            // At exactly 180 the yaw wraps to -180, and that step fires nothing. From -180, 18
            // steps of 20 degrees reach 180 again, so one full turn takes 19 calls.
            ModVariables.yaw = -180;
            // ModVariables.yaw is a single field read by every call, while "turns" is kept per
            // Pokémon in its NBT and counts completed turns.
            mcUtils.setNumberNbt(entityIT, "turns",mcUtils.getNumberNbt(entityIT,"turns") + 1);
            // After the third turn the counter jumps to -3, and it then has to wrap three more
            // times to get back to 0.
            if (mcUtils.getNumberNbt(entityIT, "turns") >= 3)
                mcUtils.setNumberNbt(entityIT, "turns", -3);
        }
        else {
            // The yaw keeps advancing even while turns is negative, so the Pokémon's heading
            // continues through the pause.
            ModVariables.yaw += 20;

            // Shots fire only when turns is 0 or more, which gives three firing turns followed by
            // three quiet ones.
            if (mcUtils.getNumberNbt(entityIT, "turns") >= 0) {
                // Slowness through addPotionEffect with 10 and 10 keeps the Pokémon mostly in
                // place while it spins.
                mcUtils.addPotionEffect(entityIT,MobEffects.MOVEMENT_SLOWDOWN,10,10);

                // On applique soi-même la rotation au corps et à la tête.
                Entity target = entityIT;
                // Pitch is set to 0 so getLookAngle lies flat and the shot travels horizontally.
                target.setYRot(ModVariables.yaw);
                target.setXRot(0);
                target.setYBodyRot(target.getYRot());
                target.setYHeadRot(target.getYRot());
                // The previous-tick rotations (yRotO, xRotO) are set to the same values so the
                // turn is not blended from the old angle.
                target.yRotO = target.getYRot();
                target.xRotO = target.getXRot();
                // Body and head previous rotations exist only on LivingEntity, hence the check.
                if (target instanceof LivingEntity living) {
                    living.yBodyRotO = living.getYRot();
                    living.yHeadRotO = living.getYRot();
                }

                // A new projectile is built for every shot from the given class and type, and it
                // falls back to an Arrow if creation fails.
                Projectile projectile = createProjectile(projectileClass, projectileType, world);
                // On lance le projectile dans l'axe X et Z de l'angle du pokémon.
                mcUtils.shootProjectile(projectile, world, entityIT.getX(), entityIT.getY() + 1, entityIT.getZ(), entityIT.getLookAngle().x, 0.05, entityIT.getLookAngle().z, speed, 0);
            }
        }
    }

    //Lance nb projectiles dans la direction de la cible (axe x ou z), décalés aléatoirement.
    public void projectileShootMultiple(LevelAccessor world, Entity entity, Entity entityIT, Class<? extends Projectile> projectileClass, EntityType projectileType, double speed, int nb, String sound) {
        entityIT.lookAt(EntityAnchorArgument.Anchor.EYES, new Vec3((entity.getX()), (entity.getY() + 0.0), (entity.getZ())));
        String direction = mcUtils.getDirection(entity, entityIT);
        // The sound plays before the ServerLevel check, so it is requested even when no projectile
        // can be fired.
        mcUtils.playSound(world, entityIT.getX(), entityIT.getY(), entityIT.getZ(), sound);
        if (world instanceof ServerLevel projectileLevel) {
            if(Objects.equals(direction, "x")) {
                for(int i = 0; i < nb; i++) {
                    // Along "x" each projectile flies in +X and is shifted -4..4 blocks on Z, so
                    // the volley forms a row across the line of fire. The start is 2 blocks up,
                    // the lift 0.01 and the inaccuracy 15.
                    mcUtils.shootProjectile(createProjectile(projectileClass, projectileType, projectileLevel),projectileLevel, entityIT.getX(), entityIT.getY() + 2, entityIT.getZ() + Mth.nextInt(RandomSource.create(), -4, 4), 1, 0.01, 0, speed, 15);
                }
            }
            else if(Objects.equals(direction, "-x")) {
                for(int i = 0; i < nb; i++) {
                    mcUtils.shootProjectile(createProjectile(projectileClass, projectileType, projectileLevel),projectileLevel, entityIT.getX(), entityIT.getY() + 2, entityIT.getZ() + Mth.nextInt(RandomSource.create(), -4, 4), -1, 0.01, 0, speed, 15);
                }
            }
            else if(Objects.equals(direction, "z")) {
                for(int i = 0; i < nb; i++) {
                    // Along "z" the roles swap: the shot flies in +Z and is shifted -4..4 blocks
                    // on X.
                    mcUtils.shootProjectile(createProjectile(projectileClass, projectileType, projectileLevel),projectileLevel, entityIT.getX() + Mth.nextInt(RandomSource.create(), -4, 4), entityIT.getY() + 2, entityIT.getZ(), 0, 0.01, 1, speed, 15);
                }
            }
            else if(Objects.equals(direction, "-z")) {
                for(int i = 0; i < nb; i++) {
                    mcUtils.shootProjectile(Objects.requireNonNull(createProjectile(projectileClass, projectileType, projectileLevel)),projectileLevel, entityIT.getX() + Mth.nextInt(RandomSource.create(), -4, 4), entityIT.getY() + 2, entityIT.getZ(), 0, 0.01, -1, speed, 15);
                }
            }
        }
    }

    // Crée un projectile par réflexion, ou une flèche en cas d'échec
    public Projectile createProjectile(Class<? extends Projectile> projectileClass, EntityType projectileType, Level serverLevel) {
        try {
            // The class must have a public constructor taking (EntityType, Level). A missing
            // constructor, an abstract class or an exception inside the constructor all end up in
            // the catch below.
            return projectileClass.getConstructor(EntityType.class, Level.class).newInstance(projectileType, serverLevel);
        } catch (Exception e) {
            // Gérer les erreurs de création de projectile
            System.out.println("ERREUR CREATION PROJO");
            // The fallback is an Arrow, so callers get a projectile whenever this method returns.
            return new Arrow(EntityType.ARROW, serverLevel);
        }
    }

    // Signal d'attente avant que le pokémon ne charge sur le joueur
    public void prepareToRush(ServerLevel world, Entity entity, Entity entityIT) {
        // A long, strong slowness from addPotionEffect (36, 50) holds the Pokémon still during the
        // warning.
        mcUtils.addPotionEffect(entityIT,MobEffects.MOVEMENT_SLOWDOWN, 36, 50);
        // The cry is played only for Cobblemon Pokémon; any other entity still gets the slowness
        // and particles.
        if(entityIT instanceof PokemonEntity poke)
            poke.cry();
        // A single particle at the top of the Pokémon's bounding box, found by adding its height
        // to Y.
        mcUtils.spawnParticle(world, ParticleTypes.ANGRY_VILLAGER, entityIT.getX(), entityIT.getY() + entityIT.getBbHeight(), entityIT.getZ(), 1, 0.5, 0.5, 0.5, 1);
    }

    // Signal d'attente avant que le pokémon n'explose
    public void prepareToExplode(ServerLevel world, Entity entityIT, ParticleOptions particles) {
        // Double the rush warning's first value (72 against 36), with the same 50.
        mcUtils.addPotionEffect(entityIT,MobEffects.MOVEMENT_SLOWDOWN, 72, 50);
        // The cry and the particle sphere both sit inside the PokemonEntity branch, so any other
        // entity gets only the slowness.
        if(entityIT instanceof PokemonEntity poke) {
            poke.cry();
            spawnParticleSphere(world, entityIT.position(), 1.0D, 0.0D, 0.0D, Math.toRadians(30), Math.toRadians(30), particles, 1);
        }
    }


    // Applique onExplodeTouch aux entités dans un rayon de 5 blocs, sauf aux pokémons sauvages, puis joue le son et les particules.
    public void explode(ServerLevel world, double x, double y, double z, ParticleOptions particles, String sound, BiConsumer<Entity, ServerLevel> onExplodeTouch) {
        Vec3 center = new Vec3(x,y,z);
        // A zero-size box inflated by 5 is a cube reaching 5 blocks from the centre on each axis,
        // so corners farther than 5 blocks away still count. The list is sorted so the nearest
        // entity comes first.
        List<Entity> entitiesFound = world.getEntitiesOfClass(Entity.class, new AABB(center, center).inflate(5), e -> true)
                .stream()
                .sorted(Comparator.comparingDouble(e -> e.distanceToSqr(center)))
                .toList();
        // The list is collected before any callback runs, so entities that a callback spawns or
        // removes do not change what this loop visits.
        for (Entity entity : entitiesFound) {
            // Wild Pokémon (a PokemonEntity with no owner) are skipped; players, other entities
            // and owned Pokémon receive onExplodeTouch. A null callback skips every entity, but
            // the sound and particles below still play.
            if (!(entity instanceof PokemonEntity pokemon && pokemon.getOwner() == null) && onExplodeTouch != null) {
                onExplodeTouch.accept(entity, world);
            }
        }
        mcUtils.playSound(world,x,y,z,sound);
        // 100 particles at the centre, with a small spread of 0.1 on each axis and 0.5 as the
        // final value.
        mcUtils.spawnParticle(world,particles,x,y,z,100,0.1,0.1,0.1,0.5);
    }

    // Place le tapis sous le pokémon toutes les 5 ticks, de 0 à 105 ticks.
    public void spawnTapisUnderPoke(ServerLevel world, Entity entityIT, Block tapis) {
        long deltaXentity = Math.round(entityIT.getX());
        long deltaYentity = Math.round(entityIT.getY());
        long deltaZentity = Math.round(entityIT.getZ());
        // 22 tasks with delays from 0 to 105 in steps of 5. Each one reads entityIT's position
        // when it runs, so the block follows the Pokémon as it moves, unlike the zone attacks,
        // which keep their starting point.
        FuryMod.queueServerWork(0, () -> {
            mcUtils.placeBlockGround(world, Math.round(entityIT.getX()), Math.round(entityIT.getY()), Math.round(entityIT.getZ()), tapis);
        });
        FuryMod.queueServerWork(5, () -> {
            mcUtils.placeBlockGround(world, Math.round(entityIT.getX()), Math.round(entityIT.getY()), Math.round(entityIT.getZ()), tapis);
        });
        FuryMod.queueServerWork(10, () -> {
            mcUtils.placeBlockGround(world, Math.round(entityIT.getX()), Math.round(entityIT.getY()), Math.round(entityIT.getZ()), tapis);
        });
        FuryMod.queueServerWork(15, () -> {
            mcUtils.placeBlockGround(world, Math.round(entityIT.getX()), Math.round(entityIT.getY()), Math.round(entityIT.getZ()), tapis);
        });
        FuryMod.queueServerWork(20, () -> {
            mcUtils.placeBlockGround(world, Math.round(entityIT.getX()), Math.round(entityIT.getY()), Math.round(entityIT.getZ()), tapis);
        });
        FuryMod.queueServerWork(25, () -> {
            mcUtils.placeBlockGround(world, Math.round(entityIT.getX()), Math.round(entityIT.getY()), Math.round(entityIT.getZ()), tapis);
        });
        FuryMod.queueServerWork(30, () -> {
            mcUtils.placeBlockGround(world, Math.round(entityIT.getX()), Math.round(entityIT.getY()), Math.round(entityIT.getZ()), tapis);
        });
        FuryMod.queueServerWork(35, () -> {
            mcUtils.placeBlockGround(world, Math.round(entityIT.getX()), Math.round(entityIT.getY()), Math.round(entityIT.getZ()), tapis);
        });
        FuryMod.queueServerWork(40, () -> {
            mcUtils.placeBlockGround(world, Math.round(entityIT.getX()), Math.round(entityIT.getY()), Math.round(entityIT.getZ()), tapis);
        });
        FuryMod.queueServerWork(45, () -> {
            mcUtils.placeBlockGround(world, Math.round(entityIT.getX()), Math.round(entityIT.getY()), Math.round(entityIT.getZ()), tapis);
        });
        FuryMod.queueServerWork(50, () -> {
            mcUtils.placeBlockGround(world, Math.round(entityIT.getX()), Math.round(entityIT.getY()), Math.round(entityIT.getZ()), tapis);
        });
        FuryMod.queueServerWork(55, () -> {
            mcUtils.placeBlockGround(world, Math.round(entityIT.getX()), Math.round(entityIT.getY()), Math.round(entityIT.getZ()), tapis);
        });
        FuryMod.queueServerWork(60, () -> {
            mcUtils.placeBlockGround(world, Math.round(entityIT.getX()), Math.round(entityIT.getY()), Math.round(entityIT.getZ()), tapis);
        });
        FuryMod.queueServerWork(65, () -> {
            mcUtils.placeBlockGround(world, Math.round(entityIT.getX()), Math.round(entityIT.getY()), Math.round(entityIT.getZ()), tapis);
        });
        FuryMod.queueServerWork(70, () -> {
            mcUtils.placeBlockGround(world, Math.round(entityIT.getX()), Math.round(entityIT.getY()), Math.round(entityIT.getZ()), tapis);
        });
        FuryMod.queueServerWork(75, () -> {
            mcUtils.placeBlockGround(world, Math.round(entityIT.getX()), Math.round(entityIT.getY()), Math.round(entityIT.getZ()), tapis);
        });
        FuryMod.queueServerWork(80, () -> {
            mcUtils.placeBlockGround(world, Math.round(entityIT.getX()), Math.round(entityIT.getY()), Math.round(entityIT.getZ()), tapis);
        });
        FuryMod.queueServerWork(85, () -> {
            mcUtils.placeBlockGround(world, Math.round(entityIT.getX()), Math.round(entityIT.getY()), Math.round(entityIT.getZ()), tapis);
        });
        FuryMod.queueServerWork(90, () -> {
            mcUtils.placeBlockGround(world, Math.round(entityIT.getX()), Math.round(entityIT.getY()), Math.round(entityIT.getZ()), tapis);
        });
        FuryMod.queueServerWork(95, () -> {
            mcUtils.placeBlockGround(world, Math.round(entityIT.getX()), Math.round(entityIT.getY()), Math.round(entityIT.getZ()), tapis);
        });
        FuryMod.queueServerWork(100, () -> {
            mcUtils.placeBlockGround(world, Math.round(entityIT.getX()), Math.round(entityIT.getY()), Math.round(entityIT.getZ()), tapis);
        });
        FuryMod.queueServerWork(105, () -> {
            mcUtils.placeBlockGround(world, Math.round(entityIT.getX()), Math.round(entityIT.getY()), Math.round(entityIT.getZ()), tapis);
        });
    }
}
