/*
 * Fires a projectile from a player's held weapon and applies weapon damage. Each shot wears the
 * stack by one on the server. It then works out a muzzle point from the player's yaw, plays a
 * sound, can spawn particles there, and sets the projectile's owner and velocity along the look
 * vector. After that it puts the item on cooldown and adds the projectile to the level.
 * weaponDealDamage deals generic damage scaled by a multiplier and a type factor from McUtils.
 */
package com.velmedor.cobblemonfury.procedures.utils;

import net.minecraft.core.Holder;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.core.registries.Registries;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageType;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;

public class WeaponsUtils {

    /**
     * Shared helper instances used for every shot.
     */
    private static final ParticlesUtils particlesUtils = new ParticlesUtils();
    private static final McUtils mcUtils = new McUtils();


    public void weaponShoot(Projectile projectile,
                            Player entity,
                            Level world,
                            double speed,
                            float inaccuracy,
                            ParticleOptions particle,
                            String sound,
                            ItemStack itemstack,
                            int cooldown) {

        //Durability lost on shoot.
        if (world instanceof ServerLevel level)
            itemstack.hurtAndBreak(1, level, null, onBreak -> {});
        
        // The point sits 0.75 ahead and 0.2 to the side of the player. At yaw 0 this gives x − 0.2
        // and z + 0.75.
        double x = entity.getX() - (Math.cos(Math.toRadians(entity.getYRot())) * 0.2 + Math.sin(Math.toRadians(entity.getYRot())) * 0.75);
        // 1.5 blocks above the feet, roughly eye level.
        double y = entity.getY() + 1.5;
        double z = entity.getZ() - (Math.sin(Math.toRadians(entity.getYRot())) * 0.2 - Math.cos(Math.toRadians(entity.getYRot())) * 0.75);


        mcUtils.playSound(world, x , y , z, sound);


        // NOTE serves as the "no particles" value, compared by reference.
        if (particle != ParticleTypes.NOTE) {
            particlesUtils.spawnParticle(world, particle, x, y, z, 5, 0.1, 0.1, 0.1, 0D);
        }

        // The owner is set before the projectile is added, so it counts as the player's from its
        // first tick.
        projectile.setOwner(entity);
        projectile.setPos(x, y  , z);
        projectile.shoot(entity.getLookAngle().x, entity.getLookAngle().y, entity.getLookAngle().z, (float) speed, inaccuracy);

        // The cooldown applies to the item type, not just this stack.
        entity.getCooldowns().addCooldown(itemstack.getItem(), cooldown);

        world.addFreshEntity(projectile);
    }

    /**
     * Runs exactly the same steps as weaponShoot: durability, muzzle point, sound, particles,
     * owner, velocity, cooldown, spawn.
     */
    public void continuousWeaponShoot(Projectile projectile,
                                      Player entity,
                                      Level world,
                                      double speed,
                                      float inaccuracy,
                                      ParticleOptions particle,
                                      String sound, 
                                      ItemStack itemstack,
                                      int cooldown) {

        //Durability lost on shoot.
        if (world instanceof ServerLevel level)
            itemstack.hurtAndBreak(1, level, null, onBreak -> {});
        
        double x = entity.getX() - (Math.cos(Math.toRadians(entity.getYRot())) * 0.2 + Math.sin(Math.toRadians(entity.getYRot())) * 0.75);
        double y = entity.getY() + 1.5;
        double z = entity.getZ() - (Math.sin(Math.toRadians(entity.getYRot())) * 0.2 - Math.cos(Math.toRadians(entity.getYRot())) * 0.75);


        mcUtils.playSound(world, x , y , z, sound);


        if (particle != ParticleTypes.NOTE) {
            particlesUtils.spawnParticle(world, particle, x, y, z, 5, 0.1, 0.1, 0.1, 0D);
        }

        projectile.setOwner(entity);
        projectile.setPos(x, y  , z);
        projectile.shoot(entity.getLookAngle().x, entity.getLookAngle().y, entity.getLookAngle().z, (float) speed, inaccuracy);

        entity.getCooldowns().addCooldown(itemstack.getItem(), cooldown);

        world.addFreshEntity(projectile);
    }

    public static void weaponDealDamage(LevelAccessor world, Entity source, Entity target, double multiplier, String damageType) {

        // Always the generic damage type. registryOrThrow and getHolderOrThrow throw if the
        // registry or entry is absent.
        Holder<DamageType> type = world.registryAccess().registryOrThrow(Registries.DAMAGE_TYPE).getHolderOrThrow(DamageTypes.GENERIC);

        DamageSource dmgSource = new DamageSource(type, source);

        // The damageType string only picks the type factor: a multiplier of 4 with a factor of 2
        // deals 8.
        double amount =  1 *  multiplier * McUtils.applyTypeMultiplier(damageType, target);

        target.hurt(dmgSource, (float) amount);
    }
}
