// Stand-in for Minecraft's net.minecraft.world.level.block.state.StateDefinition: the properties
// of a block and one shared state per combination of values.
package net.minecraft.world.level.block.state;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.properties.Property;

public class StateDefinition<O, S> {
	private final Block owner;
	private final List<Property<?>> properties;
	private final Map<Map<String, Comparable<?>>, BlockState> states = new HashMap<>();

	private StateDefinition(Block owner, List<Property<?>> properties) {
		this.owner = owner;
		this.properties = properties;
	}

	@SuppressWarnings("unchecked")
	public S any() {
		Map<String, Comparable<?>> values = new TreeMap<>();
		for (Property<?> p : properties) values.put(p.getName(), p.getPossibleValues().iterator().next());
		return (S) stateOf(values);
	}

	@SuppressWarnings("unchecked")
	BlockState stateOf(Map<String, Comparable<?>> values) {
		// States are made on first request here; the game builds every combination up front.
		return states.computeIfAbsent(values, v -> new BlockState(owner, (StateDefinition<Block, BlockState>) this, v));
	}

	public Property<?> getProperty(String name) {
		for (Property<?> p : properties) if (p.getName().equals(name)) return p;
		return null;
	}

	/** Collects the properties a block declares. */
	public static class Builder<O, S> {
		private final Block owner;
		private final List<Property<?>> properties = new ArrayList<>();

		public Builder(Block owner) { this.owner = owner; }

		/**
		 * No check for repeated names here; the game throws on a duplicate property.
		 */
		public Builder<O, S> add(Property<?>... props) {
			properties.addAll(List.of(props));
			return this;
		}

		public StateDefinition<O, S> create() { return new StateDefinition<>(owner, properties); }
	}
}
