/*
 * Places blocks on the ground near given coordinates, singly or as lines, crosses, square
 * outlines, filled squares and random scatters, and drives timed patterns that spread out from one
 * entity along the axis McUtils.getDirection reports for it and another entity. Every shape ends
 * in placeBlockGround, which moves a requested position up or down its column to a spot with a
 * supporting block beneath. Timed patterns pass lambdas with delays to FuryMod.queueServerWork, so
 * blocks appear in waves. One shared McUtils instance answers all replaceability, support and
 * direction checks.
 */
package com.velmedor.cobblemonfury.procedures.utils;

import com.cobblemon.mod.common.entity.pokemon.PokemonEntity;
import com.velmedor.cobblemonfury.FuryMod;

import net.minecraft.commands.arguments.EntityAnchorArgument;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.phys.Vec3;

public class BlocksUtils {
    private static final McUtils mcUtils = new McUtils();

    /**
     * Snaps the request to the ground within five blocks of yo: if (x, yo, z) is replaceable it
     * searches down for the first solid block and places on top of it, otherwise it searches up
     * for the first replaceable spot. For example, with air at y=64 and 63 and stone at 62, the
     * loop stops at i1=2 and places at y=63. If nothing is found in range, or canPlaceOn rejects
     * the support, nothing is placed.
     */
    public static void placeBlockGround(ServerLevel world, long x, long yo, long z, Block block) {
        if (mcUtils.isReplaceable(world, x, yo, z)) {
            for (int i1 = 1; i1 <= 5; ++i1) {
                if (!mcUtils.isReplaceable(world, x, yo - i1, z)) {
                    if (mcUtils.isReplaceable(world, x, yo - i1 + 1, z)) {
                        if (mcUtils.canPlaceOn(world, x, yo - i1, z)) {
                            // Flag 3 both updates neighbouring blocks and sends the change to
                            // clients.
                            world.setBlock(BlockPos.containing(x, yo - i1 + 1, z), block.defaultBlockState(), 3);
                        }
                        break;
                    }
                }
            }
        } else {
            // Breaking on the first replaceable spot means a rejected support ends the search
            // instead of trying higher up.
            for (int i1 = 1; i1 <= 5; ++i1) {
                if (mcUtils.isReplaceable(world, x, yo + i1, z)) {
                    if (mcUtils.canPlaceOn(world, x, yo + i1 - 1, z)) {
                        world.setBlock(BlockPos.containing(x, yo + i1, z), block.defaultBlockState(), 3);
                    }
                    break;
                }
            }
        }
    }

    /**
     * Same search as the static overload, but a position counts as open by isReplaceableAdditional
     * with additional_replace, while the spot actually filled must still pass plain isReplaceable.
     * Going down, a stop whose upper neighbour fails the plain check is passed over and the scan
     * goes lower; going up, the first match ends the search whether or not anything is placed.
     */
    public void placeBlockGround(ServerLevel world, long x, long yo, long z, Block block, String additional_replace){
        if (mcUtils.isReplaceableAdditional(world, x, yo, z, additional_replace)) {
            for (int i1 = 1; i1 <= 5; ++i1) {
                if (!mcUtils.isReplaceableAdditional(world, x, yo - i1, z, additional_replace)) {
                    if (mcUtils.isReplaceable(world, x, yo - i1 + 1, z)) {
                        if (mcUtils.canPlaceOn(world, x, yo - i1, z)) {
                            world.setBlock(BlockPos.containing(x, yo - i1 + 1, z), block.defaultBlockState(), 3);
                        }
                        break;
                    }
                }
            }
        } else {
            for (int i1 = 1; i1 <= 5; ++i1) {
                if (mcUtils.isReplaceableAdditional(world, x, yo + i1, z, additional_replace)) {
                    if (mcUtils.isReplaceable(world, x, yo + i1, z) && mcUtils.canPlaceOn(world, x, yo + i1 - 1, z)) {
                        world.setBlock(BlockPos.containing(x, yo + i1, z), block.defaultBlockState(), 3);
                    }
                    break;
                }
            }
        }
    }

    /**
     * Covers offsets from -(lineSize-1) to lineSize-1 on one axis, 2*lineSize-1 positions, with
     * offset 0 placed once; lineSize=3 gives -2 to 2. A lineSize of 0 or less places nothing.
     */
    public void placeBlocksInLine(ServerLevel world, long xo, long yo, long zo, int lineSize, Block block, boolean isDirectionX) {
        for (int offset = 0; offset < lineSize; offset++) {
            if (isDirectionX) {
                placeBlockGround(world, xo + offset, yo, zo, block);
                if (offset > 0) {
                    placeBlockGround(world, xo - offset, yo, zo, block);
                }
            } else {
                placeBlockGround(world, xo, yo, zo + offset, block);
                if (offset > 0) {
                    placeBlockGround(world, xo, yo, zo - offset, block);
                }
            }
        }
    }

    public void placeBlocksInCross(ServerLevel world, long xo, long yo, long zo, int lineSize, Block block) {
        // Both arms pass through (xo, zo): each line is already centred on the point it is given.
        placeBlocksInLine(world, xo, yo, zo, lineSize, block, false);

        placeBlocksInLine(world, xo, yo, zo, lineSize, block, true);
    }

    /**
     * Starts at the corner with lowest x and highest z and takes squareSize-1 steps along +x, then
     * -z, then -x, then +z, so each corner is requested once and 4*(squareSize-1) positions in
     * all. For squareSize=3 the start is (-1, 1) and sides run -1 to 1; for 4 the start (-1.5,
     * 1.5) floors to (-2, 1) and both axes span -2 to 1. Sizes of 1 or less place nothing.
     */
    public void placeBlocksInSquareContour(ServerLevel world, long x, long yo, long z, int squareSize, Block block) {
        double[] xOffset = new double[]{1, 0, -1, 0};
        double[] zOffset = new double[]{0, -1, 0, 1};
        // The .5 offsets and the floor turn the half-size start into whole coordinates, also at
        // negative coordinates.
        double newX = -squareSize / 2. + .5;
        double newZ = squareSize / 2. - .5;
        for (int direction = 0; direction < 4; direction++) {
            for (int iterator = 1; iterator < squareSize; iterator++) {
                placeBlockGround(world, (long) Math.floor(x + newX), yo, (long) Math.floor(z + newZ), block);
                newX = newX + xOffset[direction];
                newZ = newZ + zOffset[direction];
            }
        }
    }

    /**
     * Uses the same start offsets and flooring as the outline, so both shapes share a footprint;
     * squareSize=4 gives offsets -2 to 1 on each axis, sixteen requests. Each column is grounded
     * on its own, so the area follows uneven terrain.
     */
    public void placeBlocksInSquareFull(ServerLevel level, long x, long yo, long z, int squareSize, Block block) {
       double startX = -squareSize/2d + 0.5;
       double startZ =  squareSize/2d - 0.5;
       for (int i = 0; i < squareSize; i++)
       {
           for (int j = 0; j < squareSize; j++)
           {
               placeBlockGround(level, (long) Math.floor(x + startX + i), yo, (long) Math.floor(z + startZ - j), block);
           }
       }
    }

    /**
     * Each offset is drawn from -radius to radius inclusive with a fresh RandomSource per draw; a
     * position can be drawn twice, so fewer than nb distinct spots may be used.
     */
    public void placeBlocksInSquareRandomly(ServerLevel level, long x, long yo, long z, int radius, int nb, Block block) {
        for (int i = 1; i <= nb; ++i)
            placeBlockGround(level, x+ Mth.nextInt(RandomSource.create(), -radius, radius), yo, z+ Mth.nextInt(RandomSource.create(), -radius, radius), block);
    }

    /**
     * Lays blocks every three blocks along the getDirection axis from entityIT's rounded position,
     * each shifted sideways by up to offsetCote. Block i is queued with delay i*15, so nb=3 gives
     * offsets 3, 6 and 9 at delays 15, 30 and 45.
     */
    public void blockSpawnLineSimple(ServerLevel world, Entity entity, Entity entityIT, Block block, int nb, int offsetCote) {
        String direction = mcUtils.getDirection(entity, entityIT);
        long xBlock;
        long zBlock;
        long x = Math.round(entityIT.getX());
        long z = Math.round(entityIT.getZ());

        for (long i = 1; i <= nb; i +=1) {
            xBlock=0;
            zBlock=0;
            switch (direction) {
                case "x" -> {
                    xBlock = x + i * 3L;
                    zBlock = z + Mth.nextInt(RandomSource.create(), -offsetCote, offsetCote);
                }
                case "-x" -> {
                    xBlock = x - i * 3L;
                    zBlock = z + Mth.nextInt(RandomSource.create(), -offsetCote, offsetCote);
                }
                case "z" -> {
                    xBlock = x + Mth.nextInt(RandomSource.create(), -offsetCote, offsetCote);
                    zBlock = z + i * 3L;
                }
                case "-z" -> {
                    xBlock = x + Mth.nextInt(RandomSource.create(), -offsetCote, offsetCote);
                    zBlock = z - i * 3L;
                }
            }
            // Effectively final copies so the lambda can capture them.
            long finalXBlock = xBlock;
            long finalZBlock = zBlock;
            // y is read from entityIT when the task runs, while x and z are fixed now.
            FuryMod.queueServerWork((int) (i*15), () -> placeBlockGround(world, finalXBlock, Math.round(entityIT.getY()), finalZBlock, block));
        }
    }

    /**
     * Four blocks two away from the attacker's floored position along +x, -x, +z and -z.
     */
    public void blockSpawn4(ServerLevel world, PokemonEntity attacker, Block block)
    {
        long x = (long) Math.floor(attacker.getX());
        long  z = (long) Math.floor(attacker.getZ());
        long  y = (long) Math.floor(attacker.getY());
        placeBlockGround(world, (x + 2), y, (z), block);
        placeBlockGround(world, (x -2), y, (z), block);
        placeBlockGround(world, (x), y, (z + 2), block);
        placeBlockGround(world, (x), y, (z - 2), block);
    }

    /**
     * blockSpawn4's four axis blocks plus four diagonals three away on both axes.
     */
    public void blockSpawn8(ServerLevel world, PokemonEntity attacker, Block block)
    {
        long x = (long) Math.floor(attacker.getX());
        long  z = (long) Math.floor(attacker.getZ());
        long  y = (long) Math.floor(attacker.getY());
        placeBlockGround(world, (x + 2), y, (z), block);
        placeBlockGround(world, (x -2), y, (z), block);
        placeBlockGround(world, (x), y, (z + 2), block);
        placeBlockGround(world, (x), y, (z - 2), block);
        placeBlockGround(world, (x + 3), y , (z + 3), block);
        placeBlockGround(world, (x - 3), y , (z - 3), block);
        placeBlockGround(world, (x + 3), y , (z - 3), block);
        placeBlockGround(world, (x - 3), y , (z + 3), block);

    }
    /**
     * Faces entityIT toward entity, then fills six bands along the direction, queued
     * timeBetweenZones apart starting at once. Band k covers offsets (k-1)*zoneLength+k to
     * k*zoneLength+k, so bands touch without gaps: zoneLength=4 gives 1-5, 6-10, up to 26-30.
     * Position and direction are captured now, so later movement of entityIT does not shift the
     * bands.
     */
    public void blockSpawnLine6Zones(ServerLevel world, Entity entity, Entity entityIT, Block block, int nb, int width, int zoneLength, int timeBetweenZones) {

        String direction = mcUtils.getDirection(entity, entityIT);
        entityIT.lookAt(EntityAnchorArgument.Anchor.EYES, new Vec3(entity.getX(), entity.getY(), entity.getZ()));

        long x = Math.round(entityIT.getX());
        long z = Math.round(entityIT.getZ());
        int y = (int) Math.round(entityIT.getY());

        FuryMod.queueServerWork(0, () -> spawnInZone(1, zoneLength + 1, world, block, nb, width, direction, x, y, z));
        FuryMod.queueServerWork(timeBetweenZones, () -> spawnInZone(zoneLength + 2, zoneLength * 2 + 2, world, block, nb, width, direction, x, y, z));
        FuryMod.queueServerWork(timeBetweenZones * 2, () -> spawnInZone(zoneLength * 2 + 3, zoneLength * 3 + 3, world, block, nb, width, direction, x, y, z));
        FuryMod.queueServerWork(timeBetweenZones * 3, () -> spawnInZone(zoneLength * 3 + 4, zoneLength * 4 + 4, world, block, nb, width, direction, x, y, z));
        FuryMod.queueServerWork(timeBetweenZones * 4, () -> spawnInZone(zoneLength * 4 + 5, zoneLength * 5 + 5, world, block, nb, width, direction, x, y, z));
        FuryMod.queueServerWork(timeBetweenZones * 5, () -> spawnInZone(zoneLength * 5 + 6, zoneLength * 6 + 6, world, block, nb, width, direction, x, y, z));

    }

    /**
     * Forward offset runs zoneStart to zoneEnd, mirrored to -zoneEnd..-zoneStart for negative
     * directions; sideways offset runs -width to width, all inclusive.
     */
    private void spawnInZone(int zoneStart, int zoneEnd, ServerLevel world, Block block, int nb, int width, String direction, long x, long y, long z) {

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

            BlocksUtils.placeBlockGround(world, xBlock, y, zBlock, block);
        }
    }

    /**
     * Turns entityIT to face entity, then scatters nb blocks within radius of its rounded
     * position.
     */
    public void blockSpawnAround(ServerLevel world, Entity entity, Entity entityIT, Block block, int nb, int radius) {
        entityIT.lookAt(EntityAnchorArgument.Anchor.EYES, new Vec3(entity.getX(), entity.getY(), entity.getZ()));
        placeBlocksInSquareRandomly(world, Math.round(entityIT.getX()), Math.round(entityIT.getY()), Math.round(entityIT.getZ()), radius, nb, block);
    }

    /**
     * Turns entityIT toward entity, then places nb filled squares centred at random offsets of up
     * to spawnRadius on each axis; squares may overlap.
     */
    public void blockSpawnZoneAround(ServerLevel world, Entity entity, Entity entityIT, Block block, int nb, int  spawnRadius, int squareSize) {
        entityIT.lookAt(EntityAnchorArgument.Anchor.EYES, new Vec3(entity.getX(), entity.getY(), entity.getZ()));
        long x = Math.round(entityIT.getX());
        long z = Math.round(entityIT.getZ());
        for (int i = 1; i <= nb; i++) {
            placeBlocksInSquareFull(world, x + Mth.nextInt(RandomSource.create(), -spawnRadius, spawnRadius), Math.round(entityIT.getY()), z + Mth.nextInt(RandomSource.create(), -spawnRadius, spawnRadius), squareSize, block);
        }

    }
}
