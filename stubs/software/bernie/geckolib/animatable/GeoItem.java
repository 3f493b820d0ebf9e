// Stand-in for GeckoLib's software.bernie.geckolib.animatable.GeoItem: an animated item; triggered
// animations are kept, by stack id, in the item's instance cache.
package software.bernie.geckolib.animatable;

import java.util.concurrent.atomic.AtomicLong;
import java.util.function.Consumer;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.ItemStack;
import software.bernie.geckolib.animatable.client.GeoRenderProvider;

public interface GeoItem extends SingletonGeoAnimatable {
	/** The ids handed out to stacks, in the order asked. */
	AtomicLong NEXT_ID = new AtomicLong();
	java.util.Map<ItemStack, Long> STACK_IDS = new java.util.WeakHashMap<>();

	/** The id of this stack's animation instance, assigned on first ask. */
	static long getOrAssignId(ItemStack stack, ServerLevel level) {
		// The level is ignored here, while GeckoLib stores the id on the stack itself.
		synchronized (STACK_IDS) {
			return STACK_IDS.computeIfAbsent(stack, s -> NEXT_ID.incrementAndGet());
		}
	}

	default void createGeoRenderer(Consumer<GeoRenderProvider> consumer) {
	}

	default <D> void triggerAnim(Entity relatedEntity, long instanceId, String controllerName, String animName) {
		getAnimatableInstanceCache().triggered(instanceId, controllerName, animName);
	}
}
