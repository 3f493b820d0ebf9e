package com.velmedor.cobblemonfury.item.model;

import com.velmedor.cobblemonfury.item.CharmeleonGun;

import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

/**
 * GeckoLib model of the charmeleon gun: geometry, texture and animations are the files named after
 * its item id, "charmeleon_gun".
 */
public class CharmeleonGunItemModel extends GeoModel<CharmeleonGun> {
    /**
     * The animatable is not consulted, so all charmeleon guns share one geometry, texture and
     * animation set. The paths resolve under assets/cobblemonfury and must follow any item id
     * change.
     */
    @Override
    public ResourceLocation getModelResource(CharmeleonGun animatable) {
        return ResourceLocation.fromNamespaceAndPath("cobblemonfury", "geo/charmeleon_gun.geo.json");
    }

    @Override
    public ResourceLocation getTextureResource(CharmeleonGun animatable) {
        return ResourceLocation.fromNamespaceAndPath("cobblemonfury", "textures/item/charmeleon_gun.png");
    }

    @Override
    public ResourceLocation getAnimationResource(CharmeleonGun animatable) {
        return ResourceLocation.fromNamespaceAndPath("cobblemonfury", "animations/charmeleon_gun.animation.json");
    }
}
