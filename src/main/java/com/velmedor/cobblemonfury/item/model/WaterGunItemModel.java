package com.velmedor.cobblemonfury.item.model;

import com.velmedor.cobblemonfury.item.WaterGun;

import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

/**
 * GeckoLib model of the water gun: geometry, texture and animations are the files named after its
 * item id, "water_gun".
 */
public class WaterGunItemModel extends GeoModel<WaterGun> {
    /**
     * The animatable is ignored, so every water gun shares one set of files. The paths resolve
     * under assets/cobblemonfury and must be renamed with the item id.
     */
    @Override
    public ResourceLocation getModelResource(WaterGun animatable) {
        return ResourceLocation.fromNamespaceAndPath("cobblemonfury", "geo/water_gun.geo.json");
    }

    @Override
    public ResourceLocation getTextureResource(WaterGun animatable) {
        return ResourceLocation.fromNamespaceAndPath("cobblemonfury", "textures/item/water_gun.png");
    }

    @Override
    public ResourceLocation getAnimationResource(WaterGun animatable) {
        return ResourceLocation.fromNamespaceAndPath("cobblemonfury", "animations/water_gun.animation.json");
    }
}
