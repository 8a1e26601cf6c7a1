// Stand-in for the 1.8.8 server's PlayerConnection: prints each packet that the player is sent.
package net.minecraft.server.v1_8_R3;

public class PlayerConnection {
	private final String name;

	public PlayerConnection(String name) {
		this.name = name;
	}

	public void sendPacket(Packet packet) {
		System.out.println("[" + name + "] packet: " + packet);
	}
}
