package com.velmedor.cobblemonfury.item.model;

import com.velmedor.cobblemonfury.item.PoisonGun;

import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

/**
 * GeckoLib model of the poison gun: geometry, texture and animations are the files named after its
 * item id, "poison_gun".
 */
public class PoisonGunItemModel extends GeoModel<PoisonGun> {
    /**
     * All poison guns share these three files because the animatable is not used. The paths
     * resolve under assets/cobblemonfury and must follow the "poison_gun" item id.
     */
    @Override
    public ResourceLocation getModelResource(PoisonGun animatable) {
        return ResourceLocation.fromNamespaceAndPath("cobblemonfury", "geo/poison_gun.geo.json");
    }

    @Override
    public ResourceLocation getTextureResource(PoisonGun animatable) {
        return ResourceLocation.fromNamespaceAndPath("cobblemonfury", "textures/item/poison_gun.png");
    }

    @Override
    public ResourceLocation getAnimationResource(PoisonGun animatable) {
        return ResourceLocation.fromNamespaceAndPath("cobblemonfury", "animations/poison_gun.animation.json");
    }
}
