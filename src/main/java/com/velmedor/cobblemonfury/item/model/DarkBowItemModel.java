package com.velmedor.cobblemonfury.item.model;

import com.velmedor.cobblemonfury.item.DarkBow;

import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

/**
 * GeckoLib model of the dark bow: geometry, texture and animations are the files named after its
 * item id, "dark_bow".
 */
public class DarkBowItemModel extends GeoModel<DarkBow> {
    /**
     * The same three files serve every dark bow because the animatable is ignored. The paths
     * resolve under assets/cobblemonfury and must be renamed with the item id.
     */
    @Override
    public ResourceLocation getModelResource(DarkBow animatable) {
        return ResourceLocation.fromNamespaceAndPath("cobblemonfury", "geo/dark_bow.geo.json");
    }

    @Override
    public ResourceLocation getTextureResource(DarkBow animatable) {
        return ResourceLocation.fromNamespaceAndPath("cobblemonfury", "textures/item/dark_bow.png");
    }

    @Override
    public ResourceLocation getAnimationResource(DarkBow animatable) {
        return ResourceLocation.fromNamespaceAndPath("cobblemonfury", "animations/dark_bow.animation.json");
    }
}
