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
 * Flat 16 by 16 quad at mid-height of the one-block-high cut entity, 16 by 16 texture.
 * CutRenderer draws it without turning it over and widens it to two blocks.
 */
public class CutModel<T extends Entity> extends EntityModel<T> {
    /**
     * This must be the same location the layer definition is registered under and the renderer
     * bakes from.
     */
    public static final ModelLayerLocation LAYER_LOCATION = new ModelLayerLocation(ResourceLocation.fromNamespaceAndPath("cobblemonfury", "cut"), "main");
    private final ModelPart root;

    public CutModel(ModelPart root) {
        this.root = root;
    }

    /**
     * The quad spans -8 to 8, one block, at model y 8, which is half a block from the origin.
     */
    public static LayerDefinition createBodyLayer() {
        MeshDefinition meshdefinition = new MeshDefinition();
        PartDefinition partdefinition = meshdefinition.getRoot();

        // A box of no height: box UV maps its two faces one and two texture widths right of
        // texOffs, and entity textures repeat, so each face shows the whole image.
        partdefinition.addOrReplaceChild("main", CubeListBuilder.create()
                .texOffs(0, 0).addBox(-8.0F, 8.0F, -8.0F, 16.0F, 0.0F, 16.0F),
                PartPose.ZERO);

        // The 16 by 16 texture matches the 16 by 16 face one to one.
        return LayerDefinition.create(meshdefinition, 16, 16);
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
