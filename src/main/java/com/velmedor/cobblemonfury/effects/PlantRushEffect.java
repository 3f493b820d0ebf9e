/*
 * Gives a neutral mob effect that spawns the mod's leaf particles at the affected entity on server
 * ticks, then returns whatever the base effect tick returns.
 */
package com.velmedor.cobblemonfury.effects;

import com.velmedor.cobblemonfury.init.ModParticlesTypes;
import com.velmedor.cobblemonfury.procedures.utils.ParticlesUtils;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.entity.LivingEntity;

public class PlantRushEffect extends MobEffect {
    private final static ParticlesUtils particlesUtils = new ParticlesUtils();
    public PlantRushEffect(){
        super(MobEffectCategory.NEUTRAL, -1);
    }

    /**
     * Always true, so applyEffectTick runs on every tick whatever the remaining duration or
     * amplifier.
     */
    @Override
    public boolean shouldApplyEffectTickThisTick(int duration, int amplifier) {
        return true;
    }

    @Override
    public boolean applyEffectTick(LivingEntity entity, int amplifier) {
        // Particles are spawned only when the entity is in a server level; on the client the tick
        // goes straight to the base class.
        if (entity.level() instanceof ServerLevel serverLevel)
            ParticlesUtils.spawnParticle(serverLevel, ModParticlesTypes.LEAF_PARTICLES.get(), entity.getX(), entity.getY(), entity.getZ(), 2, 0.1D, 0.1D, 0.1D, 0.04D);
        return super.applyEffectTick(entity, amplifier);
    }
}
