/*
 * Lets a player hold this bow and fire an ice arrow whose power grows with hold time, with
 * GeckoLib "shoot" and "release" animations. use starts the held use and triggers "shoot" on the
 * server. releaseUsing receives the ticks left of the 100-tick use, turns the ticks held into a
 * power from 0 to 5 and fires through WeaponsUtils; finishUsingItem covers a use held to the end
 * by calling releaseUsing with 0. Both triggers name the controller "AnimationController", which
 * must match the one registered.
 */
package com.velmedor.cobblemonfury.item;

import com.velmedor.cobblemonfury.entity.weapons.ArrowIce;
import com.velmedor.cobblemonfury.init.ModEntities;
import com.velmedor.cobblemonfury.item.model.IceBowItemModel;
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

@SuppressWarnings("removal")
public class IceBow extends Item implements GeoItem {
	private static final WeaponsUtils weaponsUtils = new WeaponsUtils();
    private static final RawAnimation SHOOT_ANIM = RawAnimation.begin().thenPlay("animation.model.shoot");
    private static final RawAnimation RELEASE_ANIM = RawAnimation.begin().thenPlay("animation.model.release");
    /**
     * One cache for the item singleton; each stack's animation state is keyed by the id GeckoLib
     * gives that stack.
     */
    private final AnimatableInstanceCache cache = new SingletonAnimatableInstanceCache(this);

    public IceBow(Properties properties) {
        super(properties.durability(DamagesValues.BOW_ICE_DURABILITY));
        // Needed so the server-side triggerAnim calls reach clients.
        SingletonGeoAnimatable.registerSyncedAnimatable(this);
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        // Returning STOP from the handler means the controller idles and plays an animation only
        // when one is triggered by name.
        controllers.add(new AnimationController<>(this, "AnimationController", 0, state -> PlayState.STOP)
                .triggerableAnim("shoot", SHOOT_ANIM)
                .triggerableAnim("release", RELEASE_ANIM));
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return this.cache;
    }
    
    public boolean shouldCauseReequipAnimation(ItemStack oldStack, ItemStack newStack, boolean slotChanged) {
        // Returning false keeps the held bow from the lower-and-raise motion when its stack is
        // swapped for an updated copy, as on a durability or data change.
        return false;
    }

    @Override
    public void createGeoRenderer(Consumer<GeoRenderProvider> consumer) {
        consumer.accept(new GeoRenderProvider() {
            private IceBowItemRenderer renderer;

            @Override
            public BlockEntityWithoutLevelRenderer getGeoItemRenderer() {
                // Built lazily on the first render request, then reused.
                if (this.renderer == null) {
                    this.renderer = new IceBowItemRenderer();
                }
                return this.renderer;
            }
        });
    }

    public class IceBowItemRenderer extends GeoItemRenderer<IceBow> {
        public IceBowItemRenderer() {
            super(new IceBowItemModel());
        }
    }
    
    public @NotNull UseAnim getUseAnimation(@NotNull ItemStack itemstack) {
        // No vanilla bow-drawing or other use pose is applied while the use is held.
        return UseAnim.NONE;
    }
    
    @Override
    public @NotNull InteractionResultHolder<ItemStack> use(@NotNull Level world, @NotNull Player player, @NotNull InteractionHand hand) {
        InteractionResultHolder<ItemStack> result = super.use(world, player, hand);
        // Starting the held use is what leads to releaseUsing or finishUsingItem being called
        // later; the base result is returned unchanged.
        player.startUsingItem(hand);
        
        // Server only, and only with an IceBow in the main hand; the id is read from the stack in
        // the hand that was used.
        if (player.getMainHandItem().getItem() instanceof IceBow && world instanceof ServerLevel serverLevel) {
            this.triggerAnim(player, GeoItem.getOrAssignId(player.getItemInHand(hand), serverLevel), "AnimationController", "shoot");
        } 

        return result;
    }

    public int getUseDuration(ItemStack itemstack, LivingEntity livingEntity) {
        // releaseUsing subtracts the remaining ticks from this total, and finishUsingItem runs
        // once all 100 have passed.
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
            // Example: 91 ticks left means 9 held and power 9 / 5 = 1; 4 held gives 0; 25 or more
            // held gives 5. On the client this block is skipped and power stays 0.
            long diff = this.getUseDuration(itemstack, entity) - time;
            if (diff >= 25) {
                power = 5;
            } else {
                power = diff / 5;
            }
        }

        // Non-player users fire nothing; the arrow is created and passed on both sides, with power
        // 0 on the client.
        if (entity instanceof Player player) {
        	weaponsUtils.weaponShoot(new ArrowIce(ModEntities.ARROW_ICE.get(), world), player, world, power, 2.0f, ParticleTypes.NOTE, "item.crossbow.shoot", itemstack, DamagesValues.BOW_ICE_COOLDOWN);
        }
        if (entity.getMainHandItem().getItem() instanceof IceBow && world instanceof ServerLevel serverLevel) {
            // Uses the main-hand stack's id, so the trigger needs an IceBow there and a server
            // level.
            this.triggerAnim(entity, GeoItem.getOrAssignId(entity.getMainHandItem(), serverLevel), "AnimationController", "release");
        }
    }
}
