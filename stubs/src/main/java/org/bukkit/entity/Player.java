// Stand-in for the Bukkit API's Player: only the members that Bow calls.
package org.bukkit.entity;

import org.bukkit.Effect;
import org.bukkit.Location;
import org.bukkit.Sound;
import org.bukkit.command.CommandSender;
import org.bukkit.projectiles.ProjectileSource;

public interface Player extends Damageable, ProjectileSource, CommandSender {
	String getName();

	boolean hasPermission(String name);

	void playSound(Location location, Sound sound, float volume, float pitch);

	<T> void playEffect(Location loc, Effect effect, T data);
}
