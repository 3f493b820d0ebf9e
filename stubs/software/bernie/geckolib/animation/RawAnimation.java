// Stand-in for GeckoLib's software.bernie.geckolib.animation.RawAnimation: a list of animation names.
package software.bernie.geckolib.animation;

import java.util.ArrayList;
import java.util.List;

public final class RawAnimation {
	private final List<String> stages = new ArrayList<>();

	private RawAnimation() { }

	public static RawAnimation begin() { return new RawAnimation(); }

	public RawAnimation thenPlay(String animationName) {
		// Stores the name only, without GeckoLib's loop type.
		stages.add(animationName);
		return this;
	}

	public List<String> getStages() { return stages; }
}
