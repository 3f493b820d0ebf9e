package com.velmedor.cobblemonfury.client.renderer;

import com.velmedor.cobblemonfury.client.model.BladeLeafModel;
import com.velmedor.cobblemonfury.entity.custom.GenericProjo;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;

/**
 * Draws the leaf blade, a GenericProjo, as the flat leaf of BladeLeafModel at mid-height of its
 * hitbox.
 */
public class BladeLeafRenderer extends EntityRenderer<GenericProjo> {
    private static final ResourceLocation TEXTURE = ResourceLocation.parse("cobblemonfury:textures/entities/leaf_blade.png");

    private final BladeLeafModel<GenericProjo> model;

    public BladeLeafRenderer(EntityRendererProvider.Context context) {
        super(context);
        this.model = new BladeLeafModel<>(context.bakeLayer(BladeLeafModel.LAYER_LOCATION));
    }

    @Override
    public void render(GenericProjo entityIn, float entityYaw, float partialTicks, PoseStack poseStack, MultiBufferSource bufferIn, int packedLightIn) {
        // NoCull shows the flat leaf from above and below. Cutout drops see-through texels without
        // blending.
        VertexConsumer vertexConsumer = bufferIn.getBuffer(RenderType.entityCutoutNoCull(TEXTURE));

        // The lift comes before the flip, so it is in world units and points up. Swapped, it would
        // push the leaf down. A 0.5-block hitbox puts it at 0.25.
        poseStack.pushPose();
        // The model is built around the origin: lift it to the middle of the hitbox.
        poseStack.translate(0.0, entityIn.getBbHeight() / 2.0, 0.0);
        // Model Y points down in this model: turn it over as living renderers do, so the texture
        // stands upright.
        poseStack.scale(-1.0F, -1.0F, 1.0F);

        // NO_OVERLAY leaves out the red hurt and white flash tints.
        model.renderToBuffer(poseStack, vertexConsumer, packedLightIn, OverlayTexture.NO_OVERLAY);

        poseStack.popPose();
        // This runs after popPose, so the name tag is drawn with the entity's own pose, not the
        // transformed one.
        super.render(entityIn, entityYaw, partialTicks, poseStack, bufferIn, packedLightIn);
    }

    @Override
    public ResourceLocation getTextureLocation(GenericProjo entity) {
        // This must match the texture bound in render.
        return TEXTURE;
    }
}
