/*
 * Defines an electric gun whose use starts a held use, triggers the shoot clip on the server and
 * hands a generic Magneton projectile to the shared weapon helper. Durability and cooldown both
 * come from the shared damage values. The GeckoLib controller plays only triggered clips, and the
 * model renderer is created lazily on the client.
 */
package com.velmedor.cobblemonfury.item;

import com.velmedor.cobblemonfury.init.ModEntities;
import com.velmedor.cobblemonfury.item.model.MagnetonGunItemModel;
import com.velmedor.cobblemonfury.procedures.utils.ProjectilesUtils;
import com.velmedor.cobblemonfury.procedures.utils.WeaponsUtils;
import com.velmedor.cobblemonfury.variables.DamagesValues;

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

public class MagnetonGun extends Item implements GeoItem{
	private static final WeaponsUtils weaponsUtils = new WeaponsUtils();
	private static final ProjectilesUtils projectilesUtils = new ProjectilesUtils();

	private static final RawAnimation SHOOT_ANIM = RawAnimation.begin().thenPlay("animation.model.shoot");
	private static final RawAnimation RELEASE_ANIM = RawAnimation.begin().thenPlay("animation.model.release");

	private final AnimatableInstanceCache cache = new SingletonAnimatableInstanceCache(this);


	public MagnetonGun (Item.Properties properties) {
		super(properties.durability(DamagesValues.MAGNETON_DURABILITY));
		SingletonGeoAnimatable.registerSyncedAnimatable(this);
	}


	@Override
	public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
		// The state handler always returns STOP, so a clip runs only when triggerAnim names it on
		// this controller.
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
		// False stops the re-equip motion whenever the held stack is replaced or its data changes.
		return false;
	}

	@Override
	public void createGeoRenderer(Consumer<GeoRenderProvider> consumer) {
		consumer.accept(new GeoRenderProvider() {
			private MagnetonGunItemRenderer renderer;

			@Override
			public BlockEntityWithoutLevelRenderer getGeoItemRenderer() {
				// Built once per provider, on first request.
				if (this.renderer == null)
					this.renderer = new MagnetonGunItemRenderer();

				return this.renderer;
			}
		});
	}

	public class MagnetonGunItemRenderer extends GeoItemRenderer<MagnetonGun> {
		public MagnetonGunItemRenderer() {
			super(new MagnetonGunItemModel());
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
		// Starts a held use on both sides before any check runs.
		player.startUsingItem(hand);

		// Only a main-hand MagnetonGun on the server triggers the clip, and the id comes from the
		// stack in the hand that was used.
		if (player.getMainHandItem().getItem() instanceof MagnetonGun)
			if (world instanceof ServerLevel serverLevel) {
				this.triggerAnim(player, GeoItem.getOrAssignId(player.getItemInHand(hand), serverLevel), "AnimationController", "shoot");
			}

		// Called on both client and server. The projectile comes from createNewGenericProjo with
		// the PROJO_MAGNETON type, and the sound is the mod's own elec_gun event.
		// MAGNETON_COOLDOWN is passed as the last argument, alongside the stack taken from the
		// result.
		weaponsUtils.weaponShoot(
				projectilesUtils.createNewGenericProjo(ModEntities.PROJO_MAGNETON.get(), world), player, world, 3d,
				2f, ParticleTypes.ELECTRIC_SPARK,
				"cobblemonfury:elec_gun", result.getObject(), DamagesValues.MAGNETON_COOLDOWN);

		return result;
	}
}
