// Stand-in for the Bukkit API's Entity: only the members that Bow calls.
package org.bukkit.entity;

import org.bukkit.Location;

public interface Entity {
	Location getLocation();
}
