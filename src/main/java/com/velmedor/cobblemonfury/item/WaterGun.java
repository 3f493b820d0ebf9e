/*
 * Defines a GeckoLib-animated ranged item that fires water projectiles. Each right-click creates a
 * generic projectile of the water entity type and passes it to the shared weapon helper with
 * firing values, splash particles, a mod sound id, the held stack and a cooldown. On the server,
 * the click also triggers the "shoot" animation on the used stack, and the constructor's sync
 * registration makes that animation visible to clients.
 */
package com.velmedor.cobblemonfury.item;

import com.velmedor.cobblemonfury.init.ModEntities;
import com.velmedor.cobblemonfury.item.model.WaterGunItemModel;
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

public class WaterGun extends Item implements GeoItem {
    /**
     * These helpers are static, so all WaterGun instances share one WeaponsUtils and one
     * ProjectilesUtils.
     */
    private static final WeaponsUtils weaponsUtils = new WeaponsUtils();
    private static final ProjectilesUtils projectilesUtils = new ProjectilesUtils();

    public WaterGun(Properties properties) {
        // The maximum durability comes from a shared constant, which makes each stack damageable.
        super(properties.durability(DamagesValues.WATER_DURABILITY));
        // Without this registration, the server-side triggerAnim call in use would not reach
        // client renderers.
        SingletonGeoAnimatable.registerSyncedAnimatable(this);
    }
    private static final RawAnimation SHOOT_ANIM = RawAnimation.begin().thenPlay("animation.model.shoot");
    private static final RawAnimation RELEASE_ANIM = RawAnimation.begin().thenPlay("animation.model.release");
    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        // The state handler always returns STOP, so animations play only when "shoot" or "release"
        // is triggered by name. The transition length is 0 ticks.
        controllers.add(new AnimationController<>(this, "AnimationController", 0, state -> PlayState.STOP)
                .triggerableAnim("shoot", SHOOT_ANIM)
                .triggerableAnim("release", RELEASE_ANIM));
    }
    /**
     * There is one cache for the item singleton, and animation state for each stack is keyed by
     * the id assigned in use.
     */
    private final AnimatableInstanceCache cache = new SingletonAnimatableInstanceCache(this);
    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return cache;
    }

    /**
     * Returning false keeps the held model steady when the stack's data changes, such as on
     * durability loss or when the animation id is written.
     */
    @Override
    public boolean shouldCauseReequipAnimation(ItemStack oldStack, ItemStack newStack, boolean slotChanged) {
        return false;
    }

    @Override
    public void createGeoRenderer(Consumer<GeoRenderProvider> consumer) {
        consumer.accept(new GeoRenderProvider() {
            private WaterGunItemRenderer renderer;

            @Override
            public BlockEntityWithoutLevelRenderer getGeoItemRenderer() {
                // The renderer is built on the first request and reused by this provider from then
                // on.
                if (this.renderer == null)
                    this.renderer = new WaterGunItemRenderer();

                return this.renderer;
            }
        });
    }

    public class WaterGunItemRenderer extends GeoItemRenderer<WaterGun> {
        public WaterGunItemRenderer() {
            super(new WaterGunItemModel());
        }
    }

    @Override
    public @NotNull UseAnim getUseAnimation(@NotNull ItemStack stack) {
        return UseAnim.NONE;
    }

    @Override
    public @NotNull InteractionResultHolder<ItemStack> use(@NotNull Level world, @NotNull Player player, @NotNull InteractionHand hand) {
        // Item.use gives a pass result wrapping the stack in hand. The holder is returned as is,
        // and its stack is handed to weaponShoot.
        InteractionResultHolder<ItemStack> result = super.use(world, player, hand);

        player.startUsingItem(hand);

        // This runs only on the server and only when the main-hand item is a WaterGun. The
        // animation id comes from the stack in the hand that was used.
        if (player.getMainHandItem().getItem() instanceof WaterGun && world instanceof ServerLevel animatableLevel) {
            this.triggerAnim(player,
                    GeoItem.getOrAssignId(player.getItemInHand(hand), animatableLevel),
                    "AnimationController", "shoot");
        }

        // This is outside the server check, so each call of use creates a projectile and calls
        // weaponShoot, on whichever side runs it.
        var projectile = projectilesUtils.createNewGenericProjo(ModEntities.PROJO_WATER.get(), world);
        weaponsUtils.weaponShoot(projectile, player, world, 3.0, 2.0f,
                ParticleTypes.SPLASH, "cobblemonfury:bubbles", result.getObject(),
                DamagesValues.WATER_COOLDOWN);

        return result;

    }
}
