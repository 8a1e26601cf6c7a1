// Stand-in for the Bukkit API's FileConfigurationOptions: only the members that Bow calls.
package org.bukkit.configuration.file;

public class FileConfigurationOptions {
	private boolean copyDefaults;

	FileConfigurationOptions() {
	}

	public boolean copyDefaults() {
		return copyDefaults;
	}

	public FileConfigurationOptions copyDefaults(boolean value) {
		copyDefaults = value;
		return this;
	}

	/** The stand-in writes no header comment, so there is none to copy. */
	public FileConfigurationOptions copyHeader(boolean value) {
		return this;
	}
}
