/*
 * Renders TornadoEntity through the standard mob renderer using the Transparent model and one
 * fixed texture.
 */
package com.velmedor.cobblemonfury.client.renderer;

import com.velmedor.cobblemonfury.client.model.TransparentModel;
import com.velmedor.cobblemonfury.entity.custom.TornadoEntity;

import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.resources.ResourceLocation;

public class TransparentRenderer extends MobRenderer<TornadoEntity, TransparentModel<TornadoEntity>> {

    public TransparentRenderer(EntityRendererProvider.Context context) {
        // The last argument is the shadow radius passed to MobRenderer.
        super(context, new TransparentModel<>(context.bakeLayer(TransparentModel.LAYER_LOCATION)), 0.5f);
    }

    @Override
    public ResourceLocation getTextureLocation(TornadoEntity entity) {
        // The same path is parsed again on every call rather than being stored in a field.
        return ResourceLocation.parse("cobblemonfury:textures/entities/transparent.png");
    }
}
