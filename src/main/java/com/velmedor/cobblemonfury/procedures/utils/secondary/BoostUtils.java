/*
 * Grants long potion-style buffs to living entities as part of the mod's moves, and any other
 * entity passed in is ignored. Each method builds MobEffectInstance objects with a 3600-tick
 * duration (three minutes at Minecraft's 20 ticks per second) and ambient and visible both false,
 * so no particles are shown. The "mega" variants stack a stronger amplifier or a second effect
 * onto the matching common boost.
 */
package com.velmedor.cobblemonfury.procedures.utils.secondary;

import com.velmedor.cobblemonfury.procedures.utils.McUtils;

import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;

public class BoostUtils {

    // utils
    private static final McUtils mcUtils = new McUtils();

    // common boost
    public void boostSwim(Entity e) {
        // The pattern match both filters out non-living entities and gives the cast reference; the
        // same guard opens every method here.
        if (e instanceof LivingEntity livingEntity) {
            // Amplifier 3 is zero-based, so this is Dolphin's Grace IV.
            livingEntity.addEffect(new MobEffectInstance(MobEffects.DOLPHINS_GRACE, 3600, 3, false, false));
        }
    }

    public void boostBreathe(Entity e) {
        if (e instanceof LivingEntity livingEntity) {
            livingEntity.addEffect(new MobEffectInstance(MobEffects.WATER_BREATHING, 3600, 3, false, false));
        }
    }

    // mega
    public void boostMegaWater(Entity e) {
        if (e instanceof LivingEntity livingEntity) {
            // Amplifier 5 gives level VI swimming, two levels above boostSwim, while breathing
            // stays at the same level as boostBreathe.
            livingEntity.addEffect(new MobEffectInstance(MobEffects.DOLPHINS_GRACE, 3600, 5, false, false));
            livingEntity.addEffect(new MobEffectInstance(MobEffects.WATER_BREATHING, 3600, 3, false, false));
        }
    }

    // common boost
    public void boostSpeed(Entity e) {
        if (e instanceof LivingEntity livingEntity) {
            // Amplifier 2 means Speed III; boostMegaMobility raises it to 4, which is Speed V.
            livingEntity.addEffect(new MobEffectInstance(MobEffects.MOVEMENT_SPEED, 3600, 2, false, false));
        }
    }

    public void boostJump(Entity e) {
        if (e instanceof LivingEntity livingEntity) {
            livingEntity.addEffect(new MobEffectInstance(MobEffects.JUMP, 3600, 2, false, false));
        }
    }

    // mega
    public void boostMegaMobility(Entity e) {
        if (e instanceof LivingEntity livingEntity) {
            livingEntity.addEffect(new MobEffectInstance(MobEffects.MOVEMENT_SPEED, 3600, 4, false, false));
            livingEntity.addEffect(new MobEffectInstance(MobEffects.JUMP, 3600, 3, false, false));
        }
    }

    // common boost
    public void boostHealth(Entity e) {
        if (e instanceof LivingEntity livingEntity) {
            // Health Boost III; each Health Boost level adds extra maximum health, so
            // boostMegaHealth's amplifier 4 (level V) gives more.
            livingEntity.addEffect(new MobEffectInstance(MobEffects.HEALTH_BOOST, 3600, 2, false, false));
        }
    }

    // mega
    public void boostMegaHealth(Entity e) {
        if (e instanceof LivingEntity livingEntity) {
            livingEntity.addEffect(new MobEffectInstance(MobEffects.HEALTH_BOOST, 3600, 4, false, false));
        }
    }
}
