/*
 * Defines a flamethrower item whose use starts a held use and sends a new ProjoFlameThrower to the
 * shared helper's continuous-shot routine, with the fire ambient sound. Durability comes from the
 * shared flamethrower value. Its GeckoLib controller registers no triggerable clips and use
 * triggers none. The renderer is built lazily on the client.
 */
package com.velmedor.cobblemonfury.item;

import com.velmedor.cobblemonfury.entity.weapons.ProjoFlameThrower;
import com.velmedor.cobblemonfury.init.ModEntities;
import com.velmedor.cobblemonfury.item.model.NapalmGunItemModel;
import com.velmedor.cobblemonfury.procedures.utils.WeaponsUtils;
import com.velmedor.cobblemonfury.variables.DamagesValues;

import java.util.function.Consumer;

import net.minecraft.client.renderer.BlockEntityWithoutLevelRenderer;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.UseAnim;
import net.minecraft.world.level.Level;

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

public class NapalmGun extends Item implements GeoItem {
	private static final WeaponsUtils weaponsUtils = new WeaponsUtils();

	private static final RawAnimation SHOOT_ANIM = RawAnimation.begin().thenPlay("animation.model.shoot");

	private final AnimatableInstanceCache cache = new SingletonAnimatableInstanceCache(this);

	public NapalmGun (Item.Properties properties) {
		super(properties.durability(DamagesValues.FLAME_THROWER_DURABILITY));
		SingletonGeoAnimatable.registerSyncedAnimatable(this);
	}


	@Override
	public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
		// With no triggerable clips and a handler that always returns STOP, this controller never
		// plays anything.
		controllers.add(new AnimationController<>(this, "AnimationController", 0, state -> {
			return PlayState.STOP;
		}));

	}


	@Override
	public AnimatableInstanceCache getAnimatableInstanceCache() {
		return this.cache;
	}

	@Override
	public boolean shouldCauseReequipAnimation(ItemStack oldStack, ItemStack newStack, boolean slotChanged) {
		// False keeps the model from playing the re-equip motion when the held stack is replaced
		// or its data changes.
		return false;
	}

	@Override
	public void createGeoRenderer(Consumer<GeoRenderProvider> consumer) {
		consumer.accept(new GeoRenderProvider() {
			private NapalmGunItemRenderer renderer;

			@Override
			public BlockEntityWithoutLevelRenderer getGeoItemRenderer() {
				// Created on first request and reused afterwards.
				if (this.renderer == null)
					this.renderer = new NapalmGunItemRenderer();

				return this.renderer;
			}
		});
	}
	public class NapalmGunItemRenderer extends GeoItemRenderer<NapalmGun> {
		public NapalmGunItemRenderer() {
			super(new NapalmGunItemModel());
		}
	}
	@NotNull
	public UseAnim getUseAnimation(@NotNull ItemStack itemstack) {
		return UseAnim.NONE;
	}

	@Override
	@NotNull
	public InteractionResultHolder<ItemStack> use(@NotNull Level world, @NotNull Player player, @NotNull InteractionHand hand) {
		InteractionResultHolder<ItemStack> result = super.use(world, player, hand);
		// There is no main-hand check here, so the item fires from either hand.
		player.startUsingItem(hand);

		// Runs on both sides with a fresh ProjoFlameThrower on each call. It goes through
		// continuousWeaponShoot rather than weaponShoot, with 3d, 20f, note particles, the fire
		// ambient sound, the stack from the result and a final argument of 0.
		weaponsUtils.continuousWeaponShoot(
				new ProjoFlameThrower(ModEntities.PROJO_FLAMETHROWER.get(), world), player, world, 3d,
				20f, ParticleTypes.NOTE,
				"block.fire.ambient", result.getObject(), 0);

		return result;
	}

}
