// Plain stand-in for the host class of this name: only the members this mod and the stand-in host use.
package com.mojang.blaze3d.platform;

public class Window {
	private final int width;
	private final int height;

	public Window(int width, int height) {
		this.width = width;
		this.height = height;
	}

	public int m_85445_() {
		return width;
	}

	public int m_85446_() {
		return height;
	}
}
