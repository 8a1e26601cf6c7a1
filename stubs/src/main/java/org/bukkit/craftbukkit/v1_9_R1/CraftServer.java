// Stand-in for the server of build v1_9_R1: the plain stand-in server, in that build's package.
package org.bukkit.craftbukkit.v1_9_R1;

public class CraftServer extends org.bukkit.craftbukkit.v1_8_R3.CraftServer {
}
