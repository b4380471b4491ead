// Plain stand-in for the host class of this name: only the members this mod and the stand-in host use.
package net.minecraftforge.common.capabilities;

public class Capability<T> {
	final String name;
	boolean registered;

	Capability(String name) {
		this.name = name;
	}

	public boolean isRegistered() {
		return registered;
	}
}
