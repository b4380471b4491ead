// Plain stand-in for the host class of this name: only the members this mod and the stand-in host use.
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;

/** Records each string drawn instead of rendering it. */
public class GuiGraphics {
	public record Text(String text, int x, int y, int colour) {
	}

	public final List<Text> drawn = new ArrayList<>();

	/**
	 * Shadow is ignored; the game's method returns an int.
	 */
	public void m_280056_(Font font, String text, int x, int y, int colour, boolean shadow) {
		drawn.add(new Text(text, x, y, colour));
	}
}
