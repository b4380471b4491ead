// Plain stand-in for the host class of this name: only the members this mod and the stand-in host use.
package net.minecraft.core;

public enum Direction {
	DOWN, UP, NORTH, SOUTH, WEST, EAST
}
