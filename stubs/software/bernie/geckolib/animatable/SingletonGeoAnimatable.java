// Stand-in for GeckoLib's software.bernie.geckolib.animatable.SingletonGeoAnimatable.
package software.bernie.geckolib.animatable;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public interface SingletonGeoAnimatable extends GeoAnimatable {
	/** The animatables registered for syncing. */
	Set<GeoAnimatable> SYNCED = ConcurrentHashMap.newKeySet();

	static void registerSyncedAnimatable(GeoAnimatable animatable) { SYNCED.add(animatable); }
}
