package com.velmedor.cobblemonfury.item.model;

import com.velmedor.cobblemonfury.item.NapalmGun;

import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

/**
 * GeckoLib model of the napalm gun: geometry, texture and animations are the files named after its
 * item id, "napalm_gun".
 */
public class NapalmGunItemModel extends GeoModel<NapalmGun> {
    /**
     * The same files serve every napalm gun because the animatable is not consulted. The paths
     * resolve under assets/cobblemonfury and must be renamed with the item id.
     */
    @Override
    public ResourceLocation getModelResource(NapalmGun animatable) {
        return ResourceLocation.fromNamespaceAndPath("cobblemonfury", "geo/napalm_gun.geo.json");
    }

    @Override
    public ResourceLocation getTextureResource(NapalmGun animatable) {
        return ResourceLocation.fromNamespaceAndPath("cobblemonfury", "textures/item/napalm_gun.png");
    }

    @Override
    public ResourceLocation getAnimationResource(NapalmGun animatable) {
        return ResourceLocation.fromNamespaceAndPath("cobblemonfury", "animations/napalm_gun.animation.json");
    }
}
