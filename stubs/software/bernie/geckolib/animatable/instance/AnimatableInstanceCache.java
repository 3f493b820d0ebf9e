// Stand-in for GeckoLib's software.bernie.geckolib.animatable.instance.AnimatableInstanceCache:
// keeps the animations triggered per instance.
package software.bernie.geckolib.animatable.instance;

import java.util.ArrayList;
import java.util.List;

import software.bernie.geckolib.animatable.GeoAnimatable;

public abstract class AnimatableInstanceCache {
	/** An animation a controller was told to play for one instance. */
	public record Trigger(long instanceId, String controller, String animation) { }

	protected final GeoAnimatable animatable;
	private final List<Trigger> triggers = new ArrayList<>();

	protected AnimatableInstanceCache(GeoAnimatable animatable) { this.animatable = animatable; }

	public void triggered(long instanceId, String controller, String animation) { triggers.add(new Trigger(instanceId, controller, animation)); }

	public List<Trigger> getTriggers() { return triggers; }
}
