// Stand-in for Minecraft's net.minecraft.core.Holder: a reference to a registered value.
package net.minecraft.core;

import java.util.Optional;

import net.minecraft.resources.ResourceKey;

public interface Holder<T> {
	T value();

	default Optional<ResourceKey<T>> unwrapKey() { return Optional.empty(); }

	default boolean is(ResourceKey<T> key) { return unwrapKey().map(key::equals).orElse(false); }

	static <T> Holder<T> direct(T value) { return () -> value; }

	/** A holder bound to a registry entry. */
	record Reference<T>(ResourceKey<T> key, T value) implements Holder<T> {
		@Override
		public Optional<ResourceKey<T>> unwrapKey() { return Optional.of(key); }
	}
}
