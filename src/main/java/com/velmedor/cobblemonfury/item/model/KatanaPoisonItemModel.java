package com.velmedor.cobblemonfury.item.model;

import com.velmedor.cobblemonfury.item.KatanaPoison;

import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

/**
 * GeckoLib model of the poison katana: geometry, texture and animations are the files named after
 * its item id, "katana_poison".
 */
public class KatanaPoisonItemModel extends GeoModel<KatanaPoison> {
    /**
     * The animatable is not consulted, so all poison katanas share one set of files. The paths
     * resolve under assets/cobblemonfury and must follow the "katana_poison" item id.
     */
    @Override
    public ResourceLocation getModelResource(KatanaPoison animatable) {
        return ResourceLocation.fromNamespaceAndPath("cobblemonfury", "geo/katana_poison.geo.json");
    }

    @Override
    public ResourceLocation getTextureResource(KatanaPoison animatable) {
        return ResourceLocation.fromNamespaceAndPath("cobblemonfury", "textures/item/katana_poison.png");
    }

    @Override
    public ResourceLocation getAnimationResource(KatanaPoison animatable) {
        return ResourceLocation.fromNamespaceAndPath("cobblemonfury", "animations/katana_poison.animation.json");
    }
}
