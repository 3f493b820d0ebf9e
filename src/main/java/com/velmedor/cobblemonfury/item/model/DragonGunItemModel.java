package com.velmedor.cobblemonfury.item.model;

import com.velmedor.cobblemonfury.item.DragonGun;

import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

/**
 * GeckoLib model of the dragon gun: geometry, texture and animations are the files named after its
 * item id, "dragon_gun".
 */
public class DragonGunItemModel extends GeoModel<DragonGun> {
    /**
     * The animatable is ignored, so every dragon gun uses these same files. The paths resolve
     * under assets/cobblemonfury and have to change together with the item id.
     */
    @Override
    public ResourceLocation getModelResource(DragonGun animatable) {
        return ResourceLocation.fromNamespaceAndPath("cobblemonfury", "geo/dragon_gun.geo.json");
    }

    @Override
    public ResourceLocation getTextureResource(DragonGun animatable) {
        return ResourceLocation.fromNamespaceAndPath("cobblemonfury", "textures/item/dragon_gun.png");
    }

    @Override
    public ResourceLocation getAnimationResource(DragonGun animatable) {
        return ResourceLocation.fromNamespaceAndPath("cobblemonfury", "animations/dragon_gun.animation.json");
    }
}
