/*
 * A fire trap block that warns on the server with a widening ring of flame and then detonates.
 * onPlace queues four delayed particle bursts and asks for a block tick 144 game ticks later. When
 * that tick arrives, tick passes the position to despawn and then runs the shared explode helper.
 * The helper's callback sets each target on fire and deals fire-typed damage to the living ones,
 * so the block deals no damage until the scheduled tick fires.
 */
package com.velmedor.cobblemonfury.block;

import com.velmedor.cobblemonfury.FuryMod;
import com.velmedor.cobblemonfury.init.ModParticlesTypes;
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

public class AoeExplodePlantF extends Block {

    /**
     * The helpers marked static are shared by every AoeExplodePlantF instance, while each instance
     * gets its own mcUtils.
     */
    private final McUtils mcUtils = new McUtils();
    private static final ParticlesUtils particlesUtils = new ParticlesUtils();
    private static final EffectsUtils effectsUtils = new EffectsUtils();
    private static final GenericAttackUtils genericAttackUtils = new GenericAttackUtils();
    public AoeExplodePlantF()
    {
        // A destroy time of 0.2 makes the block break almost at once, and it has an explosion
        // resistance of 10. noCollission lets entities walk through it, and noOcclusion keeps the
        // faces of neighbouring blocks rendered.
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

       // Particles are only sent from the server level. The scheduled tick further down sits
       // outside this check, so it is requested whatever the level type.
       if (world instanceof ServerLevel level) {
			// The square size argument steps 1, 3, 5, 7 at delays 30, 60, 90 and 120, so the flame
			// outline widens with each burst before the blast.
			FuryMod.queueServerWork(30, () -> {
				particlesUtils.spawnParticleGroundInSquare(level, pos.getX(), pos.getY(), pos.getZ(), 1, ParticleTypes.FLAME, 10);
			});
			FuryMod.queueServerWork(60, () -> {
				particlesUtils.spawnParticleGroundInSquare(level, pos.getX(), pos.getY(), pos.getZ(), 3, ParticleTypes.FLAME, 10);
			});
			FuryMod.queueServerWork(90, () -> {
				particlesUtils.spawnParticleGroundInSquare(level, pos.getX(), pos.getY(), pos.getZ(), 5, ParticleTypes.FLAME, 10);
			});
			FuryMod.queueServerWork(120, () -> {
				particlesUtils.spawnParticleGroundInSquare(level, pos.getX(), pos.getY(), pos.getZ(), 7, ParticleTypes.FLAME, 10);
			});
		}
        // Vanilla calls tick() on this block 144 game ticks from now. Without this request the
        // explosion below would never run.
        world.scheduleTick(pos, this, 144);
	}

    @Override
	public void tick(BlockState blockstate, ServerLevel world, BlockPos pos, RandomSource random) {
        // despawn is called for the position before explode, so the blast and its damage happen
        // after the block's own cleanup step.
        mcUtils.despawn(world, pos);
        genericAttackUtils.explode(
            world,
            pos.getX(),
            pos.getY(),
            pos.getZ(),
            ModParticlesTypes.EXPLO_FIRE.get(),
            "entity.generic.explode",
            (target, source) -> {
                // applyFire runs before the type check, so non-living targets are also given fire.
                // Only LivingEntity targets take the fire-typed damage.
                effectsUtils.applyFire(target, DamagesValues.AOE_PLANT_F_EFFECT_DURATION);
                if(target instanceof LivingEntity livingTarget){
                    mcUtils.dealDamageWithType(source, livingTarget, DamagesValues.AOE_PLANT_F_DMG, "fire");
                }
            }
        );

		super.tick(blockstate, world, pos, random);
	}
}
