/*
 * Plays a fast flipbook on the Cut model, advancing one texture per tick through 18 entries drawn
 * with a translucent render type and scaled twice as wide and deep. The sequence is cut1 to cut3,
 * then cut4 held for eight entries, then cut5 to cut7, then four transparent entries. A full cycle
 * therefore takes 18 ticks, and nothing is visible for the last 4 of them.
 */
package com.velmedor.cobblemonfury.client.renderer;

import com.velmedor.cobblemonfury.client.model.CutModel;
import com.velmedor.cobblemonfury.entity.BasicEntity;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;

public class CutRenderer extends EntityRenderer<BasicEntity> {
    private final CutModel model;

    /**
     * The repeated cut4 entries are how this array holds one image longer than the rest, since
     * render always advances one entry per tick. The trailing transparent entries leave a 4-tick
     * gap before the sequence repeats.
     */
    private static final ResourceLocation[] FRAMES = {
            ResourceLocation.parse("cobblemonfury:textures/entities/cut1.png"),
            ResourceLocation.parse("cobblemonfury:textures/entities/cut2.png"),
            ResourceLocation.parse("cobblemonfury:textures/entities/cut3.png"),
            ResourceLocation.parse("cobblemonfury:textures/entities/cut4.png"),
            ResourceLocation.parse("cobblemonfury:textures/entities/cut4.png"),
            ResourceLocation.parse("cobblemonfury:textures/entities/cut4.png"),
            ResourceLocation.parse("cobblemonfury:textures/entities/cut4.png"),
            ResourceLocation.parse("cobblemonfury:textures/entities/cut4.png"),
            ResourceLocation.parse("cobblemonfury:textures/entities/cut4.png"),
            ResourceLocation.parse("cobblemonfury:textures/entities/cut4.png"),
            ResourceLocation.parse("cobblemonfury:textures/entities/cut4.png"),
            ResourceLocation.parse("cobblemonfury:textures/entities/cut5.png"),
            ResourceLocation.parse("cobblemonfury:textures/entities/cut6.png"),
            ResourceLocation.parse("cobblemonfury:textures/entities/cut7.png"),
            ResourceLocation.parse("cobblemonfury:textures/entities/transparent32.png"),
            ResourceLocation.parse("cobblemonfury:textures/entities/transparent32.png"),
            ResourceLocation.parse("cobblemonfury:textures/entities/transparent32.png"),
            ResourceLocation.parse("cobblemonfury:textures/entities/transparent32.png")

    };

    public CutRenderer(EntityRendererProvider.Context context) {
        super(context);
        // Built once per renderer from the layer registered under CutModel.LAYER_LOCATION.
        this.model = new CutModel<>(context.bakeLayer(CutModel.LAYER_LOCATION));
    }

    @Override
    public void render(BasicEntity entityIn, float entityYaw, float partialTicks, PoseStack poseStack, MultiBufferSource bufferIn, int packedLightIn) {
        // The divisor of 1 means the frame advances every tick. For example, tickCount 25 gives 25
        // % 18 = 7, which is one of the cut4 entries, and tickCount 36 gives 0, which restarts at
        // cut1.
        int frame = (entityIn.tickCount / 1) % FRAMES.length;
        ResourceLocation texture = FRAMES[frame];

        // Plain translucent blending, so the texture's partial alpha is kept.
        VertexConsumer vertexConsumer = bufferIn.getBuffer(RenderType.entityTranslucent(texture));

        poseStack.pushPose();
        // Stretches the model on X and Z only, and popPose undoes this before super.render runs.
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
