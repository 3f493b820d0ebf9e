/*
 * Runs a slow flipbook on the X16 model using 12 entries: seven images followed by five
 * transparent ones. Each entry is held for 12 ticks, so one cycle lasts 144 ticks, visible for the
 * first 84 and blank for the remaining 60. Drawing uses a translucent render type, with the pose
 * scaled twice on X and Z inside a push/pop pair.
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

public class MeteorOffRenderer extends EntityRenderer<BasicEntity> {
    private final X16Model model;

    /**
     * Indexes 7 to 11 share one transparent texture, which produces the blank stretch at the end
     * of each cycle.
     */
    private static final ResourceLocation[] FRAMES = {
            ResourceLocation.parse("cobblemonfury:textures/entities/meteoroff1.png"),
            ResourceLocation.parse("cobblemonfury:textures/entities/meteoroff2.png"),
            ResourceLocation.parse("cobblemonfury:textures/entities/meteoroff3.png"),
            ResourceLocation.parse("cobblemonfury:textures/entities/meteoroff4.png"),
            ResourceLocation.parse("cobblemonfury:textures/entities/meteoroff5.png"),
            ResourceLocation.parse("cobblemonfury:textures/entities/meteoroff6.png"),
            ResourceLocation.parse("cobblemonfury:textures/entities/meteoroff7.png"),
            ResourceLocation.parse("cobblemonfury:textures/entities/transparent32.png"),
            ResourceLocation.parse("cobblemonfury:textures/entities/transparent32.png"),
            ResourceLocation.parse("cobblemonfury:textures/entities/transparent32.png"),
            ResourceLocation.parse("cobblemonfury:textures/entities/transparent32.png"),
            ResourceLocation.parse("cobblemonfury:textures/entities/transparent32.png")
    };

    public MeteorOffRenderer(EntityRendererProvider.Context context) {
        super(context);
        // Built once per renderer from the layer at X16Model.LAYER_LOCATION.
        this.model = new X16Model<>(context.bakeLayer(X16Model.LAYER_LOCATION));
    }

    @Override
    public void render(BasicEntity entityIn, float entityYaw, float partialTicks, PoseStack poseStack, MultiBufferSource bufferIn, int packedLightIn) {
        // Each entry is held for 12 ticks. For example, tickCount 100 gives 100 / 12 = 8, which is
        // a transparent entry, and tickCount 144 gives 12 % 12 = 0, which restarts at meteoroff1.
        int frame = (entityIn.tickCount / 12) % FRAMES.length;
        ResourceLocation texture = FRAMES[frame];

        VertexConsumer vertexConsumer = bufferIn.getBuffer(RenderType.entityTranslucent(texture));

        poseStack.pushPose();
        // Widens the quad on X and Z without changing its height.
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
