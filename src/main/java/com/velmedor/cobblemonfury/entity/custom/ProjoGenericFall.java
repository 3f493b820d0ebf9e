/*
 * A configurable projectile that flies without gravity, trails particles one block above itself
 * and deals typed damage. It damages targets either by a direct entity hit or by an area effect
 * when it lands on one of two specific mod blocks. Both damage paths go through
 * McUtils.dealDamageWithType with the stored amount and pokeType string, and both skip Pokémon
 * entities that have no owner. Removal comes from one of three things: the discard task queued
 * every tick, a shorter delayed discard after an area hit, or an immediate discard on entity
 * contact.
 */
package com.velmedor.cobblemonfury.entity.custom;

import com.cobblemon.mod.common.entity.pokemon.PokemonEntity;
import com.velmedor.cobblemonfury.FuryMod;
import com.velmedor.cobblemonfury.init.ModBlocks;
import com.velmedor.cobblemonfury.init.ModItems;
import com.velmedor.cobblemonfury.procedures.utils.McUtils;
import com.velmedor.cobblemonfury.procedures.utils.ParticlesUtils;

import java.util.Comparator;
import java.util.List;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.core.particles.SimpleParticleType;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.projectile.ThrowableItemProjectile;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.Vec3;

public class ProjoGenericFall extends ThrowableItemProjectile {
    private static final McUtils mcUtils = new McUtils();

    private final SimpleParticleType particleType;
    private final int particleNumber;
    private final double particleRange;
    private final double particleSpeed;
    /**
     * Stored as a double and narrowed to float when it is applied. pokeType is passed unchanged to
     * dealDamageWithType.
     */
    private final double damage;
    private final String pokeType;

    public ProjoGenericFall(EntityType<? extends ThrowableItemProjectile> entityType, Level level,
                            SimpleParticleType particleType, int particleNumber, double particleRange,
                            double particleSpeed, double damage, String pokeType) {
        super(entityType, level);
        this.particleType = particleType;
        this.particleNumber = particleNumber;
        this.particleRange = particleRange;
        this.particleSpeed = particleSpeed;
        this.damage = damage;
        this.pokeType = pokeType;
    }

    @Override
    protected Item getDefaultItem() {
        return ModItems.TRANSPARENT_ITEM.get();
    }

    @Override
    public void tick() {
        // Gravity is turned off before the parent tick, so the parent's movement step already runs
        // without gravity.
        this.setNoGravity(true);
        super.tick();
        if (this.level() instanceof ServerLevel projectileLevel) {
            // The Y coordinate is raised by 1.0, which places the trail one block above the
            // projectile's position.
            projectileLevel.sendParticles(particleType,
                    this.getX(), (this.getY() + 1.0), this.getZ(),
                    particleNumber,
                    particleRange, particleRange, particleRange,
                    particleSpeed);
        }
        // This is queued on every tick with a delay argument of 100, so many pending discard tasks
        // pile up over the flight.
        FuryMod.queueServerWork(100, () -> {
            if (!this.level().isClientSide())
                this.discard();
        });
    }

    @Override
    public void onHitBlock(BlockHitResult blockHitResult) {
        super.onHitBlock(blockHitResult);
        if (this.level() instanceof ServerLevel serverLevel) {
            // The area effect triggers only on these two blocks. Any other block does nothing
            // here, and the projectile is left to the discard queued from tick.
            if (serverLevel.getBlockState(blockHitResult.getBlockPos()).getBlock() == ModBlocks.TAPIS_STONEFALL_OFF.get()
                    || serverLevel.getBlockState(blockHitResult.getBlockPos()).getBlock() == ModBlocks.TAPIS_DRAGONFALL_OFF.get()) {

                // The centre is placed horizontally in the middle of the struck block at its base
                // height. For a hit at (10, 64, -3) the centre is (10.5, 64, -2.5).
                Vec3 center = new Vec3(blockHitResult.getBlockPos().getX() + 0.5,
                        blockHitResult.getBlockPos().getY(),
                        blockHitResult.getBlockPos().getZ() + 0.5);

                // A single flame particle, half a block above the centre, marks the impact.
                ParticlesUtils.spawnParticle(this.level(), ParticleTypes.FLAME, center.x, center.y + 0.5, center.z,
                        1, 0, 0, 0, 0.0);

                // A zero-size box at the centre, inflated by 1.5, spans 3 blocks on each axis. For
                // the centre (10.5, 64, -2.5) it runs x 9 to 12, y 62.5 to 65.5 and z -4 to -1.
                // Sorting nearest-first sets the order in which damage is dealt.
                List<Entity> foundEntities = this.level().getEntitiesOfClass(Entity.class,
                                new AABB(center, center).inflate(1.5), e -> true)
                        .stream().sorted(Comparator.comparingDouble(e -> e.distanceToSqr(center)))
                        .toList();

                // Every entity in the box is checked. Non-living ones, including projectiles, fail
                // the LivingEntity test and are skipped.
                for (Entity entity : foundEntities) {
                    // wild Pokémon are not hurt
                    if (entity instanceof PokemonEntity pokemon && pokemon.getOwner() == null)
                        continue;
                    if (!(entity instanceof LivingEntity livingTarget))
                        continue;

                    // Each qualifying living entity takes the full damage. There is no falloff
                    // with distance and no limit on how many targets are hit.
                    mcUtils.dealDamageWithType(serverLevel, livingTarget, (float) damage, pokeType);
                }

                // The sound plays at the struck block's integer corner coordinates rather than at
                // the computed centre.
                mcUtils.playSound(this.level(), blockHitResult.getBlockPos().getX(),
                        blockHitResult.getBlockPos().getY(), blockHitResult.getBlockPos().getZ(),
                        "cobblemonfury:rock_fall", 2);

                // The delay argument of 10 is shorter than the 100 queued from tick, so the
                // projectile is removed soon after an area hit.
                FuryMod.queueServerWork(10, () -> {
                    if (!this.level().isClientSide())
                        this.discard();
                });
            }
        }
    }

    @Override
    public void onHitEntity(EntityHitResult entityHitResult) {
        super.onHitEntity(entityHitResult);

        // The sound plays on every entity hit, before the damage check and regardless of its
        // result.
        mcUtils.playSound(this.level(), entityHitResult.getEntity().getX(), entityHitResult.getEntity().getY(),
                entityHitResult.getEntity().getZ(), "cobblemonfury:rock_fall", 2);

        // Damage needs three things: the target is not an unowned Pokémon, it is a LivingEntity,
        // and it is in a ServerLevel. A non-living target such as an item frame gets the sound but
        // takes no damage.
        if ((!(entityHitResult.getEntity() instanceof PokemonEntity pokemon) || pokemon.getOwner() != null)
                && entityHitResult.getEntity() instanceof LivingEntity livingTarget
                && entityHitResult.getEntity().level() instanceof ServerLevel serverLevel)
            mcUtils.dealDamageWithType(serverLevel, livingTarget, (float) damage, pokeType);

        // The projectile is discarded on every entity hit, even when no damage was dealt.
        this.discard();
    }
}
