// Stand-in for NeoForge's net.neoforged.neoforge.registries.DeferredHolder: filled on registration.
package net.neoforged.neoforge.registries;

import java.util.Optional;
import java.util.function.Supplier;

import net.minecraft.core.Holder;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public class DeferredHolder<R, T extends R> implements Holder<R>, Supplier<T> {
	private final ResourceKey<R> key;
	private T value;

	protected DeferredHolder(ResourceKey<R> key) { this.key = key; }

	void bind(T value) { this.value = value; }

	@Override
	public T get() {
		if (value == null) throw new NullPointerException("Registry object not present: " + key.location());
		return value;
	}

	@Override
	public R value() { return get(); }

	public ResourceLocation getId() { return key.location(); }

	public ResourceKey<R> getKey() { return key; }

	@Override
	public Optional<ResourceKey<R>> unwrapKey() { return Optional.of(key); }
}
