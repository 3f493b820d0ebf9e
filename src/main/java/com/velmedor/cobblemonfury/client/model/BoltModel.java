package com.velmedor.cobblemonfury.client.model;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.model.EntityModel;
import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.PartPose;
import net.minecraft.client.model.geom.builders.CubeListBuilder;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.client.model.geom.builders.PartDefinition;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;

/**
 * Two crossed upright quads, 16 wide and 32 high, on a 16 by 32 texture, so the bolt shows
 * from every side; each back face falls one texture width to the right, where the texture
 * repeats. Model Y points down: BoltRenderer turns it over, and it stands two blocks high from
 * the entity's feet.
 */
public class BoltModel<T extends Entity> extends EntityModel<T> {
    /**
     * This must be the same location the layer definition is registered under and the renderer
     * bakes from.
     */
    public static final ModelLayerLocation LAYER_LOCATION = new ModelLayerLocation(ResourceLocation.fromNamespaceAndPath("cobblemonfury", "bolt"), "main");
    private final ModelPart root;

    public BoltModel(ModelPart root) {
        this.root = root;
    }

    public static LayerDefinition createBodyLayer() {
        MeshDefinition meshdefinition = new MeshDefinition();
        PartDefinition partdefinition = meshdefinition.getRoot();

        // The first quad lies in the x-y plane and the second in the z-y plane, both centred on
        // the origin. -32 to 0 model units is two blocks of height. The front face of the first
        // quad maps U 0 to 16 and V 0 to 32.
        partdefinition.addOrReplaceChild("main", CubeListBuilder.create()
                .texOffs(0, 0).addBox(-8.0F, -32.0F, 0.0F, 16.0F, 32.0F, 0.0F)
                // Box UV starts the side faces one depth (16) below texOffs, so -16 maps them to V 0 to 32.
                .texOffs(0, -16).addBox(0.0F, -32.0F, -8.0F, 0.0F, 32.0F, 16.0F),
                PartPose.ZERO);

        // 16 by 32 is one face: 16 wide, one block, and 32 high, two blocks. The second face of
        // each quad lands at U 16 to 32, where the image repeats.
        return LayerDefinition.create(meshdefinition, 16, 32);
    }

    /**
     * Nothing changes per frame, so the pose stays as baked.
     */
    @Override
    public void setupAnim(T entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
        // No animation.
    }

    /**
     * This draws the whole part tree; color is the tint the renderer passes in.
     */
    @Override
    public void renderToBuffer(PoseStack poseStack, VertexConsumer vertexConsumer, int packedLight, int packedOverlay, int color) {
        root.render(poseStack, vertexConsumer, packedLight, packedOverlay, color);
    }
}
