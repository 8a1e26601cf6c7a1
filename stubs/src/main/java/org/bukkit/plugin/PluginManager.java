// Stand-in for the Bukkit API's PluginManager: only the members that Bow calls.
package org.bukkit.plugin;

import org.bukkit.event.Listener;

public interface PluginManager {
	void registerEvents(Listener listener, Plugin plugin);

	void disablePlugin(Plugin plugin);
}
