/*
 * Gives a neutral mob effect that spawns dragon-breath particles at the affected entity on server
 * ticks and returns the base effect tick's result.
 */
package com.velmedor.cobblemonfury.effects;

import com.velmedor.cobblemonfury.procedures.utils.ParticlesUtils;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.entity.LivingEntity;

public class PsyRushEffect extends MobEffect {
    private final static ParticlesUtils particlesUtils = new ParticlesUtils();
    public PsyRushEffect(){
        super(MobEffectCategory.NEUTRAL, -1);
    }

    /**
     * Returning true for any duration and amplifier makes applyEffectTick run every single tick.
     */
    @Override
    public boolean shouldApplyEffectTickThisTick(int duration, int amplifier) {
        return true;
    }

    @Override
    public boolean applyEffectTick(LivingEntity entity, int amplifier) {
        // The server-level check keeps particle spawning off the client; either way the base class
        // decides the return value.
        if (entity.level() instanceof ServerLevel serverLevel)
            ParticlesUtils.spawnParticle(serverLevel, ParticleTypes.DRAGON_BREATH, entity.getX(), entity.getY(), entity.getZ(), 2, 0.1D, 0.1D, 0.1D, 0.04D);
        return super.applyEffectTick(entity, amplifier);
    }

}
