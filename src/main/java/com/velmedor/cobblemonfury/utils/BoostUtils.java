package com.velmedor.cobblemonfury.utils;

import com.velmedor.cobblemonfury.entity.custom.ProjectileFall;

import java.util.Comparator;
import java.util.List;

import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.Vec3;

public class BoostUtils {
    private static final McUtils mcUtils = new McUtils();

    /** Applies swimming-oriented effects to an entity, when it is a living entity. */
    public void boostSwim(Entity entity) {
        if (entity instanceof LivingEntity entityLiving) {
            // 3600 ticks is three minutes at 20 ticks per second; amplifier 3 is level IV, and the
            // two false flags hide the ambient marker and particles.
            entityLiving.addEffect(new MobEffectInstance(MobEffects.DOLPHINS_GRACE, 3600, 3, false, false));
        }
    }

    /** Applies water-breathing effects to an entity, when it is a living entity. */
    public void boostBreathe(Entity entity) {
        if (entity instanceof LivingEntity entityLiving) {
            entityLiving.addEffect(new MobEffectInstance(MobEffects.WATER_BREATHING, 3600, 3, false, false));
        }
    }

    /** Applies the stronger combined water-related effect set. */
    public void boostMegaWater(Entity entity) {
        if (entity instanceof LivingEntity entityLiving) {
            // Adding an effect that is already active keeps the stronger one, so this can raise an
            // earlier boostSwim level but never lowers it.
            entityLiving.addEffect(new MobEffectInstance(MobEffects.DOLPHINS_GRACE, 3600, 5, false, false));
            entityLiving.addEffect(new MobEffectInstance(MobEffects.WATER_BREATHING, 3600, 3, false, false));
        }
    }

    /** Increases movement speed for the boosted entity. */
    public void boostSpeed(Entity entity) {
        if (entity instanceof LivingEntity entityLiving) {
            entityLiving.addEffect(new MobEffectInstance(MobEffects.MOVEMENT_SPEED, 3600, 2, false, false));
        }
    }

    /** Increases jump strength for the boosted entity. */
    public void boostJump(Entity entity) {
        if (entity instanceof LivingEntity entityLiving) {
            entityLiving.addEffect(new MobEffectInstance(MobEffects.JUMP, 3600, 2, false, false));
        }
    }

    /** Applies the stronger combined mobility effect set. */
    public void boostMegaMobility(Entity entity) {
        if (entity instanceof LivingEntity entityLiving) {
            entityLiving.addEffect(new MobEffectInstance(MobEffects.MOVEMENT_SPEED, 3600, 4, false, false));
            entityLiving.addEffect(new MobEffectInstance(MobEffects.JUMP, 3600, 3, false, false));
        }
    }

    /** Increases health for the boosted entity. */
    public void boostHealth(Entity entity) {
        if (entity instanceof LivingEntity entityLiving) {
            entityLiving.addEffect(new MobEffectInstance(MobEffects.HEALTH_BOOST, 3600, 2, false, false));
        }
    }

    /** Applies the stronger health boost variant. */
    public void boostMegaHealth(Entity entity) {
        if (entity instanceof LivingEntity entityLiving) {
            entityLiving.addEffect(new MobEffectInstance(MobEffects.HEALTH_BOOST, 3600, 4, false, false));
        }
    }

    /** Resolves a falling-stone terrain hit by damaging nearby entities around the block impact. */
    public void fallingStoneHitBlock(ProjectileFall projectile, BlockHitResult result) {
        // Uses the integer block coordinates, so the centre sits on the block's minimum corner
        // rather than its middle.
        Vec3 center = new Vec3(result.getBlockPos().getX(), result.getBlockPos().getY(), result.getBlockPos().getZ());
        // The box is the block corner inflated by 2 in each axis, so it spans 4 blocks per side
        // centred on the corner, not the block centre; the sort puts the nearest entity first, and
        // the projectile itself may be in the list.
        List<Entity> entitiesFound = projectile.level().getEntitiesOfClass(Entity.class, new AABB(center, center).inflate(2d), e -> true).stream().sorted(Comparator.comparingDouble(n -> n.distanceToSqr(center))).toList();

        mcUtils.playSoundVol1(projectile.level(), result.getBlockPos().getX(), result.getBlockPos().getY(), result.getBlockPos().getZ(), "minecraft:block.sculk_catalyst.break");

        // Every entity in range takes the same 3.0 damage regardless of distance, so the sort
        // affects only the order in which damage is dealt.
        for (Entity entity : entitiesFound) {
            mcUtils.dealDamage(projectile.level(), entity, DamageTypes.IN_WALL, 3.0F);
        }

        // Discarding comes after the damage loop because the loop still reads the projectile's
        // level.
        projectile.discard();
    }

    /** Resolves a falling-stone entity hit by damaging that entity and removing the projectile. */
    public void fallingStoneHitEntity(ProjectileFall projectile, EntityHitResult result) {
        mcUtils.playSoundVol1(projectile.level(), result.getEntity().getX(), result.getEntity().getY(), result.getEntity().getZ(), "minecraft:block.sculk_catalyst.break");
        mcUtils.dealDamage(projectile.level(), result.getEntity(), DamageTypes.IN_WALL, 3.0F);

        // Removing the projectile after the hit stops it from striking again on later ticks.
        projectile.discard();
    }
}
