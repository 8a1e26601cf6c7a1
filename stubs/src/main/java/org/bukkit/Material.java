// Stand-in for the Bukkit API's Material: only the constants that Bow uses.
package org.bukkit;

public enum Material {
	REDSTONE_BLOCK
}
