/*
 * Fires a dragon projectile on every use call, with no charge time, and triggers a GeckoLib
 * "shoot" animation on the server. use starts the held use, triggers the animation when the main
 * hand holds a DragonGun, builds the projectile from the PROJO_DRAGON entity type and passes it
 * with a fixed power of 3.0 to WeaponsUtils. The trigger names the controller
 * "AnimationController", which must match the one registered.
 */
package com.velmedor.cobblemonfury.item;

import com.velmedor.cobblemonfury.init.ModEntities;
import com.velmedor.cobblemonfury.item.model.DragonGunItemModel;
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

@SuppressWarnings("removal")
public class DragonGun extends Item implements GeoItem {
    private static final WeaponsUtils weaponsUtils = new WeaponsUtils();
    /**
     * Builds the projectile entity that each shot launches.
     */
    private static final ProjectilesUtils projectilesUtils = new ProjectilesUtils();
    private static final RawAnimation SHOOT_ANIM = RawAnimation.begin().thenPlay("animation.model.shoot");
    private static final RawAnimation RELEASE_ANIM = RawAnimation.begin().thenPlay("animation.model.release");
    /**
     * Single cache for the item; stacks are told apart by the id GeckoLib assigns to each.
     */
    private final AnimatableInstanceCache cache = new SingletonAnimatableInstanceCache(this);

    public DragonGun(Properties properties) {
        super(properties.durability(DamagesValues.DRAGON_DURABILITY));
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
        // Keeps the held gun from lowering and re-raising when the stack in hand is replaced, as
        // on a durability or data change.
        return false;
    }

    @Override
    public void createGeoRenderer(Consumer<GeoRenderProvider> consumer) {
        consumer.accept(new GeoRenderProvider() {
            private DragonGunItemRenderer renderer;

            @Override
            public BlockEntityWithoutLevelRenderer getGeoItemRenderer() {
                // The renderer and its model are built on the first request and then reused.
                if (this.renderer == null) {
                    this.renderer = new DragonGunItemRenderer();
                }
                return this.renderer;
            }
        });
    }

    public class DragonGunItemRenderer extends GeoItemRenderer<DragonGun> {
        public DragonGunItemRenderer() {
            super(new DragonGunItemModel());
        }
    }

    public @NotNull UseAnim getUseAnimation(@NotNull ItemStack itemstack) {
        // NONE means no vanilla use pose is applied while the use is held.
        return UseAnim.NONE;
    }
    
    @Override
    public @NotNull InteractionResultHolder<ItemStack> use(@NotNull Level world, @NotNull Player player, @NotNull InteractionHand hand) {
        InteractionResultHolder<ItemStack> result = super.use(world, player, hand);
        // The base result is kept and returned; the held use starts whatever that result says.
        player.startUsingItem(hand);

        if (player.getMainHandItem().getItem() instanceof DragonGun && world instanceof ServerLevel serverLevel) {
            this.triggerAnim(player, GeoItem.getOrAssignId(player.getItemInHand(hand), serverLevel), "AnimationController", "shoot");
        } 
        // Runs on both client and server, each building its own new projectile; the stack passed
        // on is result.getObject(), the one the base use returned, together with DRAGON_COOLDOWN.
        weaponsUtils.weaponShoot(projectilesUtils.createNewGenericProjo(ModEntities.PROJO_DRAGON.get(), world), player, world, 3.0, 2.0f, ParticleTypes.DRAGON_BREATH, "minecraft:entity.warden.attack_impact", result.getObject(), DamagesValues.DRAGON_COOLDOWN);
        return result;
    }
}
