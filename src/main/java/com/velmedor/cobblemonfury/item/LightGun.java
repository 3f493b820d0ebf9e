/*
 * Defines a gun item that, on each use, fires a ProjoLight projectile through the shared weapon
 * helper with note particles and a firework launch sound. A GeckoLib controller idles until the
 * server triggers its single shoot clip by name. The renderer provider builds its model renderer
 * lazily on the client. use does not start a held use; the shot is requested inside the use call
 * itself.
 */
package com.velmedor.cobblemonfury.item;

import com.velmedor.cobblemonfury.entity.weapons.ProjoLight;
import com.velmedor.cobblemonfury.init.ModEntities;
import com.velmedor.cobblemonfury.item.model.LightGunItemModel;
import com.velmedor.cobblemonfury.procedures.utils.WeaponsUtils;

import java.util.function.Consumer;

import net.minecraft.client.renderer.BlockEntityWithoutLevelRenderer;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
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

public class LightGun extends Item implements GeoItem {
	private static final WeaponsUtils weaponsUtils = new WeaponsUtils();

	private static final RawAnimation SHOOT_ANIM = RawAnimation.begin().thenPlay("animation.model.shoot");

	private final AnimatableInstanceCache cache = new SingletonAnimatableInstanceCache(this);

	public LightGun(Item.Properties properties) {
		// A fixed durability of 200, set here rather than taken from the shared damage values.
		super(properties.durability(200));
		SingletonGeoAnimatable.registerSyncedAnimatable(this);
	}

	@Override
	public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
		// The handler always returns STOP, so only a triggered shoot clip ever plays. The name
		// here must match the one used in use.
		controllers.add(new AnimationController<>(this, "AnimationController", 0, state -> {
			return PlayState.STOP;
		}).triggerableAnim("shoot", SHOOT_ANIM));

	}

	@Override
	public AnimatableInstanceCache getAnimatableInstanceCache() {
		return this.cache;
	}

	@Override
	public boolean shouldCauseReequipAnimation(ItemStack oldStack, ItemStack newStack, boolean slotChanged) {
		// False keeps the held model from playing the re-equip motion whenever the stack in hand
		// is replaced or its data changes.
		return false;
	}

	@Override
	public void createGeoRenderer(Consumer<GeoRenderProvider> consumer) {
		consumer.accept(new GeoRenderProvider() {
			private LightGunItemRenderer renderer;

			@Override
			public BlockEntityWithoutLevelRenderer getGeoItemRenderer() {
				// Created on first request and reused for every later render.
				if (this.renderer == null)
					this.renderer = new LightGunItemRenderer();

				return this.renderer;
			}
		});
	}

	public class LightGunItemRenderer extends GeoItemRenderer<LightGun> {
		public LightGunItemRenderer() {
			super(new LightGunItemModel());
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

		// The clip fires only on the server and only when the main hand holds a LightGun, though
		// the id is taken from the stack in the hand actually used.
		if (player.getMainHandItem().getItem() instanceof LightGun)
			if (world instanceof ServerLevel serverLevel) {
				this.triggerAnim(player, GeoItem.getOrAssignId(player.getItemInHand(hand), serverLevel),
						"AnimationController", "shoot");
			}

		// Runs on both sides. A new ProjoLight is constructed on each call and handed to the
		// helper, along with the stack from the result and a final argument of 0.
		weaponsUtils.weaponShoot(
				new ProjoLight(ModEntities.PROJO_LIGHT.get(), world), player, world, 2d,
				0, ParticleTypes.NOTE,
				"entity.firework_rocket.launch", result.getObject(), 0);

		return result;
	}

}
