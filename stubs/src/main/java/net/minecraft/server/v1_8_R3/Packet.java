// Stand-in for the 1.8.8 server's Packet: something sent to a player's client.
package net.minecraft.server.v1_8_R3;

public interface Packet {
}
