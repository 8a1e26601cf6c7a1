// Stand-in for the Bukkit API's Damageable: only the members that Bow calls.
package org.bukkit.entity;

public interface Damageable extends Entity {
	double getHealth();
}
