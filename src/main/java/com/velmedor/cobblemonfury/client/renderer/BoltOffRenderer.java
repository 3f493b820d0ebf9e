/*
 * Draws an entity as a looping flipbook, choosing one texture from FRAMES by the entity's tick
 * count on every render call. The chosen texture is bound through an emissive translucent render
 * type and drawn on the X16 model, doubled on X and Z. FRAMES holds 21 entries: eight distinct
 * images followed by 13 copies of one transparent texture. With each frame held for 2 ticks, a
 * cycle lasts 42 ticks, and the effect is visible for the first 16 of them.
 */
package com.velmedor.cobblemonfury.client.renderer;

import com.velmedor.cobblemonfury.client.model.X16Model;
import com.velmedor.cobblemonfury.entity.BasicEntity;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;

public class BoltOffRenderer extends EntityRenderer<BasicEntity> {
    /**
     * Baked once in the constructor and reused for every entity this renderer draws, so only the
     * texture changes from frame to frame.
     */
    private final X16Model model;

    /**
     * Each frame's order matters because render indexes it directly. The trailing transparent
     * copies make the effect vanish between bursts, and adding or removing entries changes the
     * cycle length, which is two ticks per entry.
     */
    private static final ResourceLocation[] FRAMES = {
            ResourceLocation.parse("cobblemonfury:textures/entities/boltoff1.png"),
            ResourceLocation.parse("cobblemonfury:textures/entities/boltoff2.png"),
            ResourceLocation.parse("cobblemonfury:textures/entities/boltoff3.png"),
            ResourceLocation.parse("cobblemonfury:textures/entities/boltoff4.png"),
            ResourceLocation.parse("cobblemonfury:textures/entities/boltoff5.png"),
            ResourceLocation.parse("cobblemonfury:textures/entities/boltoff6.png"),
            ResourceLocation.parse("cobblemonfury:textures/entities/boltoff7.png"),
            ResourceLocation.parse("cobblemonfury:textures/entities/boltoff8.png"),
            ResourceLocation.parse("cobblemonfury:textures/entities/transparent32.png"),
            ResourceLocation.parse("cobblemonfury:textures/entities/transparent32.png"),
            ResourceLocation.parse("cobblemonfury:textures/entities/transparent32.png"),
            ResourceLocation.parse("cobblemonfury:textures/entities/transparent32.png"),
            ResourceLocation.parse("cobblemonfury:textures/entities/transparent32.png"),
            ResourceLocation.parse("cobblemonfury:textures/entities/transparent32.png"),
            ResourceLocation.parse("cobblemonfury:textures/entities/transparent32.png"),
            ResourceLocation.parse("cobblemonfury:textures/entities/transparent32.png"),
            ResourceLocation.parse("cobblemonfury:textures/entities/transparent32.png"),
            ResourceLocation.parse("cobblemonfury:textures/entities/transparent32.png"),
            ResourceLocation.parse("cobblemonfury:textures/entities/transparent32.png"),
            ResourceLocation.parse("cobblemonfury:textures/entities/transparent32.png"),
            ResourceLocation.parse("cobblemonfury:textures/entities/transparent32.png")
    };

    public BoltOffRenderer(EntityRendererProvider.Context context) {
        super(context);
        // The model is built from the layer registered under X16Model.LAYER_LOCATION. That layer
        // must already be registered when renderers are created, or bakeLayer has nothing to bake.
        this.model = new X16Model<>(context.bakeLayer(X16Model.LAYER_LOCATION));
    }

    @Override
    public void render(BasicEntity entityIn, float entityYaw, float partialTicks, PoseStack poseStack, MultiBufferSource bufferIn, int packedLightIn) {
        // Integer division holds each frame for two ticks, and the modulo wraps the index back
        // into range. For example, tickCount 17 gives 8, which is the first transparent frame, and
        // tickCount 42 gives 21 % 21 = 0, which restarts the cycle.
        int frame = (entityIn.tickCount / 2) % FRAMES.length;
        ResourceLocation texture = FRAMES[frame];

        // Uses the emissive translucent type, whereas the other renderers in this package use
        // non-emissive types.
        VertexConsumer vertexConsumer = bufferIn.getBuffer(RenderType.entityTranslucentEmissive(texture));

        poseStack.pushPose();
        // Doubles the model's width and depth but leaves its height unchanged.
        poseStack.scale(2.0F, 1.0F, 2.0F);

        model.renderToBuffer(poseStack, vertexConsumer, packedLightIn, OverlayTexture.NO_OVERLAY);

        poseStack.popPose();
        // Called after popPose so the base class works with the unscaled pose.
        super.render(entityIn, entityYaw, partialTicks, poseStack, bufferIn, packedLightIn);
    }

    @Override
    public ResourceLocation getTextureLocation(BasicEntity entity) {
        return FRAMES[0]; // not used because render overrides it
    }
}
