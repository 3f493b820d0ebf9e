/*
 * Defines a GeckoLib-animated gun with two firing modes chosen by whether the player is crouching.
 * Both modes build a projectile through the shared ProjectilesUtils and launch it with the shared
 * WeaponsUtils. The normal mode uses the PROJO_CHARMELEON entity type, triggers the shoot
 * animation on the server and takes its durability and final shot argument from DamagesValues. The
 * crouching mode runs only on the server and uses the GO_TO entity type without an animation.
 * Rendering and animation sync follow the same lazy-renderer and synced-singleton pattern as the
 * other launchers.
 */
package com.velmedor.cobblemonfury.item;

import com.velmedor.cobblemonfury.init.ModEntities;
import com.velmedor.cobblemonfury.item.model.CharmeleonGunItemModel;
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

public class CharmeleonGun extends Item implements GeoItem {

    /**
     * Both helper instances are static, so a single pair serves every CharmeleonGun and every use.
     */
    private static final WeaponsUtils weaponsUtils = new WeaponsUtils();
    private static final ProjectilesUtils projectilesUtils = new ProjectilesUtils();
    private static final RawAnimation SHOOT_ANIM = RawAnimation.begin().thenPlay("animation.model.shoot");
    private static final RawAnimation RELEASE_ANIM = RawAnimation.begin().thenPlay("animation.model.release");
    private final AnimatableInstanceCache cache = new SingletonAnimatableInstanceCache(this);

    public CharmeleonGun(Properties properties) {
        // Durability comes from DamagesValues, so it is tuned there rather than in this class. The
        // item is also fire resistant when dropped.
        super(properties.durability(DamagesValues.CHARMELEON_GUN_DURABILITY).fireResistant());
        SingletonGeoAnimatable.registerSyncedAnimatable(this);
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        // The predicate always stops, so motion comes only from the named triggers. "shoot" is the
        // one this class fires, under the controller name "AnimationController".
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
     * Returning false prevents the vanilla re-equip bob when durability or the stored animation id
     * changes the stack.
     */
    @Override
    public boolean shouldCauseReequipAnimation(ItemStack oldStack, ItemStack newStack, boolean slotChanged) {return false;}

    // Provides the GeckoLib item renderer
    @Override
    public void createGeoRenderer(Consumer<GeoRenderProvider> consumer) {
        consumer.accept(new GeoRenderProvider() {
            // The renderer instance is lazily initialized when the item is rendered
            private CharmeleonGunItemRenderer renderer;

            // The renderer is built on the first draw request and reused for every later draw.
            @Override
            public BlockEntityWithoutLevelRenderer getGeoItemRenderer() {
                if (this.renderer == null)
                    this.renderer = new CharmeleonGunItemRenderer();
                return this.renderer;
            }
        });
    }

    // The renderer class
    public class CharmeleonGunItemRenderer extends GeoItemRenderer<CharmeleonGun> {
        public CharmeleonGunItemRenderer() {
            super(new CharmeleonGunItemModel());
        }
    }

    public @NotNull UseAnim getUseAnimation(@NotNull ItemStack itemstack) {return UseAnim.NONE;}

    @Override
    public @NotNull InteractionResultHolder<ItemStack> use(@NotNull Level world, @NotNull Player entity, @NotNull InteractionHand hand) {
        InteractionResultHolder<ItemStack> result = super.use(world, entity, hand);
        ItemStack itemstack = result.getObject();

        entity.startUsingItem(hand);

            // Crouching selects the second mode. It fires only on a ServerLevel, builds the GO_TO
            // projectile with that level, uses the warden impact sound with a final argument of 5,
            // and triggers no animation.
            if(entity.isCrouching()){
                if (world instanceof ServerLevel serverLevel) {
                    weaponsUtils.weaponShoot(
                            projectilesUtils.createNewGenericProjo(ModEntities.GO_TO.get(), serverLevel),
                            entity,serverLevel,
                            1.5,0,
                            ParticleTypes.NOTE,"minecraft:entity.warden.attack_impact",
                            itemstack,5);
                }
            } else {

                // The shoot animation fires only on the server and only while the main hand holds
                // a CharmeleonGun. The id is taken from the stack in the hand that was used.
                if (entity.getMainHandItem().getItem() instanceof CharmeleonGun) {
                    if (world instanceof ServerLevel serverLevel)
                        this.triggerAnim(entity, GeoItem.getOrAssignId(entity.getItemInHand(hand), serverLevel), "AnimationController", "shoot");
                }

                // The normal shot is built on whichever side is running use(), with lava particles
                // and the blaze shoot sound. Its final argument is
                // DamagesValues.CHARMELEON_GUN_COOLDOWN.
                weaponsUtils.weaponShoot(
                        projectilesUtils.createNewGenericProjo(ModEntities.PROJO_CHARMELEON.get(), world),
                        entity, world,
                        3,2,
                        ParticleTypes.LAVA, "entity.blaze.shoot",
                        itemstack, DamagesValues.CHARMELEON_GUN_COOLDOWN);
            }

        // Both branches return the holder from Item.use, carrying the held stack.
        return result;
    }

}
