/*
 * Registers each custom model's layer definition so that renderers can bake the model by its
 * LAYER_LOCATION. The class subscribes only on the client distribution, so dedicated servers never
 * load these model classes.
 */
package com.velmedor.cobblemonfury.init;

import com.velmedor.cobblemonfury.client.model.BallRockModel;
import com.velmedor.cobblemonfury.client.model.BladeLeafModel;
import com.velmedor.cobblemonfury.client.model.BoltModel;
import com.velmedor.cobblemonfury.client.model.CutModel;
import com.velmedor.cobblemonfury.client.model.GloveModel;
import com.velmedor.cobblemonfury.client.model.ProjoStoneModel;
import com.velmedor.cobblemonfury.client.model.RazorLeafModel;
import com.velmedor.cobblemonfury.client.model.TransparentModel;
import com.velmedor.cobblemonfury.client.model.X16Model;
import com.velmedor.cobblemonfury.client.model.X32Model;

import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.EntityRenderersEvent;

@EventBusSubscriber(bus= EventBusSubscriber.Bus.MOD, value= Dist.CLIENT)
public class ModModels {

    /**
     * The game stores each createBodyLayer supplier under its location and calls it when models
     * are baked. A renderer asking for a location that is absent from this list fails at baking
     * time, so every new model class needs its own line here.
     */
    @SubscribeEvent
    public static void registerLayerDefinitions(EntityRenderersEvent.RegisterLayerDefinitions event) {
        event.registerLayerDefinition(BoltModel.LAYER_LOCATION, BoltModel::createBodyLayer);
        event.registerLayerDefinition(TransparentModel.LAYER_LOCATION, TransparentModel::createBodyLayer);
        event.registerLayerDefinition(GloveModel.LAYER_LOCATION, GloveModel::createBodyLayer);
        event.registerLayerDefinition(X16Model.LAYER_LOCATION, X16Model::createBodyLayer);
        event.registerLayerDefinition(X32Model.LAYER_LOCATION, X32Model::createBodyLayer);
        event.registerLayerDefinition(ProjoStoneModel.LAYER_LOCATION, ProjoStoneModel::createBodyLayer);
        event.registerLayerDefinition(BallRockModel.LAYER_LOCATION, BallRockModel::createBodyLayer);
        event.registerLayerDefinition(RazorLeafModel.LAYER_LOCATION, RazorLeafModel::createBodyLayer);
        event.registerLayerDefinition(BladeLeafModel.LAYER_LOCATION, BladeLeafModel::createBodyLayer);
        event.registerLayerDefinition(CutModel.LAYER_LOCATION, CutModel::createBodyLayer);
    }
}
