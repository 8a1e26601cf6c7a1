// Stand-in for the Bukkit API's CommandSender: only the members that Bow calls.
package org.bukkit.command;

public interface CommandSender {
	void sendMessage(String message);
}
