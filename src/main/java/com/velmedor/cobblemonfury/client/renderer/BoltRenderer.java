package com.velmedor.cobblemonfury.client.renderer;

import com.velmedor.cobblemonfury.client.model.BoltModel;
import com.velmedor.cobblemonfury.entity.BasicEntity;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;

/**
 * Draws the bolt strike, a BasicEntity, as the upright crossed quads of BoltModel, rising from
 * the entity's feet.
 */
public class BoltRenderer extends EntityRenderer<BasicEntity> {
    private static final ResourceLocation TEXTURE = ResourceLocation.parse("cobblemonfury:textures/entities/bolt.png");

    private final BoltModel<BasicEntity> model;

    public BoltRenderer(EntityRendererProvider.Context context) {
        super(context);
        this.model = new BoltModel<>(context.bakeLayer(BoltModel.LAYER_LOCATION));
    }

    @Override
    public void render(BasicEntity entityIn, float entityYaw, float partialTicks, PoseStack poseStack, MultiBufferSource bufferIn, int packedLightIn) {
        // Emissive translucent like BoltOffRenderer, so the strike stays lit whatever packedLightIn is.
        VertexConsumer vertexConsumer = bufferIn.getBuffer(RenderType.entityTranslucentEmissive(TEXTURE));

        // There is no lift. The flip pivots on the entity's position, so BoltModel's own Y values
        // alone decide where the strike stands.
        poseStack.pushPose();
        // Model Y points down in this model: turn it over as living renderers do, so the texture
        // stands upright.
        poseStack.scale(-1.0F, -1.0F, 1.0F);

        // NO_OVERLAY leaves out the red hurt and white flash tints.
        model.renderToBuffer(poseStack, vertexConsumer, packedLightIn, OverlayTexture.NO_OVERLAY);

        poseStack.popPose();
        // This runs after popPose, so the name tag is drawn with the unflipped pose.
        super.render(entityIn, entityYaw, partialTicks, poseStack, bufferIn, packedLightIn);
    }

    @Override
    public ResourceLocation getTextureLocation(BasicEntity entity) {
        // This must match the texture handed to entityTranslucentEmissive in render.
        return TEXTURE;
    }
}
