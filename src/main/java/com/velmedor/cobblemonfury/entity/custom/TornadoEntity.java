package com.velmedor.cobblemonfury.entity.custom;

import com.velmedor.cobblemonfury.init.ModEntities;
import com.velmedor.cobblemonfury.procedures.utils.EffectsUtils;
import com.velmedor.cobblemonfury.procedures.utils.ParticlesUtils;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.SpawnPlacementTypes;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.levelgen.Heightmap;
import net.neoforged.neoforge.event.entity.RegisterSpawnPlacementsEvent;

/**
 * Short-lived whirl spawned by the normal-type tornado attacks: it walks toward the nearest player,
 * gives off clouds, lifts every living entity it touches and removes itself after LIFETIME ticks.
 */
public class TornadoEntity extends PathfinderMob {
    /**
     * Ticks before removal: 100 ticks is five seconds at 20 ticks a second.
     */
    private static final int LIFETIME = 100;
    /**
     * Passed to applyLevitate on every tick of contact, so each touch restarts a 20-tick (one
     * second) duration.
     */
    private static final int LEVITATE_DURATION = 20;
    /**
     * Search radius in blocks. With no player inside it, no new path is set that tick.
     */
    private static final double FOLLOW_RANGE = 32;

    public TornadoEntity(EntityType<TornadoEntity> type, Level level) {
        super(type, level);
    }

    /**
     * REPLACE overrides any earlier placement rule for this type: on the ground, using a heightmap
     * that skips leaves, with the standard mob spawn checks.
     */
    public static void init(RegisterSpawnPlacementsEvent event) {
        event.register(ModEntities.TORNADO.get(), SpawnPlacementTypes.ON_GROUND, Heightmap.Types.MOTION_BLOCKING_NO_LEAVES,
                Mob::checkMobSpawnRules, RegisterSpawnPlacementsEvent.Operation.REPLACE);
    }

    /**
     * 10 health is five hearts. Navigation's speed factor of 1.0 below moves it at this base 0.3.
     */
    public static AttributeSupplier.Builder createAttributes() {
        return Mob.createMobAttributes()
                .add(Attributes.MAX_HEALTH, 10)
                .add(Attributes.MOVEMENT_SPEED, 0.3);
    }

    @Override
    public void tick() {
        super.tick();
        // Movement, lifting and removal are decided on the server; clients only follow.
        if (this.level() instanceof ServerLevel serverLevel) {
            // Clouds are centred 0.9 above the feet with a vertical spread of 0.9, so they cover
            // the body rather than the ground.
            ParticlesUtils.spawnParticle(serverLevel, ParticleTypes.CLOUD, this.getX(), this.getY() + 0.9, this.getZ(), 5, 0.3, 0.9, 0.3, 0.02);

            Player player = serverLevel.getNearestPlayer(this, FOLLOW_RANGE);
            if (player != null)
                this.getNavigation().moveTo(player.getX(), player.getY(), player.getZ(), 1.0);

            // Lift is renewed every tick while an entity stays inside the whirl's box.
            for (LivingEntity touched : serverLevel.getEntitiesOfClass(LivingEntity.class, this.getBoundingBox(), e -> e != this))
                EffectsUtils.applyLevitate(touched, LEVITATE_DURATION);

            // Checked after lifting, so entities inside the box are still lifted on the final
            // tick.
            if (this.tickCount >= LIFETIME)
                this.discard();
        }
    }
}
