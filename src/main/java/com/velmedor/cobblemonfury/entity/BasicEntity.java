package com.velmedor.cobblemonfury.entity;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;

/**
 * Short-lived visual entity (bolt, bolt off, meteor off, cut, slash): it stays where it was put,
 * holds no data, and removes itself once its tickCount reaches the lifetime given by its type.
 * Its renderer animates it by tickCount.
 */
public class BasicEntity extends Entity {
    /**
     * Counted in ticks against tickCount; it comes from the type's factory and never changes.
     */
    private final int lifetime;

    public BasicEntity(EntityType<BasicEntity> type, Level level, int lifetime) {
        super(type, level);
        this.lifetime = lifetime;
    }

    @Override
    public void tick() {
        super.tick();
        // With >= rather than ==, a lifetime of 0 or less still removes the entity on its first
        // tick.
        if (this.tickCount >= this.lifetime)
            this.discard();
    }

    @Override
    protected void defineSynchedData(SynchedEntityData.Builder builder) {
    }

    /**
     * Nothing is read or written; the lifetime comes from the factory, not from saved data.
     */
    @Override
    protected void readAdditionalSaveData(CompoundTag compound) {
    }

    @Override
    protected void addAdditionalSaveData(CompoundTag compound) {
    }
}
