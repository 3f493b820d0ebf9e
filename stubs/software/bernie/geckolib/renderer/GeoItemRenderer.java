// Stand-in for GeckoLib's software.bernie.geckolib.renderer.GeoItemRenderer: holds its model and
// layers; draws nothing here.
package software.bernie.geckolib.renderer;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.renderer.BlockEntityWithoutLevelRenderer;
import net.minecraft.world.item.Item;
import software.bernie.geckolib.animatable.GeoAnimatable;
import software.bernie.geckolib.model.GeoModel;
import software.bernie.geckolib.renderer.layer.GeoRenderLayer;

public class GeoItemRenderer<T extends Item & GeoAnimatable> extends BlockEntityWithoutLevelRenderer {
	protected final GeoModel<T> model;
	protected final List<GeoRenderLayer<T>> renderLayers = new ArrayList<>();

	public GeoItemRenderer(GeoModel<T> model) { this.model = model; }

	public GeoItemRenderer<T> addRenderLayer(GeoRenderLayer<T> layer) {
		renderLayers.add(layer);
		return this;
	}

}
