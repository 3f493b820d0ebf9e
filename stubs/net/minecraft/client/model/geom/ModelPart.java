// Stand-in for Minecraft's net.minecraft.client.model.geom.ModelPart: baked boxes and children;
// render draws nothing here.
package net.minecraft.client.model.geom;

import java.util.List;
import java.util.Map;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

public final class ModelPart {
	/** A baked box: texture offset, origin and size. */
	public record Cube(int u, int v, float x, float y, float z, float w, float h, float d) { }

	private final List<Cube> cubes;
	private final Map<String, ModelPart> children;
	public final PartPose pose;

	public ModelPart(List<Cube> cubes, Map<String, ModelPart> children, PartPose pose) {
		this.cubes = cubes;
		this.children = children;
		this.pose = pose;
	}

	public ModelPart getChild(String name) {
		ModelPart part = children.get(name);
		if (part == null) throw new java.util.NoSuchElementException("Can't find part " + name);
		return part;
	}

	public List<Cube> getCubes() { return cubes; }

	/**
	 * Draws nothing here; Minecraft's draws its cubes and children.
	 */
	public void render(PoseStack poseStack, VertexConsumer buffer, int packedLight, int packedOverlay, int color) {
	}
}
