// Plain stand-in for the host class of this name: only the members this mod and the stand-in host use.
package net.minecraftforge.eventbus.api;

public enum EventPriority {
	HIGHEST, HIGH, NORMAL, LOW, LOWEST
}
