// Stand-in for the 1.8.8 server's EnumParticle: a few of its particles.
package net.minecraft.server.v1_8_R3;

public enum EnumParticle {
	FLAME, HEART, REDSTONE, CRIT
}
