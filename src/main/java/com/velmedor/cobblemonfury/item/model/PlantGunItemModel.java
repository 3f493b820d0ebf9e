package com.velmedor.cobblemonfury.item.model;

import com.velmedor.cobblemonfury.item.PlantGun;

import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

/**
 * GeckoLib model of the plant gun: geometry, texture and animations are the files named after its
 * item id, "plant_gun".
 */
public class PlantGunItemModel extends GeoModel<PlantGun> {
    /**
     * The animatable is ignored, so every plant gun uses these files. The paths resolve under
     * assets/cobblemonfury and have to change together with the item id.
     */
    @Override
    public ResourceLocation getModelResource(PlantGun animatable) {
        return ResourceLocation.fromNamespaceAndPath("cobblemonfury", "geo/plant_gun.geo.json");
    }

    @Override
    public ResourceLocation getTextureResource(PlantGun animatable) {
        return ResourceLocation.fromNamespaceAndPath("cobblemonfury", "textures/item/plant_gun.png");
    }

    @Override
    public ResourceLocation getAnimationResource(PlantGun animatable) {
        return ResourceLocation.fromNamespaceAndPath("cobblemonfury", "animations/plant_gun.animation.json");
    }
}
