/*
 * A static entity model: createBodyLayer describes one box, the constructor keeps the part baked
 * from it, and renderToBuffer draws that part with its zero pose each frame, since setupAnim does
 * nothing.
 */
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
 * Fist-sized box around the origin, 12 by 12 and 16 long, 64 by 32 texture.
 */
public class GloveModel<T extends Entity> extends EntityModel<T> {
    /**
     * Registering the part and baking it must use this same key, cobblemonfury:glove with the
     * layer main.
     */
    public static final ModelLayerLocation LAYER_LOCATION = new ModelLayerLocation(ResourceLocation.fromNamespaceAndPath("cobblemonfury", "glove"), "main");
    private final ModelPart root;

    public GloveModel(ModelPart root) {
        this.root = root;
    }

    public static LayerDefinition createBodyLayer() {
        MeshDefinition meshdefinition = new MeshDefinition();
        PartDefinition partdefinition = meshdefinition.getRoot();

        // The box spans -6 to 6 on X and Y and -8 to 8 on Z, so its 16-pixel length lies along the
        // model's Z axis.
        partdefinition.addOrReplaceChild("main", CubeListBuilder.create()
                .texOffs(0, 0).addBox(-6.0F, -6.0F, -8.0F, 12.0F, 12.0F, 16.0F),
                PartPose.ZERO);

        // Box UV for a 12 x 12 x 16 box needs 2 x (16 + 12) = 56 by 16 + 12 = 28 texels, which
        // fits inside the 64 by 32 texture with room to spare.
        return LayerDefinition.create(meshdefinition, 64, 32);
    }

    @Override
    public void setupAnim(T entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
        // No animation.
    }

    @Override
    public void renderToBuffer(PoseStack poseStack, VertexConsumer vertexConsumer, int packedLight, int packedOverlay, int color) {
        root.render(poseStack, vertexConsumer, packedLight, packedOverlay, color);
    }
}
