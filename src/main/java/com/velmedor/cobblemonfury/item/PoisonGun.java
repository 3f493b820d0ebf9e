/*
 * Defines a GeckoLib-animated ranged item that fires poison balls. Each right-click constructs a
 * BallPoison entity and passes it to the shared weapon helper with firing values, note particles,
 * a mod sound id, the held stack and a cooldown. On the server, the click also triggers the
 * "shoot" animation on the used stack, and the constructor's sync registration lets that animation
 * reach clients. Its renderer adds a glow layer on top of the poison gun model.
 */
package com.velmedor.cobblemonfury.item;

import com.velmedor.cobblemonfury.entity.custom.BallPoison;
import com.velmedor.cobblemonfury.init.ModEntities;
import com.velmedor.cobblemonfury.item.model.PoisonGunItemModel;
import com.velmedor.cobblemonfury.procedures.utils.WeaponsUtils;
import com.velmedor.cobblemonfury.variables.DamagesValues;

import java.util.function.Consumer;

import net.minecraft.client.renderer.BlockEntityWithoutLevelRenderer;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.Projectile;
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
import software.bernie.geckolib.renderer.layer.AutoGlowingGeoLayer;

public class PoisonGun extends Item implements GeoItem {
    /**
     * This is a static helper, so one WeaponsUtils instance is shared by every PoisonGun.
     */
    private static final WeaponsUtils weaponsUtils = new WeaponsUtils();

    public PoisonGun(Properties properties) {
        // The maximum durability comes from a shared constant, which makes each stack damageable.
        super(properties.durability(DamagesValues.POISON_GUN_DURABILITY));
        // This registration is what allows the server-side triggerAnim call in use to play on
        // clients.
        SingletonGeoAnimatable.registerSyncedAnimatable(this);
    }
    private static final RawAnimation SHOOT_ANIM = RawAnimation.begin().thenPlay("animation.model.shoot");
    private static final RawAnimation RELEASE_ANIM = RawAnimation.begin().thenPlay("animation.model.release");

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        // The state handler always returns STOP, so the controller stays idle except when "shoot"
        // or "release" is triggered by name. Its transition length is 0 ticks.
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
     * Returning false stops the held model from re-equipping whenever the stack's data changes,
     * such as on durability loss or when the animation id is written.
     */
    @Override
    public boolean shouldCauseReequipAnimation(ItemStack oldStack, ItemStack newStack, boolean slotChanged) {
        return false;
    }

    @Override
    public void createGeoRenderer(Consumer<GeoRenderProvider> consumer) {
        consumer.accept(new GeoRenderProvider() {
            private PoisonGunItemRenderer renderer;

            @Override
            public BlockEntityWithoutLevelRenderer getGeoItemRenderer() {
                // The renderer is built on the first request and then reused by this provider.
                if (this.renderer == null)
                    this.renderer = new PoisonGunItemRenderer();

                return this.renderer;
            }
        });
    }

    public class PoisonGunItemRenderer extends GeoItemRenderer<PoisonGun> {
        public PoisonGunItemRenderer() {
            super(new PoisonGunItemModel());
            // GeckoLib's auto-glowing layer draws the parts marked in the model's glowmask texture
            // at full brightness.
            addRenderLayer(new AutoGlowingGeoLayer<>(this));
        }
    }

    @Override
    public @NotNull UseAnim getUseAnimation(@NotNull ItemStack stack) {
        return UseAnim.NONE;
    }

    @Override
    public @NotNull InteractionResultHolder<ItemStack> use(@NotNull Level world, @NotNull Player player, @NotNull InteractionHand hand) {
        // Item.use gives a pass result wrapping the stack in hand. That same holder is returned,
        // and its stack is passed to weaponShoot.
        InteractionResultHolder<ItemStack> result = super.use(world, player, hand);

        player.startUsingItem(hand);

        // This runs only on the server and only when the main-hand item is a PoisonGun. The
        // animation id is taken from the stack in the hand that was used.
        if (player.getMainHandItem().getItem() instanceof PoisonGun && world instanceof ServerLevel animatableLevel) {
            this.triggerAnim(player,
                    GeoItem.getOrAssignId(player.getItemInHand(hand), animatableLevel),
                    "AnimationController", "shoot");
        }

        // This code is outside the server check, so a BallPoison is built and weaponShoot is
        // called each time use runs, on whichever side calls it.
        Projectile ballPoison = new BallPoison(ModEntities.BALL_POISON.get(), world);
        weaponsUtils.weaponShoot(ballPoison, player, world, 1.0, 2.0f,
                ParticleTypes.NOTE, "cobblemonfury:bubbles", result.getObject(),
                DamagesValues.POISON_GUN_COOLDOWN);

        return result;

    }
}
