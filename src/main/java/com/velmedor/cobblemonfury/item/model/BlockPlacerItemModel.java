package com.velmedor.cobblemonfury.item.model;

import com.velmedor.cobblemonfury.item.BlockPlacer;

import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

/**
 * GeckoLib model of the block placer: geometry, texture and animations are the files named after
 * its item id, "block_placer".
 */
public class BlockPlacerItemModel extends GeoModel<BlockPlacer> {
    /**
     * Every block placer shares these three files because the animatable is not used. The paths
     * resolve under assets/cobblemonfury and follow the item id "block_placer".
     */
    @Override
    public ResourceLocation getModelResource(BlockPlacer animatable) {
        return ResourceLocation.fromNamespaceAndPath("cobblemonfury", "geo/block_placer.geo.json");
    }

    @Override
    public ResourceLocation getTextureResource(BlockPlacer animatable) {
        return ResourceLocation.fromNamespaceAndPath("cobblemonfury", "textures/item/block_placer.png");
    }

    @Override
    public ResourceLocation getAnimationResource(BlockPlacer animatable) {
        return ResourceLocation.fromNamespaceAndPath("cobblemonfury", "animations/block_placer.animation.json");
    }
}
