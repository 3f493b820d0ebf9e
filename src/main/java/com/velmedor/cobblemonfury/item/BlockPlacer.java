/*
 * Defines a GeckoLib-animated item that launches a projectile carrying the SLIME_WHITE block when
 * used. It follows the same pattern as the other launchers. A per-item singleton cache holds
 * animation state, server-side triggers keyed by stack id are synced to clients after the
 * constructor's registration, and a renderer built from BlockPlacerItemModel is created on first
 * draw. use() triggers the shoot animation, builds a GenericProjoPlaceBlock and passes it to the
 * shared WeaponsUtils with the mod's own ball_rock sound.
 */
package com.velmedor.cobblemonfury.item;

import com.velmedor.cobblemonfury.entity.custom.GenericProjoPlaceBlock;
import com.velmedor.cobblemonfury.init.ModBlocks;
import com.velmedor.cobblemonfury.init.ModEntities;
import com.velmedor.cobblemonfury.item.model.BlockPlacerItemModel;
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

public class BlockPlacer extends Item implements GeoItem {

    /**
     * One WeaponsUtils instance is shared by every BlockPlacer and every use.
     */
    private static final WeaponsUtils weaponsUtils = new WeaponsUtils();
    private static final RawAnimation SHOOT_ANIM = RawAnimation.begin().thenPlay("animation.model.shoot");
    private static final RawAnimation RELEASE_ANIM = RawAnimation.begin().thenPlay("animation.model.release");
    private final AnimatableInstanceCache cache = new SingletonAnimatableInstanceCache(this);

    public BlockPlacer(Properties properties) {
        // Sets 400 uses of durability. Unlike Bazooka and CharmeleonGun, this item is not made
        // fire resistant.
        super(properties.durability(400));
        SingletonGeoAnimatable.registerSyncedAnimatable(this);
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        // The predicate always stops, so the model moves only when "shoot" or "release" is
        // triggered by name on this controller. The names here must match those passed to
        // triggerAnim.
        controllers.add(
                new AnimationController<>(this,"AnimationController", 0,state -> PlayState.STOP)
                        .triggerableAnim("shoot",SHOOT_ANIM)
                        .triggerableAnim("release", RELEASE_ANIM)
        );
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return this.cache;
    }

    /**
     * Returning false keeps the hand from dipping and re-raising when durability drops or the
     * animation id is written into the stack.
     */
    @Override
    public boolean shouldCauseReequipAnimation(ItemStack oldStack, ItemStack newStack, boolean slotChanged) {return false;}

    // Provides the GeckoLib item renderer
    @Override
    public void createGeoRenderer(Consumer<GeoRenderProvider> consumer) {
        consumer.accept(new GeoRenderProvider() {
            // The renderer instance is lazily initialized when the item is rendered
            private BlockPlacerItemRenderer renderer;

            // The renderer is created once, on the first draw request, and reused for every later
            // draw.
            @Override
            public BlockEntityWithoutLevelRenderer getGeoItemRenderer() {
                if (this.renderer == null)
                    this.renderer = new BlockPlacerItemRenderer();
                return this.renderer;
            }
        });
    }

    // The renderer class
    public class BlockPlacerItemRenderer extends GeoItemRenderer<BlockPlacer> {
        public BlockPlacerItemRenderer() {
            super(new BlockPlacerItemModel());
        }
    }

    public @NotNull UseAnim getUseAnimation(@NotNull ItemStack itemstack) {return UseAnim.NONE;}

    @Override
    public @NotNull InteractionResultHolder<ItemStack> use(@NotNull Level world, @NotNull Player player, @NotNull InteractionHand hand) {
        InteractionResultHolder<ItemStack> result = super.use(world, player, hand);
        ItemStack itemstack = result.getObject();
        player.startUsingItem(hand);

        // The animation is triggered only on the server and only while the main hand holds a
        // BlockPlacer. The id is read from the stack in the hand that was used.
        if (player.getMainHandItem().getItem() instanceof BlockPlacer) {
            if (world instanceof ServerLevel serverLevel)
                this.triggerAnim(player, GeoItem.getOrAssignId(player.getItemInHand(hand), serverLevel), "AnimationController", "shoot");
        }

        // The projectile reuses the BALL_POISON entity type but is built as a
        // GenericProjoPlaceBlock with smoke particles and the SLIME_WHITE block. Its constructor
        // arguments are positional, so their order must follow that constructor.
        Projectile entityToSpawn = new GenericProjoPlaceBlock(ModEntities.BALL_POISON.get(),world,ParticleTypes.SMOKE,1,0,0,1.5,ModBlocks.SLIME_WHITE.get());

        // The sound is given as the full id cobblemonfury:ball_rock, which matches the BALLROCK
        // entry registered in Sounds.
        weaponsUtils.weaponShoot(entityToSpawn, player, world,
                2,2,
                ParticleTypes.NOTE,"cobblemonfury:ball_rock",
                itemstack, 2);
        // Returns the holder from Item.use, carrying the held stack.
        return result;
    }
}
