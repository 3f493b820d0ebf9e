// Stand-in for Minecraft's net.minecraft.network.chat.Component: plain text or a translation key
// (shown as the key, with no language files).
package net.minecraft.network.chat;

public record Component(String text) {
	public static Component literal(String text) { return new Component(text); }

	public static Component translatable(String key) { return new Component(key); }

	public static Component empty() { return new Component(""); }

	public String getString() { return text; }

	@Override
	public String toString() { return text; }
}
