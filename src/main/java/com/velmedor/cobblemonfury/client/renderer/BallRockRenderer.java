package com.velmedor.cobblemonfury.client.renderer;

import com.velmedor.cobblemonfury.client.model.BallRockModel;
import com.velmedor.cobblemonfury.entity.custom.BallStoneRock;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;

/**
 * Draws a BallStoneRock as the rock cube of BallRockModel, centred in its hitbox.
 */
public class BallRockRenderer extends EntityRenderer<BallStoneRock> {
    private static final ResourceLocation TEXTURE = ResourceLocation.parse("cobblemonfury:textures/entities/ball_stone_rock.png");

    private final BallRockModel<BallStoneRock> model;

    public BallRockRenderer(EntityRendererProvider.Context context) {
        super(context);
        this.model = new BallRockModel<>(context.bakeLayer(BallRockModel.LAYER_LOCATION));
    }

    @Override
    public void render(BallStoneRock entityIn, float entityYaw, float partialTicks, PoseStack poseStack, MultiBufferSource bufferIn, int packedLightIn) {
        // NoCull draws both sides of every face. Cutout drops see-through texels instead of
        // blending them.
        VertexConsumer vertexConsumer = bufferIn.getBuffer(RenderType.entityCutoutNoCull(TEXTURE));

        // The lift comes before the flip, so it is in world units and points up. Placed after the
        // flip, it would push the model down. A hitbox 1 block high puts the centre at 0.5.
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
        // lifted and flipped one.
        super.render(entityIn, entityYaw, partialTicks, poseStack, bufferIn, packedLightIn);
    }

    @Override
    public ResourceLocation getTextureLocation(BallStoneRock entity) {
        // This is the same texture as the buffer above; change both together.
        return TEXTURE;
    }
}
