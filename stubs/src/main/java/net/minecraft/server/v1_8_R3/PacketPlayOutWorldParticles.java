// Stand-in for the 1.8.8 server's PacketPlayOutWorldParticles: particles at a point.
package net.minecraft.server.v1_8_R3;

public class PacketPlayOutWorldParticles implements Packet {
	private final String shown;

	/**
	 * Ignores far and data, which the real packet sends.
	 */
	public PacketPlayOutWorldParticles(EnumParticle particle, boolean far, float x, float y, float z, float offsetX,
			float offsetY, float offsetZ, float speed, int count, int... data) {
		shown = particle + " x" + count + " at " + x + "," + y + "," + z + " offset " + offsetX + "," + offsetY + ","
				+ offsetZ + " speed " + speed;
	}

	@Override
	public String toString() {
		return "PacketPlayOutWorldParticles " + shown;
	}
}
