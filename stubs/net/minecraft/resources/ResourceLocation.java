// Stand-in for Minecraft's net.minecraft.resources.ResourceLocation: a namespace:path id.
package net.minecraft.resources;

public record ResourceLocation(String namespace, String path) implements Comparable<ResourceLocation> {
	public static ResourceLocation parse(String id) {
		int i = id.indexOf(':');
		return i < 0 ? withDefaultNamespace(id) : new ResourceLocation(id.substring(0, i), id.substring(i + 1));
	}

	public static ResourceLocation fromNamespaceAndPath(String namespace, String path) {
		return new ResourceLocation(namespace, path);
	}

	public static ResourceLocation withDefaultNamespace(String path) {
		return new ResourceLocation("minecraft", path);
	}

	public String getNamespace() { return namespace; }
	public String getPath() { return path; }

	@Override
	public String toString() { return namespace + ":" + path; }

	/**
	 * Compares the whole namespace:path text, while Minecraft compares paths first, then
	 * namespaces.
	 */
	@Override
	public int compareTo(ResourceLocation o) { return toString().compareTo(o.toString()); }
}
