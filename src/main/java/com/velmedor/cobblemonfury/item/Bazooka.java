/*
 * Defines a GeckoLib-animated launcher item that fires an explosive projectile when used. Its
 * animation state lives in a per-item singleton cache. The server triggers animations by stack id,
 * and GeckoLib syncs them to clients, which works only because the constructor registers the item
 * as a synced animatable. The renderer is created lazily through createGeoRenderer from
 * BazookaItemModel. use() plays the shoot animation, builds a ProjoExplosive and hands it to the
 * shared WeaponsUtils to launch.
 */
package com.velmedor.cobblemonfury.item;

import com.velmedor.cobblemonfury.entity.weapons.ProjoExplosive;
import com.velmedor.cobblemonfury.init.ModEntities;
import com.velmedor.cobblemonfury.item.model.BazookaItemModel;
import com.velmedor.cobblemonfury.procedures.utils.WeaponsUtils;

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

public class Bazooka extends Item implements GeoItem {

    /**
     * One WeaponsUtils instance is shared by every Bazooka and every use.
     */
    private static final WeaponsUtils weaponsUtils = new WeaponsUtils();
    private static final RawAnimation SHOOT_ANIM = RawAnimation.begin().thenPlay("animation.model.shoot");
    private final AnimatableInstanceCache cache = new SingletonAnimatableInstanceCache(this);

    public Bazooka(Properties properties) {
        // Sets 30 uses of durability and makes the dropped item immune to fire and lava.
        // Registering as a synced animatable is what lets a server-side triggerAnim reach clients.
        super(properties.durability(30).fireResistant());
        SingletonGeoAnimatable.registerSyncedAnimatable(this);
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        // The predicate always returns STOP, so nothing plays on its own; the only motion comes
        // from triggering "shoot". The controller name and trigger name must match the strings
        // passed to triggerAnim in use().
        controllers.add(
                new AnimationController<>(this,"AnimationController", 0,state -> PlayState.STOP)
                        .triggerableAnim("shoot",SHOOT_ANIM)
        );
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return this.cache;
    }

    /**
     * Returning false suppresses the vanilla lower-and-raise hand motion when stack data changes,
     * such as durability loss or the animation id written into the stack.
     */
    @Override
    public boolean shouldCauseReequipAnimation(ItemStack oldStack, ItemStack newStack, boolean slotChanged) {return false;}

    // Provides the GeckoLib item renderer
    @Override
    public void createGeoRenderer(Consumer<GeoRenderProvider> consumer) {
        consumer.accept(new GeoRenderProvider() {
            // The renderer instance is lazily initialized when the item is rendered
            private BazookaItemRenderer renderer;

            // Building the renderer on first request means client rendering objects are created
            // only when the item is actually drawn.
            @Override
            public BlockEntityWithoutLevelRenderer getGeoItemRenderer() {
                if (this.renderer == null)
                    this.renderer = new BazookaItemRenderer();
                return this.renderer;
            }
        });
    }

    // The renderer class
    public class BazookaItemRenderer extends GeoItemRenderer<Bazooka> {
        public BazookaItemRenderer() {
            super(new BazookaItemModel());
        }
    }

    public @NotNull UseAnim getUseAnimation(@NotNull ItemStack itemstack) {return UseAnim.NONE;}

    @Override
    public @NotNull InteractionResultHolder<ItemStack> use(@NotNull Level world, @NotNull Player player, @NotNull InteractionHand hand) {
        InteractionResultHolder<ItemStack> result = super.use(world, player, hand);
        ItemStack itemstack = result.getObject();
        player.startUsingItem(hand);

        // The animation plays only on the server and only while the main hand holds a Bazooka. Its
        // id comes from the stack in the hand actually used and is assigned on first use.
        if (player.getMainHandItem().getItem() instanceof Bazooka) {
            if (world instanceof ServerLevel serverLevel)
                this.triggerAnim(player, GeoItem.getOrAssignId(player.getItemInHand(hand), serverLevel), "AnimationController", "shoot");
        }

        // The projectile is built on both the client and the server, and weaponShoot receives
        // whichever world is current.
        Projectile entityToSpawn = new ProjoExplosive(ModEntities.PROJO_EXPLOSIVE.get(), world);

        weaponsUtils.weaponShoot(entityToSpawn, player,world,
                3,0,
                ParticleTypes.DRAGON_BREATH,"entity.dragon_fireball.explode",
                itemstack,40);

        // Returns the holder produced by Item.use, carrying the held stack.
        return result;
    }
}
