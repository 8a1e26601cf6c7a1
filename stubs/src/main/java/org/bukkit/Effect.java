// Stand-in for the Bukkit API's Effect: only the constants that Bow uses.
package org.bukkit;

public enum Effect {
	STEP_SOUND
}
