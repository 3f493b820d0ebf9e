package com.velmedor.cobblemonfury.item.model;

import com.velmedor.cobblemonfury.item.KatanaFire;

import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

/**
 * GeckoLib model of the fire katana: geometry, texture and animations are the files named after
 * its item id, "katana_fire".
 */
public class KatanaFireItemModel extends GeoModel<KatanaFire> {
    /**
     * The animatable is not consulted, so all fire katanas share one set of files. The paths
     * resolve under assets/cobblemonfury and must follow the "katana_fire" item id.
     */
    @Override
    public ResourceLocation getModelResource(KatanaFire animatable) {
        return ResourceLocation.fromNamespaceAndPath("cobblemonfury", "geo/katana_fire.geo.json");
    }

    @Override
    public ResourceLocation getTextureResource(KatanaFire animatable) {
        return ResourceLocation.fromNamespaceAndPath("cobblemonfury", "textures/item/katana_fire.png");
    }

    @Override
    public ResourceLocation getAnimationResource(KatanaFire animatable) {
        return ResourceLocation.fromNamespaceAndPath("cobblemonfury", "animations/katana_fire.animation.json");
    }
}
