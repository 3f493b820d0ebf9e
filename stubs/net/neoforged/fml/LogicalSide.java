// Stand-in for FML's net.neoforged.fml.LogicalSide.
package net.neoforged.fml;

public enum LogicalSide {
	CLIENT, SERVER;

	public boolean isServer() { return this == SERVER; }

	public boolean isClient() { return this == CLIENT; }
}
