// Stand-in for the 1.8.8 server's CraftPlayer: a player that prints what it gets.
package org.bukkit.craftbukkit.v1_8_R3.entity;

import java.util.HashSet;
import java.util.Set;

import net.minecraft.server.v1_8_R3.EntityPlayer;

import org.bukkit.Effect;
import org.bukkit.Location;
import org.bukkit.Sound;
import org.bukkit.World;
import org.bukkit.entity.Player;

public class CraftPlayer implements Player {
	private final String name;
	private final World world;
	private final double x;
	private final EntityPlayer handle;
	/** Set by the server: the health, and the permissions that the player holds. */
	public double health = 20;
	public Set<String> permissions = new HashSet<String>();

	public CraftPlayer(String name, World world, double x) {
		this.name = name;
		this.world = world;
		this.x = x;
		this.handle = new EntityPlayer(name);
	}

	public EntityPlayer getHandle() {
		return handle;
	}

	public String getName() {
		return name;
	}

	public double getHealth() {
		return health;
	}

	/**
	 * The height and z are fixed here, unlike a real player's.
	 */
	public Location getLocation() {
		return new Location(world, x, 64, 0);
	}

	/**
	 * Only the set counts; Bukkit also weighs operator status and permission defaults.
	 */
	public boolean hasPermission(String name) {
		return permissions.contains(name);
	}

	public void sendMessage(String message) {
		System.out.println("[" + name + "] chat: " + message);
	}

	public void playSound(Location location, Sound sound, float volume, float pitch) {
		System.out.println("[" + name + "] sound: " + sound + " volume " + volume + " pitch " + pitch);
	}

	public <T> void playEffect(Location loc, Effect effect, T data) {
		System.out.println("[" + name + "] effect: " + effect + " " + data + " at " + loc);
	}
}
