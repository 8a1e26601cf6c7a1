// Stand-in for the Bukkit API's Location: only the members that Bow calls.
package org.bukkit;

public class Location {
	private final World world;
	private double x;
	private double y;
	private double z;

	public Location(World world, double x, double y, double z) {
		this.world = world;
		this.x = x;
		this.y = y;
		this.z = z;
	}

	public World getWorld() {
		return world;
	}

	public double getX() {
		return x;
	}

	public double getY() {
		return y;
	}

	public double getZ() {
		return z;
	}

	public Location add(double x, double y, double z) {
		this.x += x;
		this.y += y;
		this.z += z;
		return this;
	}

	/**
	 * Unlike Bukkit, which throws when the worlds differ, this ignores world.
	 */
	public double distance(Location o) {
		return Math.sqrt((x - o.x) * (x - o.x) + (y - o.y) * (y - o.y) + (z - o.z) * (z - o.z));
	}

	@Override
	public String toString() {
		return x + "," + y + "," + z;
	}
}
