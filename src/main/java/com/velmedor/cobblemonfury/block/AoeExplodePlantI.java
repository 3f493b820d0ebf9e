/*
 * An ice trap block that shows a widening ring of snowflakes after placement and explodes on a
 * scheduled block tick. onPlace queues four particle bursts on the server and asks for a tick 144
 * game ticks out. tick passes the position to despawn, then calls the shared explode helper with
 * vanilla snowflake particles. Its callback freezes every target and deals ice-typed damage to
 * living ones, and the freeze and damage amounts come from the DamagesValues constants.
 */
package com.velmedor.cobblemonfury.block;

import com.velmedor.cobblemonfury.FuryMod;
import com.velmedor.cobblemonfury.procedures.utils.EffectsUtils;
import com.velmedor.cobblemonfury.procedures.utils.GenericAttackUtils;
import com.velmedor.cobblemonfury.procedures.utils.McUtils;
import com.velmedor.cobblemonfury.procedures.utils.ParticlesUtils;
import com.velmedor.cobblemonfury.variables.DamagesValues;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.NoteBlockInstrument;

public class AoeExplodePlantI extends Block {

    /**
     * mcUtils is created per block instance, while the static helpers are shared by all instances
     * of this class.
     */
    private final McUtils mcUtils = new McUtils();
    private static final ParticlesUtils particlesUtils = new ParticlesUtils();
    private static final GenericAttackUtils genericAttackUtils = new GenericAttackUtils();
    private static final EffectsUtils effectsUtils = new EffectsUtils();
    public AoeExplodePlantI()
    {
        // Same light, walk-through setup as the fire plant: 0.2 destroy time, resistance 10, no
        // collision and no occlusion.
        super(BlockBehaviour.Properties.of()
        .instrument(NoteBlockInstrument.BASEDRUM)
        .sound(SoundType.FLOWERING_AZALEA)
        .strength(0.2f, 10)
        .noCollission()
        .noOcclusion()
        .isRedstoneConductor((bs, br, bp) -> false));
    }
    
    @Override
	public void onPlace(BlockState blockstate, Level world, BlockPos pos, BlockState oldState, boolean moving) {
        super.onPlace(blockstate, world, pos, oldState, moving);

       // Particles need a ServerLevel to be broadcast, so the four bursts are only queued on the
       // server side.
       if (world instanceof ServerLevel level) {
			// The size grows 1, 3, 5, 7 over delays 30 to 120, which draws an expanding frost
			// square around the block.
			FuryMod.queueServerWork(30, () -> {
				particlesUtils.spawnParticleGroundInSquare(level, pos.getX(), pos.getY(), pos.getZ(), 1, ParticleTypes.SNOWFLAKE, 10);
			});
			FuryMod.queueServerWork(60, () -> {
				particlesUtils.spawnParticleGroundInSquare(level, pos.getX(), pos.getY(), pos.getZ(), 3, ParticleTypes.SNOWFLAKE, 10);
			});
			FuryMod.queueServerWork(90, () -> {
				particlesUtils.spawnParticleGroundInSquare(level, pos.getX(), pos.getY(), pos.getZ(), 5, ParticleTypes.SNOWFLAKE, 10);
			});
			FuryMod.queueServerWork(120, () -> {
				particlesUtils.spawnParticleGroundInSquare(level, pos.getX(), pos.getY(), pos.getZ(), 7, ParticleTypes.SNOWFLAKE, 10);
			});
		}
        // Requests the tick() below 144 game ticks after placement. This is the only trigger for
        // the explosion.
        world.scheduleTick(pos, this, 144);
	}

    @Override
	public void tick(BlockState blockstate, ServerLevel world, BlockPos pos, RandomSource random) {
        mcUtils.despawn(world, pos);
        // Unlike the fire plant, this passes the vanilla SNOWFLAKE type as the explosion particle
        // rather than a mod-registered one.
        genericAttackUtils.explode(
            world,
            pos.getX(),
            pos.getY(),
            pos.getZ(),
            ParticleTypes.SNOWFLAKE,
            "entity.generic.explode",
            (target, source) -> {
                // Freeze is applied to every target before the LivingEntity check, while damage
                // reaches only living targets.
                effectsUtils.applyFreeze(target, DamagesValues.AOE_PLANT_I_EFFECT_DURATION);
                if(target instanceof LivingEntity livingTarget){
                    mcUtils.dealDamageWithType(source, livingTarget, DamagesValues.AOE_PLANT_I_DMG, "ice");
                }
            }
        );

		super.tick(blockstate, world, pos, random);
	}
}
