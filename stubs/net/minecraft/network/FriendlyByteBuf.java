// Plain stand-in for the host class of this name: only the members this mod and the stand-in host use.
package net.minecraft.network;

import io.netty.buffer.ByteBuf;

/**
 * Wraps ByteBuf; the game's class extends it.
 */
public class FriendlyByteBuf {
	private final ByteBuf source;

	public FriendlyByteBuf(ByteBuf source) {
		this.source = source;
	}

	public void writeByte(int value) {
		source.writeByte(value);
	}

	public byte readByte() {
		return source.readByte();
	}

	public void writeInt(int value) {
		source.writeInt(value);
	}

	public int readInt() {
		return source.readInt();
	}

	public void writeDouble(double value) {
		source.writeDouble(value);
	}

	public double readDouble() {
		return source.readDouble();
	}

	public void writeBoolean(boolean value) {
		source.writeBoolean(value);
	}

	public boolean readBoolean() {
		return source.readBoolean();
	}
}
