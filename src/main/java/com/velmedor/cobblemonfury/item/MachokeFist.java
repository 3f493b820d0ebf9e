/*
 * Defines a fist weapon that charges while held and, on release, either throws nearby non-player
 * entities away or plays a discharge clip. use starts a held use of up to 100 ticks. releaseUsing
 * receives the ticks left, and finishUsingItem sends a full-length hold into releaseUsing with
 * none left. The charge, punch and discharge clips are triggered on the server through one
 * GeckoLib controller, and the renderer is built lazily on the client. The knockback itself is not
 * gated by side.
 */
package com.velmedor.cobblemonfury.item;

import com.velmedor.cobblemonfury.item.model.MachokeFistItemModel;

import java.util.Comparator;
import java.util.List;
import java.util.function.Consumer;

import net.minecraft.client.renderer.BlockEntityWithoutLevelRenderer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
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

public class MachokeFist extends Item implements GeoItem {

	private static final RawAnimation CHARGE_ANIM = RawAnimation.begin().thenPlay("animation.model.charge");
	private static final RawAnimation PUNCH_ANIM = RawAnimation.begin().thenPlay("animation.model.punch");
	private static final RawAnimation DISCHARGE_ANIM = RawAnimation.begin().thenPlay("animation.model.discharge");


	private final AnimatableInstanceCache cache = new SingletonAnimatableInstanceCache(this);

	public MachokeFist(Item.Properties properties) {
		super(properties.durability(100));
		SingletonGeoAnimatable.registerSyncedAnimatable(this);
	}

	@Override
	public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
		// Idle by default; each clip plays only when triggerAnim names it.
		controllers.add(new AnimationController<>(this, "AnimationController", 0, state -> {
			return PlayState.STOP;
		}).triggerableAnim("charge", CHARGE_ANIM)
				.triggerableAnim("punch", PUNCH_ANIM)
				.triggerableAnim("discharge", DISCHARGE_ANIM));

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
			private MachokeFistItemRenderer renderer;

			@Override
			public BlockEntityWithoutLevelRenderer getGeoItemRenderer() {
				if (this.renderer == null)
					this.renderer = new MachokeFistItemRenderer();

				return this.renderer;
			}
		});
	}

	public class MachokeFistItemRenderer extends GeoItemRenderer<MachokeFist> {
		public MachokeFistItemRenderer() {
			super(new MachokeFistItemModel());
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
		// Starting the held use is what later lets releaseUsing or finishUsingItem run with the
		// remaining tick count.
		player.startUsingItem(hand);

		// Only the charge clip starts here; the punch waits for the release.
		if (player.getMainHandItem().getItem() instanceof MachokeFist)
			if (world instanceof ServerLevel serverLevel) {
				this.triggerAnim(player, GeoItem.getOrAssignId(player.getItemInHand(hand), serverLevel), "AnimationController", "charge");
				System.out.println("OK ");
			}

		if (!world.isClientSide) {
			System.out.println("chargement" + Math.round(world.getGameTime()));
		}

		return result;
	}

	@Override
	public int getUseDuration(ItemStack itemstack, LivingEntity livingEntity) {
		// The 100-tick cap, five seconds at 20 ticks per second. It is also the base from which
		// releaseUsing derives the charge time.
		return 100;
	}

	@Override
	@NotNull
	public ItemStack finishUsingItem(@NotNull ItemStack itemstack, @NotNull Level world, @NotNull LivingEntity entity) {
		// A use held for the whole 100 ticks ends here instead of in releaseUsing; it punches as a
		// release with no ticks left would.
		this.releaseUsing(itemstack, world, entity, 0);
		return itemstack;
	}

	public void releaseUsing(@NotNull ItemStack itemstack, @NotNull Level world,
			@NotNull LivingEntity entity, int time) {
		System.out.println("release ");

		// An offhand fist, or any release while the main hand holds something else, does nothing
		// at all.
		if (entity.getMainHandItem().getItem() instanceof MachokeFist) {
			// Elapsed charge time in ticks, the use duration less the ticks left, for this use
			// alone; holding for 30 ticks is enough for a punch.
			long diff = this.getUseDuration(itemstack, entity) - time;
			System.out.println("charg\u00e9 " + diff);
			// Twenty ticks, one second, separates the two outcomes. Released with 75 ticks left
			// gives 100 - 75 = 25 and a punch, while 85 left gives 15 and only the discharge clip.
			if (diff >= 20) {
				if (world instanceof ServerLevel serverLevel) {
					this.triggerAnim(entity, GeoItem.getOrAssignId(entity.getMainHandItem(), serverLevel), "AnimationController", "punch");
				}

				// The search covers a 4-block cube around the user's feet, inflated by 2 on each
				// axis, and puts the nearest entity first. Players, the user included, are skipped
				// below.
				Vec3 center = new Vec3(entity.getX(), entity.getY(), entity.getZ());
				List<Entity> foundEntities = world
						.getEntitiesOfClass(
								Entity.class, new AABB(center, center).inflate(4 / 2d), e -> true)
						.stream().sorted(Comparator
								.comparingDouble(e -> e.distanceToSqr(center)))
						.toList();
				for (Entity target : foundEntities) {
					if (!(target instanceof Player)) {
						System.out.println("######" + target.getDisplayName());
						// Replaces the target's velocity rather than adding to it: four times the
						// horizontal parts of the user's look vector, plus a fixed upward 1.5.
						// Looking level along +x gives (4, 1.5, 0). Looking steeply down shrinks
						// the horizontal push toward zero.
						target.setDeltaMovement(
								new Vec3(entity.getLookAngle().x * 4, 1.5, entity.getLookAngle().z * 4));
					}

				}

			} else {
				if (world instanceof ServerLevel serverLevel) {
					this.triggerAnim(entity, GeoItem.getOrAssignId(entity.getMainHandItem(), serverLevel), "AnimationController", "discharge");
				}
			}
		}
	}

}
