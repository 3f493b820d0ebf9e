package com.velmedor.cobblemonfury.item.model;

import com.velmedor.cobblemonfury.item.Bazooka;

import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

/**
 * GeckoLib model of the bazooka: geometry, texture and animations are the files named after its
 * item id, "bazooka".
 */
public class BazookaItemModel extends GeoModel<Bazooka> {
    /**
     * The animatable is ignored, so every bazooka shares one set of files. These paths resolve
     * under assets/cobblemonfury and must be renamed along with the item id.
     */
    @Override
    public ResourceLocation getModelResource(Bazooka animatable) {
        return ResourceLocation.fromNamespaceAndPath("cobblemonfury", "geo/bazooka.geo.json");
    }

    @Override
    public ResourceLocation getTextureResource(Bazooka animatable) {
        return ResourceLocation.fromNamespaceAndPath("cobblemonfury", "textures/item/bazooka.png");
    }

    @Override
    public ResourceLocation getAnimationResource(Bazooka animatable) {
        return ResourceLocation.fromNamespaceAndPath("cobblemonfury", "animations/bazooka.animation.json");
    }
}
