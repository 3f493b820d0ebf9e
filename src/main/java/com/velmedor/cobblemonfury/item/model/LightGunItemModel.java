package com.velmedor.cobblemonfury.item.model;

import com.velmedor.cobblemonfury.item.LightGun;

import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

/**
 * GeckoLib model of the light gun: geometry, texture and animations are the files named after its
 * item id, "light_gun".
 */
public class LightGunItemModel extends GeoModel<LightGun> {
    /**
     * The animatable is ignored, so every light gun uses the same three files. The paths resolve
     * under assets/cobblemonfury and must be renamed with the item id.
     */
    @Override
    public ResourceLocation getModelResource(LightGun animatable) {
        return ResourceLocation.fromNamespaceAndPath("cobblemonfury", "geo/light_gun.geo.json");
    }

    @Override
    public ResourceLocation getTextureResource(LightGun animatable) {
        return ResourceLocation.fromNamespaceAndPath("cobblemonfury", "textures/item/light_gun.png");
    }

    @Override
    public ResourceLocation getAnimationResource(LightGun animatable) {
        return ResourceLocation.fromNamespaceAndPath("cobblemonfury", "animations/light_gun.animation.json");
    }
}
