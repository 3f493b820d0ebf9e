/*
 * Grants timed status effects to an entity for swimming, breathing, speed, jumping and health,
 * with "mega" variants that raise amplifiers or apply two effects at once. Each boost method first
 * checks that the entity is a LivingEntity and silently does nothing otherwise.
 */
package com.velmedor.cobblemonfury.procedures.utils;

import com.velmedor.cobblemonfury.entity.custom.ProjoStoneFall;

import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.EntityHitResult;

public class BoostUtils {
    private static final McUtils mcUtils = new McUtils();

    /**
     * A duration of 3600 ticks is three minutes at the standard 20 ticks per second. The amplifier
     * is zero-based, so 3 gives level IV. The two false flags mark the effect as not ambient and
     * hide its particles.
     */
    public void boostSwim(Entity pokemon) {
        if (pokemon instanceof LivingEntity pokemonLiving) {
            pokemonLiving.addEffect(new MobEffectInstance(MobEffects.DOLPHINS_GRACE, 3600, 3, false, false));
        }
    }

    public void boostBreathe(Entity pokemon) {
        if (pokemon instanceof LivingEntity pokemonLiving) {
            pokemonLiving.addEffect(new MobEffectInstance(MobEffects.WATER_BREATHING, 3600, 3, false, false));
        }
    }

    /**
     * Dolphin's Grace gets amplifier 5 (level VI) here, against 3 in boostSwim, while water
     * breathing keeps the same amplifier as boostBreathe.
     */
    public void boostMegaWater(Entity pokemon) {
        if (pokemon instanceof LivingEntity pokemonLiving) {
            pokemonLiving.addEffect(new MobEffectInstance(MobEffects.DOLPHINS_GRACE, 3600, 5, false, false));
            pokemonLiving.addEffect(new MobEffectInstance(MobEffects.WATER_BREATHING, 3600, 3, false, false));
        }
    }


    public void boostSpeed(Entity pokemon) {
        if (pokemon instanceof LivingEntity pokemonLiving) {
            pokemonLiving.addEffect(new MobEffectInstance(MobEffects.MOVEMENT_SPEED, 3600, 2, false, false));
        }
    }

    public void boostJump(Entity pokemon) {
        if (pokemon instanceof LivingEntity pokemonLiving) {
            pokemonLiving.addEffect(new MobEffectInstance(MobEffects.JUMP, 3600, 2, false, false));
        }
    }

    /**
     * Speed gets amplifier 4 (level V) and jump gets 3 (level IV), both above the amplifier 2 used
     * by boostSpeed and boostJump.
     */
    public void boostMegaMobility(Entity pokemon) {
        if (pokemon instanceof LivingEntity pokemonLiving) {
            pokemonLiving.addEffect(new MobEffectInstance(MobEffects.MOVEMENT_SPEED, 3600, 4, false, false));
            pokemonLiving.addEffect(new MobEffectInstance(MobEffects.JUMP, 3600, 3, false, false));
        }
    }



    /**
     * Health Boost adds four max health per level, so amplifier 2 (level III) adds 12 for three
     * minutes.
     */
    public void boostHealth(Entity pokemon) {
        if (pokemon instanceof LivingEntity pokemonLiving) {
            pokemonLiving.addEffect(new MobEffectInstance(MobEffects.HEALTH_BOOST, 3600, 2, false, false));
        }
    }

    /**
     * Amplifier 4 is level V, which raises max health by 20.
     */
    public void boostMegaHealth(Entity pokemon) {
        if (pokemon instanceof LivingEntity pokemonLiving) {
            pokemonLiving.addEffect(new MobEffectInstance(MobEffects.HEALTH_BOOST, 3600, 4, false, false));
        }
    }

    //Attacks per proj

    //StoneFall
    public void fallingStoneHitEntity(ProjoStoneFall entity, EntityHitResult entityHitResult) {
    }

    public void fallingStoneHitBlock(ProjoStoneFall entity, BlockHitResult blockHitResult) {
    }
}
