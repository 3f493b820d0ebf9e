/*
 * Defines a GeckoLib-animated ranged item. Each right-click creates a plant projectile and passes
 * it to the shared weapon helper with firing values, leaf particles, a sound id, the held stack
 * and a cooldown. On the server, the same click also triggers the "shoot" animation on the used
 * stack. Clients see that animation because the constructor registers the item for synced
 * animations.
 */
package com.velmedor.cobblemonfury.item;

import com.velmedor.cobblemonfury.init.ModEntities;
import com.velmedor.cobblemonfury.init.ModParticlesTypes;
import com.velmedor.cobblemonfury.item.model.PlantGunItemModel;
import com.velmedor.cobblemonfury.procedures.utils.ProjectilesUtils;
import com.velmedor.cobblemonfury.procedures.utils.WeaponsUtils;
import com.velmedor.cobblemonfury.variables.DamagesValues;

import java.util.function.Consumer;

import net.minecraft.client.renderer.BlockEntityWithoutLevelRenderer;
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

public class PlantGun extends Item implements GeoItem {
    /**
     * These helpers are static, so every PlantGun shares one WeaponsUtils and one ProjectilesUtils
     * instance.
     */
    private static final WeaponsUtils weaponsUtils = new WeaponsUtils();
    private static final ProjectilesUtils projectilesUtils = new ProjectilesUtils();

    public PlantGun(Properties properties) {
        // The maximum durability comes from a shared constant, which makes each stack damageable.
        super(properties.durability(DamagesValues.PLANT_DURABILITY));
        // This registration lets the server-side triggerAnim call in use reach client renderers.
        SingletonGeoAnimatable.registerSyncedAnimatable(this);
    }
    private static final RawAnimation SHOOT_ANIM = RawAnimation.begin().thenPlay("animation.model.shoot");
    private static final RawAnimation RELEASE_ANIM = RawAnimation.begin().thenPlay("animation.model.release");
    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        // The state handler always returns STOP, so nothing loops. The controller only plays an
        // animation when a named trigger fires, and its transition length is 0 ticks.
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
     * Returning false keeps the held model from dropping and re-raising whenever the stack's data
     * changes, such as on durability loss or when the animation id is written.
     */
    @Override
    public boolean shouldCauseReequipAnimation(ItemStack oldStack, ItemStack newStack, boolean slotChanged) {
        return false;
    }

    @Override
    public void createGeoRenderer(Consumer<GeoRenderProvider> consumer) {
        consumer.accept(new GeoRenderProvider() {
            private PlantGunItemRenderer renderer;

            @Override
            public BlockEntityWithoutLevelRenderer getGeoItemRenderer() {
                // The renderer is built on the first request and reused by this provider
                // afterwards.
                if (this.renderer == null)
                    this.renderer = new PlantGunItemRenderer();

                return this.renderer;
            }
        });
    }

    public class PlantGunItemRenderer extends GeoItemRenderer<PlantGun> {
        public PlantGunItemRenderer() {
            super(new PlantGunItemModel());
        }
    }

    @Override
    public @NotNull UseAnim getUseAnimation(@NotNull ItemStack stack) {
        return UseAnim.NONE;
    }

    @Override
    public @NotNull InteractionResultHolder<ItemStack> use(@NotNull Level world, @NotNull Player player, @NotNull InteractionHand hand) {
        // Item.use gives a pass result wrapping the stack in hand. That holder is returned
        // unchanged, and its stack is handed to weaponShoot.
        InteractionResultHolder<ItemStack> result = super.use(world, player, hand);

        player.startUsingItem(hand);

        // This runs only on the server and only when the main-hand item is a PlantGun. The
        // animation id comes from the stack in the hand that was used.
        if (player.getMainHandItem().getItem() instanceof PlantGun && world instanceof ServerLevel animatableLevel) {
            this.triggerAnim(player,
                    GeoItem.getOrAssignId(player.getItemInHand(hand), animatableLevel),
                    "AnimationController", "shoot");
        }

        // This sits outside the server check, so the projectile is created and weaponShoot is
        // called on every call of use, whichever side runs it.
        var projectile = projectilesUtils.createNewGenericProjo(ModEntities.PROJO_PLANT.get(), world);
        weaponsUtils.weaponShoot(projectile, player, world, 3.0, 2.0f,
                ModParticlesTypes.LEAF_PARTICLES.get(), "minecraft:entity.warden.attack_impact", result.getObject(),
                DamagesValues.PLANT_COOLDOWN);

        return result;

    }
}
