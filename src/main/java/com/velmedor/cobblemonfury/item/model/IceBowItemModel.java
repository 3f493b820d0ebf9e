package com.velmedor.cobblemonfury.item.model;

import com.velmedor.cobblemonfury.item.IceBow;

import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

/**
 * GeckoLib model of the ice bow: geometry, texture and animations are the files named after its
 * item id, "ice_bow".
 */
public class IceBowItemModel extends GeoModel<IceBow> {
    /**
     * Every ice bow shares these files because the animatable is not used. The paths resolve under
     * assets/cobblemonfury and must be renamed along with the item id.
     */
    @Override
    public ResourceLocation getModelResource(IceBow animatable) {
        return ResourceLocation.fromNamespaceAndPath("cobblemonfury", "geo/ice_bow.geo.json");
    }

    @Override
    public ResourceLocation getTextureResource(IceBow animatable) {
        return ResourceLocation.fromNamespaceAndPath("cobblemonfury", "textures/item/ice_bow.png");
    }

    @Override
    public ResourceLocation getAnimationResource(IceBow animatable) {
        return ResourceLocation.fromNamespaceAndPath("cobblemonfury", "animations/ice_bow.animation.json");
    }
}
