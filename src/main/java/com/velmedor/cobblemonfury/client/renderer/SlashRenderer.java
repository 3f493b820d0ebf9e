/*
 * Loops eight slash textures on the X32 model at 2 ticks each, giving a 16-tick cycle with no
 * transparent gap. It draws with a cutout, no-cull render type, and scales the model twice on X
 * and Z between push and pop so the base class render sees the original pose.
 */
package com.velmedor.cobblemonfury.client.renderer;

import com.velmedor.cobblemonfury.client.model.X32Model;
import com.velmedor.cobblemonfury.entity.BasicEntity;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;

public class SlashRenderer extends EntityRenderer<BasicEntity> {
    private final X32Model model;

    /**
     * The array has no transparent tail, unlike the other flipbook renderers here, so the slash
     * never disappears during the cycle.
     */
    private static final ResourceLocation[] FRAMES = {
            ResourceLocation.parse("cobblemonfury:textures/entities/slash1.png"),
            ResourceLocation.parse("cobblemonfury:textures/entities/slash2.png"),
            ResourceLocation.parse("cobblemonfury:textures/entities/slash3.png"),
            ResourceLocation.parse("cobblemonfury:textures/entities/slash4.png"),
            ResourceLocation.parse("cobblemonfury:textures/entities/slash5.png"),
            ResourceLocation.parse("cobblemonfury:textures/entities/slash6.png"),
            ResourceLocation.parse("cobblemonfury:textures/entities/slash7.png"),
            ResourceLocation.parse("cobblemonfury:textures/entities/slash8.png")
    };

    public SlashRenderer(EntityRendererProvider.Context context) {
        super(context);
        this.model = new X32Model<>(context.bakeLayer(X32Model.LAYER_LOCATION));
    }

    @Override
    public void render(BasicEntity entityIn, float entityYaw, float partialTicks, PoseStack poseStack, MultiBufferSource bufferIn, int packedLightIn) {
        // For example, tickCount 19 gives 19 / 2 = 9, and 9 % 8 = 1, which selects slash2.
        int frame = (entityIn.tickCount / 2) % FRAMES.length;
        ResourceLocation texture = FRAMES[frame];

        // Cutout with no culling, so pixels are either fully drawn or dropped, and both faces
        // show.
        VertexConsumer vertexConsumer = bufferIn.getBuffer(RenderType.entityCutoutNoCull(texture));

        poseStack.pushPose();
        poseStack.scale(2.0F, 1.0F, 2.0F);

        model.renderToBuffer(poseStack, vertexConsumer, packedLightIn, OverlayTexture.NO_OVERLAY);

        poseStack.popPose();
        super.render(entityIn, entityYaw, partialTicks, poseStack, bufferIn, packedLightIn);
    }

    @Override
    public ResourceLocation getTextureLocation(BasicEntity entity) {
        return FRAMES[0]; // not used because render overrides it
    }
}
