// Stand-in for the Bukkit API's Arrow: only the members that Bow calls.
package org.bukkit.entity;

import org.bukkit.projectiles.ProjectileSource;

public interface Arrow extends Entity {
	ProjectileSource getShooter();
}
