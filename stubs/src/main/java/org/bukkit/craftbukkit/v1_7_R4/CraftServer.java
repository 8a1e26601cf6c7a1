// Stand-in for the server of build v1_7_R4: the plain stand-in server, in that build's package.
package org.bukkit.craftbukkit.v1_7_R4;

public class CraftServer extends org.bukkit.craftbukkit.v1_8_R3.CraftServer {
}
