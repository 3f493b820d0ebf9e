package com.velmedor.cobblemonfury.item.model;

import com.velmedor.cobblemonfury.item.MagnetonGun;

import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

/**
 * GeckoLib model of the magneton gun: geometry, texture and animations are the files named after
 * its item id, "magneton_gun".
 */
public class MagnetonGunItemModel extends GeoModel<MagnetonGun> {
    /**
     * The animatable is ignored, so all magneton guns share one geometry, texture and animation
     * set. The paths resolve under assets/cobblemonfury and must follow the item id.
     */
    @Override
    public ResourceLocation getModelResource(MagnetonGun animatable) {
        return ResourceLocation.fromNamespaceAndPath("cobblemonfury", "geo/magneton_gun.geo.json");
    }

    @Override
    public ResourceLocation getTextureResource(MagnetonGun animatable) {
        return ResourceLocation.fromNamespaceAndPath("cobblemonfury", "textures/item/magneton_gun.png");
    }

    @Override
    public ResourceLocation getAnimationResource(MagnetonGun animatable) {
        return ResourceLocation.fromNamespaceAndPath("cobblemonfury", "animations/magneton_gun.animation.json");
    }
}
