/*
 * Animates the BallPlant entity by cycling four textures on the RazorLeaf model, changing texture
 * every 2 ticks, so the loop repeats every 8 ticks with no blank gap. Unlike the other renderers
 * it does not scale the model. Instead, it shifts the model one unit down and draws it with a
 * cutout, no-cull render type.
 */
package com.velmedor.cobblemonfury.client.renderer;

import com.velmedor.cobblemonfury.client.model.RazorLeafModel;
import com.velmedor.cobblemonfury.entity.custom.BallPlant;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;

public class RazorLeafRenderer extends EntityRenderer<BallPlant> {
    private final RazorLeafModel model;

    /**
     * All four entries are visible images, so the animation loops continuously.
     */
    private static final ResourceLocation[] FRAMES = {
            ResourceLocation.parse("cobblemonfury:textures/entities/razorleaf1.png"),
            ResourceLocation.parse("cobblemonfury:textures/entities/razorleaf2.png"),
            ResourceLocation.parse("cobblemonfury:textures/entities/razorleaf3.png"),
            ResourceLocation.parse("cobblemonfury:textures/entities/razorleaf4.png"),

    };

    public RazorLeafRenderer(EntityRendererProvider.Context context) {
        super(context);
        this.model = new RazorLeafModel<>(context.bakeLayer(RazorLeafModel.LAYER_LOCATION));
    }

    @Override
    public void render(BallPlant entityIn, float entityYaw, float partialTicks, PoseStack poseStack, MultiBufferSource bufferIn, int packedLightIn) {
        // For example, tickCount 13 gives 13 / 2 = 6, and 6 % 4 = 2, which selects razorleaf3.
        int frame = (entityIn.tickCount / 2) % FRAMES.length;
        ResourceLocation texture = FRAMES[frame];

        // The cutout type keeps or discards each texel by its alpha, with no blending. No-cull
        // draws both faces of each quad, so the leaves stay visible from either side.
        VertexConsumer vertexConsumer = bufferIn.getBuffer(RenderType.entityCutoutNoCull(texture));

        poseStack.pushPose();

        // Moves the model down by one unit in model space. This offset is undone by popPose before
        // the base class renders.
        poseStack.translate(0.0, -1.0, 0.0);

        model.renderToBuffer(poseStack, vertexConsumer, packedLightIn, OverlayTexture.NO_OVERLAY);

        poseStack.popPose();
        super.render(entityIn, entityYaw, partialTicks, poseStack, bufferIn, packedLightIn);
    }

    @Override
    public ResourceLocation getTextureLocation(BallPlant entity) {
        return FRAMES[0]; // not used because render overrides it
    }
}
