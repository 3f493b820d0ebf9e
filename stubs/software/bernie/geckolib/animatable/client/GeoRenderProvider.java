// Stand-in for GeckoLib's software.bernie.geckolib.animatable.client.GeoRenderProvider.
package software.bernie.geckolib.animatable.client;

import net.minecraft.client.renderer.BlockEntityWithoutLevelRenderer;

public interface GeoRenderProvider {
	default BlockEntityWithoutLevelRenderer getGeoItemRenderer() { return null; }
}
