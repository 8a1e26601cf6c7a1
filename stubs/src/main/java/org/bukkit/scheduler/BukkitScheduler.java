// Stand-in for the Bukkit API's BukkitScheduler: only the members that Bow calls.
package org.bukkit.scheduler;

import org.bukkit.plugin.Plugin;

public interface BukkitScheduler {
	BukkitTask runTaskLater(Plugin plugin, Runnable task, long delay);
}
