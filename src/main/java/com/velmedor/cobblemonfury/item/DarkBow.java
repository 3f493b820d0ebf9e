/*
 * Lets a player hold this bow and, on release or at the end of a full use, fire a dark arrow whose
 * power rises with hold time, with GeckoLib animations marking both moments. use starts the held
 * use and triggers the "shoot" animation on the server. The game then calls releaseUsing with the
 * ticks left, or finishUsingItem once the 100-tick duration runs out; both paths compute power,
 * fire through WeaponsUtils and trigger "release". The name "AnimationController" must match
 * between the registered controller and both triggerAnim calls.
 */
package com.velmedor.cobblemonfury.item;

import com.velmedor.cobblemonfury.entity.weapons.ArrowDark;
import com.velmedor.cobblemonfury.init.ModEntities;
import com.velmedor.cobblemonfury.item.model.DarkBowItemModel;
import com.velmedor.cobblemonfury.procedures.utils.WeaponsUtils;
import com.velmedor.cobblemonfury.variables.DamagesValues;

import java.util.function.Consumer;

import net.minecraft.client.renderer.BlockEntityWithoutLevelRenderer;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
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

/**
 * Bow item with a GeckoLib model whose shot strength depends on how long use was held, measured in
 * game ticks between use and release.
 */
@SuppressWarnings("removal")
public class DarkBow extends Item implements GeoItem {
    private static final WeaponsUtils weaponsUtils = new WeaponsUtils();
    private static final RawAnimation SHOOT_ANIM = RawAnimation.begin().thenPlay("animation.model.shoot");
    private static final RawAnimation RELEASE_ANIM = RawAnimation.begin().thenPlay("animation.model.release");
    /**
     * One cache for the item singleton; per-stack animation state is told apart by the id GeckoLib
     * assigns to each stack.
     */
    private final AnimatableInstanceCache cache = new SingletonAnimatableInstanceCache(this);

    public DarkBow(Properties properties) {
        super(properties.durability(DamagesValues.BOW_DARK_DURABILITY));
        // Registers the item so the server-side triggerAnim calls in use and releaseUsing reach
        // clients.
        SingletonGeoAnimatable.registerSyncedAnimatable(this);
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        // The state handler always returns STOP with a transition length of 0, so the controller
        // plays nothing on its own and runs "shoot" or "release" only when triggered by name.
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
        // Returning false keeps the held bow from dropping and re-raising when its stack is
        // replaced in hand, as on a durability or data change.
        return false;
    }

    @Override
    public void createGeoRenderer(Consumer<GeoRenderProvider> consumer) {
        consumer.accept(new GeoRenderProvider() {
            private DarkBowItemRenderer renderer;

            @Override
            public BlockEntityWithoutLevelRenderer getGeoItemRenderer() {
                // The renderer is built on the first request only and then reused, so its model is
                // created once.
                if (this.renderer == null) {
                    this.renderer = new DarkBowItemRenderer();
                }
                return this.renderer;
            }
        });
    }

    public class DarkBowItemRenderer extends GeoItemRenderer<DarkBow> {
        public DarkBowItemRenderer() {
            super(new DarkBowItemModel());
        }
    }
    
    @Override
    public @NotNull InteractionResultHolder<ItemStack> use(@NotNull Level world, @NotNull Player player, @NotNull InteractionHand hand) {
        // The base result is returned unchanged, and startUsingItem runs whatever it says;
        // starting the held use is what leads to releaseUsing or finishUsingItem later.
        InteractionResultHolder<ItemStack> result = super.use(world, player, hand);
        player.startUsingItem(hand);

        // Triggers only on the server and only when the main hand holds a DarkBow, even if hand is
        // the off hand; the id comes from the stack in the hand that was used.
        if (player.getMainHandItem().getItem() instanceof DarkBow && world instanceof ServerLevel serverLevel) {
            this.triggerAnim(player, GeoItem.getOrAssignId(player.getItemInHand(hand), serverLevel), "AnimationController", "shoot");
        } 

        return result;
    }

    public int getUseDuration(ItemStack itemstack, LivingEntity livingEntity) {
        return 100;
    }

    @Override
    public @NotNull ItemStack finishUsingItem(@NotNull ItemStack itemstack, @NotNull Level world, @NotNull LivingEntity entity) {
        // A use held for the whole duration ends here instead of in releaseUsing; it shoots as a
        // release with no ticks left would.
        this.releaseUsing(itemstack, world, entity, 0);
        return itemstack;
    }

    @Override
    public void releaseUsing(@NotNull ItemStack itemstack, @NotNull Level world, @NotNull LivingEntity entity, int time) {

        // power grows by one every 5 ticks of holding, up to 5; the ticks held are the use
        // duration less the ticks left, counted for this use alone
        long power = 0;
        if (!world.isClientSide) {
            // Example: released with 88 ticks left gives diff 12 and power 12 / 5 = 2; with 70
            // left, diff 30 is capped at 5. A finishUsingItem call passes 0, so diff is 100 and
            // power 5.
            long diff = this.getUseDuration(itemstack, entity) - time;
            if (diff >= 25) {
                power = 5;
            } else {
                power = diff / 5;
            }
        }

        if (entity instanceof Player player) {
            // Only players fire. The arrow is built on every side, but the power passed on the
            // client is 0.
            weaponsUtils.weaponShoot(new ArrowDark(ModEntities.ARROW_DARK.get(), world), player, world, power, 2.0f, ParticleTypes.NOTE, "item.crossbow.shoot", itemstack, DamagesValues.BOW_DARK_COOLDOWN);
        }    
        // Like the shoot trigger, this needs a DarkBow in the main hand and a server level, and
        // uses the main-hand stack's id.
        if (entity.getMainHandItem().getItem() instanceof DarkBow && world instanceof ServerLevel serverLevel) {
            this.triggerAnim(entity, GeoItem.getOrAssignId(entity.getMainHandItem(), serverLevel), "AnimationController", "release");
        }
    }
}
