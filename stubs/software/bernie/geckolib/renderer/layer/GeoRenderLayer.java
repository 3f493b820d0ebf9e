// Stand-in for GeckoLib's software.bernie.geckolib.renderer.layer.GeoRenderLayer.
package software.bernie.geckolib.renderer.layer;

import software.bernie.geckolib.animatable.GeoAnimatable;

public abstract class GeoRenderLayer<T extends GeoAnimatable> {
	protected final Object renderer;

	protected GeoRenderLayer(Object renderer) { this.renderer = renderer; }
}
