// Stand-in for GeckoLib's software.bernie.geckolib.animation.AnimationState.
package software.bernie.geckolib.animation;

import software.bernie.geckolib.animatable.GeoAnimatable;

public class AnimationState<T extends GeoAnimatable> {
	private final T animatable;

	public AnimationState(T animatable) { this.animatable = animatable; }

}
