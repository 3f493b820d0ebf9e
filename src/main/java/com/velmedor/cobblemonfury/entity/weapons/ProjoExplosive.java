/*
 * Gravity-free projectile with a dragon-breath trail. When it hits a block it sets off a power-10
 * explosion with TNT-style block breaking at that block, then removes itself. Each tick queues a
 * removal at 200, which bounds its flight if it hits nothing.
 */
package com.velmedor.cobblemonfury.entity.weapons;

import com.velmedor.cobblemonfury.FuryMod;
import com.velmedor.cobblemonfury.procedures.utils.McUtils;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.projectile.ThrowableItemProjectile;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;

import org.jetbrains.annotations.NotNull;

public class ProjoExplosive extends ThrowableItemProjectile {
    private static final McUtils mcUtils = new McUtils();

    public ProjoExplosive(EntityType<? extends ThrowableItemProjectile> pEntityType, Level pLevel) {
        super(pEntityType, pLevel);
    }

    @Override
    protected Item getDefaultItem() {
        return Items.TNT;
    }

    @Override
    public void tick() {
        // Gravity is set off before super.tick(), so this tick's movement already runs without it.
        this.setNoGravity(true);
        super.tick();
        if (this.level() instanceof ServerLevel projectileLevel) {

            //Particles
            projectileLevel.sendParticles(ParticleTypes.DRAGON_BREATH,
                    this.getX(), this.getY(), this.getZ(),
                    10, 0.2, 0.2, 0.2, 0);
        }

        FuryMod.queueServerWork(200, () -> {
            if (!this.level().isClientSide) this.discard();
        });
    }

    @Override
    public void onHitBlock(@NotNull BlockHitResult blockHitResult) {
        if(!level().isClientSide){
            // No source entity is passed. The explosion is centred on the hit block's integer
            // corner coordinates rather than the block centre, and 10 is the explosion power.
            level().explode(null,blockHitResult.getBlockPos().getX(),blockHitResult.getBlockPos().getY(),blockHitResult.getBlockPos().getZ(),10, Level.ExplosionInteraction.TNT);
            // Gone with its one explosion, so no further block hit sets off another.
            this.discard();
        }

        // The delayed removal then finds it already gone.
        FuryMod.queueServerWork(10, () -> {
            if (!this.level().isClientSide) this.discard();
        });
    }
}
