// Stand-in for Minecraft's net.minecraft.client.renderer.entity.EntityRendererProvider.
package net.minecraft.client.renderer.entity;

import java.util.function.Function;

import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.world.entity.Entity;

@FunctionalInterface
public interface EntityRendererProvider<T extends Entity> {
	EntityRenderer<T> create(Context context);

	/** What a renderer is built with: here, the baked model layers. */
	class Context {
		private final Function<ModelLayerLocation, ModelPart> layers;

		public Context(Function<ModelLayerLocation, ModelPart> layers) { this.layers = layers; }

		public ModelPart bakeLayer(ModelLayerLocation location) {
			ModelPart part = layers.apply(location);
			if (part == null) throw new IllegalArgumentException("No model for layer " + location);
			return part;
		}
	}
}
