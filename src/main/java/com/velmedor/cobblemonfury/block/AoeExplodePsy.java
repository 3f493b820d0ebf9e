/*
 * A psychic trap block that pulses dragon-breath particles in place and then explodes. On
 * explosion it teleports each target, applies an after-teleport effect and deals psychic damage to
 * living targets. onPlace queues four identical particle bursts on the server and schedules a
 * block tick 136 game ticks ahead, which is 8 ticks sooner than the plant traps. When that tick
 * fires, tick passes the position to despawn and runs the shared explode helper with the enderman
 * teleport sound.
 */
package com.velmedor.cobblemonfury.block;

import com.velmedor.cobblemonfury.FuryMod;
import com.velmedor.cobblemonfury.procedures.utils.EffectsUtils;
import com.velmedor.cobblemonfury.procedures.utils.GenericAttackUtils;
import com.velmedor.cobblemonfury.procedures.utils.GoalsUtils;
import com.velmedor.cobblemonfury.procedures.utils.McUtils;
import com.velmedor.cobblemonfury.procedures.utils.MoveUtils;
import com.velmedor.cobblemonfury.procedures.utils.ParticlesUtils;
import com.velmedor.cobblemonfury.procedures.utils.secondary.LaunchersUtils;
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

public class AoeExplodePsy extends Block {

    /**
     * Only mcUtils is per instance. The static helpers are shared across all AoeExplodePsy blocks,
     * and the callback below uses moveUtils, effectsUtils and mcUtils from them.
     */
    private final McUtils mcUtils = new McUtils();
    private static final ParticlesUtils particlesUtils = new ParticlesUtils();
    private static final LaunchersUtils launchersUtils = new LaunchersUtils();
    private static final EffectsUtils effectsUtils = new EffectsUtils();
    private static final GoalsUtils goalsUtils = new GoalsUtils(); 
    private static final GenericAttackUtils genericAttackUtils = new GenericAttackUtils();
    private static final MoveUtils moveUtils = new MoveUtils();
    public AoeExplodePsy()
    {
        // Unlike the plant traps, this block keeps collision. Its destroy time is 1.0, and
        // emissiveRendering plus hasPostProcess make it render fully lit.
        super(BlockBehaviour.Properties.of()
        .instrument(NoteBlockInstrument.BASEDRUM)
        .sound(SoundType.GRAVEL)
        .strength(1.0f, 10)
        .noOcclusion()
        .hasPostProcess((bs, br, bp) -> true)
        .emissiveRendering((bs, br, bp) -> true)
        .isRedstoneConductor((bs, br, bp) -> false));
    }
    
    @Override
	public void onPlace(BlockState blockstate, Level world, BlockPos pos, BlockState oldState, boolean moving) {
        super.onPlace(blockstate, world, pos, oldState, moving);
        int x = pos.getX();
		int z = pos.getZ();
		int y = pos.getY();

       // The four bursts are only sent from the server level, each one to the block's corner
       // position.
       if (world instanceof ServerLevel level) {
			// All four bursts use the same count of 10 and the same 0.3 spread, so the cloud
			// pulses in place instead of widening like the ring traps.
			FuryMod.queueServerWork(30, () -> {
				particlesUtils.spawnParticle(level, ParticleTypes.DRAGON_BREATH, pos.getX(), pos.getY(), pos.getZ(), 10, 0.3, 0.3, 0.3, 0.01);
			});
			FuryMod.queueServerWork(60, () -> {
				particlesUtils.spawnParticle(level, ParticleTypes.DRAGON_BREATH, pos.getX(), pos.getY(), pos.getZ(), 10, 0.3, 0.3, 0.3, 0.01);
			});
			FuryMod.queueServerWork(90, () -> {
				particlesUtils.spawnParticle(level, ParticleTypes.DRAGON_BREATH, pos.getX(), pos.getY(), pos.getZ(), 10, 0.3, 0.3, 0.3, 0.01);
			});
			FuryMod.queueServerWork(120, () -> {
				particlesUtils.spawnParticle(level, ParticleTypes.DRAGON_BREATH, pos.getX(), pos.getY(), pos.getZ(), 10, 0.3, 0.3, 0.3, 0.01);
			});
		}
        // Vanilla runs tick() 136 game ticks after placement, and that tick is where the explosion
        // happens.
        world.scheduleTick(pos, this, 136);
	}

    @Override
	public void tick(BlockState blockstate, ServerLevel world, BlockPos pos, RandomSource random) {
        mcUtils.despawn(world, pos);
        genericAttackUtils.explode(
            world,
            pos.getX(),
            pos.getY(),
            pos.getZ(),
            ParticleTypes.DRAGON_BREATH,
            "entity.enderman.teleport",
            (target, source) -> {
                // The target's X and Z are cast to int, which truncates toward zero. A target at X
                // = -3.7 passes -3, not -4, so negative coordinates are shifted one block toward
                // zero. The two fixed arguments are 10 and 20.
                moveUtils.teleportEntity(source,target,10,20,(int)target.getX(),(int)target.getZ());
                // Runs after the teleport so the effect follows the move. It is applied to any
                // target, living or not.
                effectsUtils.applyAfterTp(target);
                // Damage comes last and only for LivingEntity targets, after the teleport and
                // effect steps above.
                if(target instanceof LivingEntity livingTarget){
                    mcUtils.dealDamageWithType(source, livingTarget, DamagesValues.AOE_PSY_DMG, "psychic");
                }
            }
        );

		super.tick(blockstate, world, pos, random);
	}
}
