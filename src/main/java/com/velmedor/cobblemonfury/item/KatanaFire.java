/*
 * Turns each use into a burst around the player: every non-player entity within 2 blocks on each
 * axis gets flame particles, fire damage and a chance to be set alight. use starts the held use
 * and, on the server with a KatanaFire in the main hand, triggers the GeckoLib "shoot" animation.
 * It then scans the area; damage and effects happen only on the server. The renderer adds a
 * glowing layer on top of the katana model.
 */
package com.velmedor.cobblemonfury.item;

import com.velmedor.cobblemonfury.item.model.KatanaFireItemModel;
import com.velmedor.cobblemonfury.procedures.utils.EffectsUtils;
import com.velmedor.cobblemonfury.procedures.utils.McUtils;
import com.velmedor.cobblemonfury.procedures.utils.WeaponsUtils;
import com.velmedor.cobblemonfury.variables.DamagesValues;

import java.util.Comparator;
import java.util.List;
import java.util.function.Consumer;

import net.minecraft.client.renderer.BlockEntityWithoutLevelRenderer;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.UseAnim;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

import org.jetbrains.annotations.NotNull;

import software.bernie.geckolib.animatable.GeoItem;
import software.bernie.geckolib.animatable.SingletonGeoAnimatable;
import software.bernie.geckolib.animatable.client.GeoRenderProvider;
import software.bernie.geckolib.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.animatable.instance.SingletonAnimatableInstanceCache;
import software.bernie.geckolib.animation.AnimatableManager;
import software.bernie.geckolib.animation.AnimationController;
import software.bernie.geckolib.animation.PlayState;
import software.bernie.geckolib.animation.RawAnimation;
import software.bernie.geckolib.renderer.GeoItemRenderer;
import software.bernie.geckolib.renderer.layer.AutoGlowingGeoLayer;

@SuppressWarnings("removal")
public class KatanaFire extends Item implements GeoItem {
	private static final McUtils mcUtils = new McUtils();
    private static final RawAnimation SHOOT_ANIM = RawAnimation.begin().thenPlay("animation.model.shoot");
    private static final RawAnimation RELEASE_ANIM = RawAnimation.begin().thenPlay("animation.model.release");
    /**
     * One cache for the item; stacks are told apart by the id GeckoLib assigns.
     */
    private final AnimatableInstanceCache cache = new SingletonAnimatableInstanceCache(this);

    public KatanaFire(Properties properties) {
        super(properties.durability(DamagesValues.KATANA_FIRE_DURABILITY));
        // Lets the server-side triggerAnim call reach clients.
        SingletonGeoAnimatable.registerSyncedAnimatable(this);
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        // The handler always returns STOP, so nothing plays until an animation is triggered by
        // name.
        controllers.add(new AnimationController<>(this, "AnimationController", 0, state -> PlayState.STOP)
                .triggerableAnim("shoot", SHOOT_ANIM)
                .triggerableAnim("release", RELEASE_ANIM));
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return this.cache;
    }
    
    @Override
    public boolean shouldCauseReequipAnimation(ItemStack oldStack, ItemStack newStack, boolean slotChanged) {
        // Returning false keeps the held katana from lowering and re-raising when its stack is
        // replaced, as on a durability or data change.
        return false;
    }

    @Override
    public void createGeoRenderer(Consumer<GeoRenderProvider> consumer) {
        consumer.accept(new GeoRenderProvider() {
            private KatanaFireItemRenderer renderer;

            @Override
            public BlockEntityWithoutLevelRenderer getGeoItemRenderer() {
                if (this.renderer == null) {
                    this.renderer = new KatanaFireItemRenderer();
                }
                return this.renderer;
            }
        });
    }

    public class KatanaFireItemRenderer extends GeoItemRenderer<KatanaFire> {
        public KatanaFireItemRenderer() {
            super(new KatanaFireItemModel());
            // GeckoLib's glow layer draws the texture parts marked in the model's glowmask at full
            // brightness.
            addRenderLayer(new AutoGlowingGeoLayer(this));
        }
    }
    
    public @NotNull UseAnim getUseAnimation(@NotNull ItemStack itemstack) {
        // No vanilla use pose is applied while the use is held.
        return UseAnim.NONE;
    }
    
    @Override
    public @NotNull InteractionResultHolder<ItemStack> use(@NotNull Level world, @NotNull Player player, @NotNull InteractionHand hand) {
        InteractionResultHolder<ItemStack> result = super.use(world, player, hand);
        player.startUsingItem(hand);

        if (player.getMainHandItem().getItem() instanceof KatanaFire && world instanceof ServerLevel serverLevel) {
            this.triggerAnim(player, GeoItem.getOrAssignId(player.getItemInHand(hand), serverLevel), "AnimationController", "shoot");
        } 
        // hit every non-player entity around the user, nearest first
        Vec3 center = new Vec3(player.getX(), player.getY(), player.getZ());
		// The box starts with zero size at the player's position and grows by 2 in every
		// direction, making a 4 by 4 by 4 cube. The filter accepts any entity, including the user,
		// items and other players, so the loop does the filtering.
		List<Entity> foundEntities = world.getEntitiesOfClass(Entity.class, new AABB(center, center).inflate(2.0), e -> true).stream()
				.sorted(Comparator.comparingDouble(e -> e.distanceToSqr(center))).toList();
		for (Entity target : foundEntities) {
            // Excludes every player, the user included; on the client the level is not a
            // ServerLevel, so nothing below runs there.
            if (!(target instanceof Player) && world instanceof ServerLevel serverLevel) {
	        	// Ten flame particles at the target's position, spread 0.1 on each axis, with
	        	// speed 0.1.
	        	serverLevel.sendParticles(ParticleTypes.FLAME, (target.getX()), (target.getY()), (target.getZ()), 10, 0.1, 0.1, 0.1, 0.1);
	       	    WeaponsUtils.weaponDealDamage(world, player, target, DamagesValues.KATANA_FIRE_DMG, "fire");
	            // nextInt includes both ends, so fire applies with a one in
	            // KATANA_FIRE_EFFECT_CHANCE chance per target; with a value of 4, each target has
	            // a 25% chance. A new random source is made for each target.
	            double firechance = Mth.nextInt(RandomSource.create(), 1, DamagesValues.KATANA_FIRE_EFFECT_CHANCE);
	            if (firechance == 1) { 
	            	EffectsUtils.applyFire(target, DamagesValues.KATANA_FIRE_EFFECT_DURATION);
	        	}
            }
        }
        // Returns the base result however many entities were hit.
        return result;
    }
}
