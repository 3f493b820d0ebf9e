/*
 * Applies status effects, fire and knockback to entities. The effect helpers act only on living
 * entities on the server side, and element helpers such as applyFreeze and applyDark stack one or
 * more vanilla or mod effects through addPotionEffect.
 */
package com.velmedor.cobblemonfury.procedures.utils;

import com.velmedor.cobblemonfury.init.ModEffects;

import java.util.List;

import net.minecraft.core.Holder;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.phys.Vec3;

public class EffectsUtils {
    private static final McUtils mcUtils = new McUtils();
    private static final MoveUtils moveUtils = new MoveUtils();

    /**
     * Level is the amplifier, so 0 gives level I; durations are in ticks. Both the ambient and
     * visible flags are false, so no particles show.
     */
    public static void addPotionEffect(Entity entity, Holder<MobEffect> effect, int duration, int level){
        if(entity instanceof LivingEntity livingEntity && !livingEntity.level().isClientSide()){
            livingEntity.addEffect(new MobEffectInstance(effect, duration, level,false, false));
        }
    }

    /**
     * Instances are added as given, so their own duration, amplifier and flags apply.
     */
    public void addMultipleEffects(Entity entity, List<MobEffectInstance> effects) {
        if (entity instanceof LivingEntity livingEntity && !livingEntity.level().isClientSide()) {
            for (MobEffectInstance effect : effects) {
                livingEntity.addEffect(effect);
            }
        }
    }

    /**
     * isParticles sets both the ambient and visible flags.
     */
    public static void addPotionEffect(Entity entity, Holder<MobEffect> effect, int duration, int level, boolean isParticles){
        if(entity instanceof LivingEntity livingEntity && !livingEntity.level().isClientSide()){
            livingEntity.addEffect(new MobEffectInstance(effect, duration, level, isParticles, isParticles));
        }
    }

    /**
     * Sets the fire timer in ticks directly, replacing any remaining burn time, and works on any
     * entity, not only living ones.
     */
    public static void applyFire(Entity entity, Integer duration) {
        entity.setRemainingFireTicks(duration);
    }
    public static void applyPoison(Entity entity, Integer duration) {
        addPotionEffect(entity, MobEffects.POISON, duration, 0);
    }
    public static void applyFreeze(Entity entity, Integer duration) {
        addPotionEffect(entity, ModEffects.ICE_EFFECT, duration, 0);
        // Amplifier 3 is Slowness IV.
        addPotionEffect(entity, MobEffects.MOVEMENT_SLOWDOWN, duration, 3);
    }
    public static void applyElec(Entity entity, Integer duration) {
        addPotionEffect(entity, MobEffects.POISON, duration, 0);
        addPotionEffect(entity, ModEffects.ELEC_EFFECT, duration, 0);
    }
    public static void applyDark(Entity entity, Integer duration) {
        addPotionEffect(entity, MobEffects.DARKNESS, duration, 1);
        addPotionEffect(entity, MobEffects.POISON, duration, 0);
        addPotionEffect(entity, ModEffects.DARK_EFFECT, duration, 0);
    }
    public static void applyLevitate(Entity entity, Integer duration) {
        addPotionEffect(entity, MobEffects.LEVITATION, duration, 1);
    }

    /**
     * Deals 1 generic damage, then replaces the entity's motion: each horizontal component is
     * drawn from -strength to strength, while the vertical range has equal bounds, so it is always
     * strength/2, for example 0.5 at strength 1.
     */
    public static void applyKnockback(Entity entity, double strength) {
        mcUtils.dealDamage(entity.level(), entity, DamageTypes.GENERIC, 1F);
        entity.setDeltaMovement(new Vec3(Mth.nextDouble(RandomSource.create(), -strength, strength), Mth.nextDouble(RandomSource.create(), strength/2, strength/2), Mth.nextDouble(RandomSource.create(), -strength, strength)));
    }

    /**
     * Blindness for 15 ticks, Slowness V for 30 ticks and Nausea for 120 ticks.
     */
    public void applyAfterTp(Entity entity){
        addPotionEffect(entity, MobEffects.BLINDNESS, 15, 10);
        addPotionEffect(entity, MobEffects.MOVEMENT_SLOWDOWN, 30, 4);
        addPotionEffect(entity, MobEffects.CONFUSION, 120, 10);
    }

    public void applyPlant(Entity entity, Integer duration){
        addPotionEffect(entity, MobEffects.POISON, duration, 1);
    }
}
