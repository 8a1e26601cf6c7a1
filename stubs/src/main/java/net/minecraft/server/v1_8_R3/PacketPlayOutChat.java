// Stand-in for the 1.8.8 server's PacketPlayOutChat: a chat line, or with type 2 the action bar.
package net.minecraft.server.v1_8_R3;

public class PacketPlayOutChat implements Packet {
	private final IChatBaseComponent text;
	private final byte type;

	public PacketPlayOutChat(IChatBaseComponent text, byte type) {
		this.text = text;
		this.type = type;
	}

	@Override
	public String toString() {
		return "PacketPlayOutChat type " + type + ": " + text;
	}
}
