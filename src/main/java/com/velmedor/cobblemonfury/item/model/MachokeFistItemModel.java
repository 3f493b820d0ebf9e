package com.velmedor.cobblemonfury.item.model;

import com.velmedor.cobblemonfury.item.MachokeFist;

import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

/**
 * GeckoLib model of the machoke fist: geometry, texture and animations are the files named after
 * its item id, "machoke_fist".
 */
public class MachokeFistItemModel extends GeoModel<MachokeFist> {
    /**
     * Every machoke fist shares these files because the animatable is not used. The paths resolve
     * under assets/cobblemonfury and must change together with the "machoke_fist" id.
     */
    @Override
    public ResourceLocation getModelResource(MachokeFist animatable) {
        return ResourceLocation.fromNamespaceAndPath("cobblemonfury", "geo/machoke_fist.geo.json");
    }

    @Override
    public ResourceLocation getTextureResource(MachokeFist animatable) {
        return ResourceLocation.fromNamespaceAndPath("cobblemonfury", "textures/item/machoke_fist.png");
    }

    @Override
    public ResourceLocation getAnimationResource(MachokeFist animatable) {
        return ResourceLocation.fromNamespaceAndPath("cobblemonfury", "animations/machoke_fist.animation.json");
    }
}
