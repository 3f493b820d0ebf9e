// Stand-in for Minecraft's net.minecraft.core.Registry: ids to values, both ways, in order.
package net.minecraft.core;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public class Registry<T> implements Iterable<T> {
	private final ResourceKey<? extends Registry<T>> key;
	private final Map<ResourceLocation, T> byId = new LinkedHashMap<>();
	private final Map<T, ResourceLocation> byValue = new LinkedHashMap<>();

	public Registry(ResourceKey<? extends Registry<T>> key) { this.key = key; }

	public ResourceKey<? extends Registry<T>> key() { return key; }

	/**
	 * Only duplicate ids are checked here; Minecraft also rejects a repeated value and any
	 * register after the registry is frozen.
	 */
	public <V extends T> V register(ResourceLocation id, V value) {
		if (byId.containsKey(id)) throw new IllegalStateException("Duplicate id " + id + " in " + key.location());
		byId.put(id, value);
		byValue.put(value, id);
		return value;
	}

	public static <V, U extends V> U register(Registry<V> registry, String id, U value) {
		return registry.register(ResourceLocation.parse(id), value);
	}

	public T get(ResourceLocation id) { return byId.get(id); }
	public T get(ResourceKey<T> key) { return byId.get(key.location()); }
	public ResourceLocation getKey(T value) { return byValue.get(value); }
	public boolean containsKey(ResourceLocation id) { return byId.containsKey(id); }
	public Set<ResourceLocation> keySet() { return byId.keySet(); }
	public Collection<T> values() { return byId.values(); }

	public Holder.Reference<T> getHolderOrThrow(ResourceKey<T> k) {
		T value = byId.get(k.location());
		if (value == null) throw new IllegalStateException("Missing key in " + key.location() + ": " + k.location());
		return new Holder.Reference<>(k, value);
	}

	public Holder<T> wrapAsHolder(T value) {
		ResourceLocation id = byValue.get(value);
		return id == null ? Holder.direct(value) : new Holder.Reference<>(ResourceKey.create(key, id), value);
	}

	@Override
	public java.util.Iterator<T> iterator() { return byId.values().iterator(); }
}
