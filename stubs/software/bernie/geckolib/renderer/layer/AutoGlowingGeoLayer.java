// Stand-in for GeckoLib's software.bernie.geckolib.renderer.layer.AutoGlowingGeoLayer.
package software.bernie.geckolib.renderer.layer;

import software.bernie.geckolib.animatable.GeoAnimatable;

public class AutoGlowingGeoLayer<T extends GeoAnimatable> extends GeoRenderLayer<T> {
	public AutoGlowingGeoLayer(Object renderer) { super(renderer); }
}
