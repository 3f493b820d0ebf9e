// Stand-in for Minecraft's net.minecraft.core.RegistryAccess: the registries a level sees.
package net.minecraft.core;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceKey;

public class RegistryAccess {
	public static final RegistryAccess BUILT_IN = new RegistryAccess();

	@SuppressWarnings("unchecked")
	public <T> Registry<T> registryOrThrow(ResourceKey<? extends Registry<? extends T>> key) {
		Registry<T> registry = (Registry<T>) BuiltInRegistries.ALL.get(key);
		if (registry == null) throw new IllegalStateException("Missing registry " + key);
		return registry;
	}
}
