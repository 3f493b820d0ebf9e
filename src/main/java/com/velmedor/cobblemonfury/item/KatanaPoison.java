/*
 * Defines a katana that, on use, hits each non-player entity in a small box around the user with
 * poison-typed damage and sometimes poisons it. Its GeckoLib controller plays nothing on its own
 * and only runs a clip that the server triggers by name. The renderer provider builds its model
 * renderer lazily on the client. Damage, particles and the poison roll happen on the server once
 * per target, nearest first.
 */
package com.velmedor.cobblemonfury.item;

import com.velmedor.cobblemonfury.item.model.KatanaPoisonItemModel;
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

public class KatanaPoison extends Item implements GeoItem {
	private static final McUtils mcUtils = new McUtils();

	private static final RawAnimation SHOOT_ANIM = RawAnimation.begin().thenPlay("animation.model.shoot");
	private static final RawAnimation RELEASE_ANIM = RawAnimation.begin().thenPlay("animation.model.release");

	private final AnimatableInstanceCache cache = new SingletonAnimatableInstanceCache(this);

	public KatanaPoison(Item.Properties properties) {
		super(properties.durability(DamagesValues.KATANA_POISON_DURABILITY));
		SingletonGeoAnimatable.registerSyncedAnimatable(this);
	}

	@Override
	public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
		// With a zero transition and a handler that always returns STOP, the controller idles
		// until triggerAnim names one of these clips. Its name must match the string passed in
		// use.
		controllers.add(new AnimationController<>(this, "AnimationController", 0, state -> {
			return PlayState.STOP;
		}).triggerableAnim("shoot", SHOOT_ANIM)
		.triggerableAnim("release", RELEASE_ANIM)
		);

	}


	@Override
	public AnimatableInstanceCache getAnimatableInstanceCache() {
		return this.cache;
	}

	@Override
	public boolean shouldCauseReequipAnimation(ItemStack oldStack, ItemStack newStack, boolean slotChanged) {
		return false;
	}

	@Override
	public void createGeoRenderer(Consumer<GeoRenderProvider> consumer) {
		consumer.accept(new GeoRenderProvider() {
			private KatanaPoisonItemRenderer renderer;

			@Override
			public BlockEntityWithoutLevelRenderer getGeoItemRenderer() {
				// Built on first request and reused afterwards, so each provider constructs its
				// renderer at most once.
				if (this.renderer == null)
					this.renderer = new KatanaPoisonItemRenderer();

				return this.renderer;
			}
		});
	}

	public class KatanaPoisonItemRenderer extends GeoItemRenderer<KatanaPoison> {
		public KatanaPoisonItemRenderer() {
			super(new KatanaPoisonItemModel());
		}
	}


	@NotNull
	public UseAnim getUseAnimation(@NotNull ItemStack itemstack) {
		return UseAnim.NONE;
	}

	@Override
	@NotNull
	public InteractionResultHolder<ItemStack> use(@NotNull Level world, @NotNull Player player,
			@NotNull InteractionHand hand) {
		InteractionResultHolder<ItemStack> result = super.use(world, player, hand);
		player.startUsingItem(hand);

		// The clip is keyed to the stack in the hand that was used, but it fires only when the
		// main hand holds a KatanaPoison. An offhand use with another item in the main hand still
		// deals damage, just without the clip.
		if (player.getMainHandItem().getItem() instanceof KatanaPoison)
			if (world instanceof ServerLevel serverLevel) {
				this.triggerAnim(player, GeoItem.getOrAssignId(player.getItemInHand(hand), serverLevel), "AnimationController", "shoot");
			}


		// The box is the user's feet position inflated by 2 on each axis, a 4-block cube. A player
		// at (10, 64, 10) gets x and z from 8 to 12 and y from 62 to 66. The match-all filter
		// includes the user itself.
		Vec3 center = new Vec3(player.getX(), player.getY(), player.getZ());
		List<Entity> foundEntities = world
				.getEntitiesOfClass(
						Entity.class, new AABB(center, center).inflate(4 / 2d), e -> true)
				.stream().sorted(Comparator
						.comparingDouble(e -> e.distanceToSqr(center)))
				.toList();
		for (Entity target : foundEntities) {
			// Skips every player, the user included.
			if (!(target instanceof Player)) {
				if (world instanceof ServerLevel serverLevel) {
					serverLevel.sendParticles(ParticleTypes.WHITE_SMOKE, target.getX(), target.getY(),
							target.getZ(), 10, 0.1, 0.1, 0.1, 0.1);
					WeaponsUtils.weaponDealDamage( world,  player,  target,
							 DamagesValues.KATANA_POISON_DMG,  "poison");
					// Mth.nextInt is inclusive at both ends, so the roll lies in
					// 1..KATANA_POISON_EFFECT_CHANCE. With a value of 5, a roll of 1 poisons a
					// target once in five uses. A fresh RandomSource is made for each target.
					double poisonchance = Mth.nextInt(RandomSource.create(), 1, DamagesValues.KATANA_POISON_EFFECT_CHANCE);
					if (poisonchance == 1) {
						EffectsUtils.applyPoison(target, DamagesValues.KATANA_POISON_EFFECT_DURATION);
					}
				}
			}
		}

		return result;
	}

}
