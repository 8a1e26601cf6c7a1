// Stand-in for the Bukkit API's World: only the members that Bow calls.
package org.bukkit;

import java.util.List;

import org.bukkit.entity.Player;

public interface World {
	List<Player> getPlayers();
}
