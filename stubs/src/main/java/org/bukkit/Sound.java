// Stand-in for the Bukkit API's Sound: a few of the 1.8 names.
package org.bukkit;

public enum Sound {
	ORB_PICKUP, NOTE_PLING, LEVEL_UP
}
