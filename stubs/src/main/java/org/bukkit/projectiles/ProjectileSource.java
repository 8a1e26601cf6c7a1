// Stand-in for the Bukkit API's ProjectileSource: what shot a projectile.
package org.bukkit.projectiles;

public interface ProjectileSource {
}
