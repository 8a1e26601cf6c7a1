// Stand-in for the 1.8.8 server's PacketPlayOutTitle: a title, a subtitle or their times.
package net.minecraft.server.v1_8_R3;

public class PacketPlayOutTitle implements Packet {
	/**
	 * The server's enum also has CLEAR and RESET, which this stub lacks.
	 */
	public enum EnumTitleAction {
		TITLE, SUBTITLE, TIMES
	}

	private final EnumTitleAction action;
	private final IChatBaseComponent text;
	private final String times;

	public PacketPlayOutTitle(EnumTitleAction action, IChatBaseComponent text) {
		this.action = action;
		this.text = text;
		this.times = null;
	}

	public PacketPlayOutTitle(int fadeIn, int stay, int fadeOut) {
		this.action = EnumTitleAction.TIMES;
		this.text = null;
		this.times = "fade in " + fadeIn + ", stay " + stay + ", fade out " + fadeOut;
	}

	@Override
	public String toString() {
		return "PacketPlayOutTitle " + action + ": " + (text != null ? text : times);
	}
}
