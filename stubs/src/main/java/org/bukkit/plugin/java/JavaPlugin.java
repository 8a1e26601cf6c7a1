// Stand-in for the Bukkit API's JavaPlugin: a plug-in's base class, with its config.yml.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;

import org.bukkit.Server;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginDescriptionFile;

public abstract class JavaPlugin implements Plugin {
	private Server server;
	private PluginDescriptionFile description;
	private File configFile;
	private ClassLoader loader;
	private FileConfiguration config;
	private boolean enabled;

	/** Called by the server before it enables the plug-in. */
	public final void init(Server server, PluginDescriptionFile description, File dataFolder, ClassLoader loader) {
		this.server = server;
		this.description = description;
		this.configFile = new File(dataFolder, "config.yml");
		this.loader = loader;
	}

	public final Server getServer() {
		return server;
	}

	public final PluginDescriptionFile getDescription() {
		return description;
	}

	public final boolean isEnabled() {
		return enabled;
	}

	/** Marks the plug-in enabled or disabled, then calls onEnable or onDisable. */
	public final void setEnabled(boolean enabled) {
		if (this.enabled != enabled) {
			this.enabled = enabled;
			if (enabled) {
				onEnable();
			} else {
				onDisable();
			}
		}
	}

	public void onEnable() {
	}

	public void onDisable() {
	}

	/** Loads the data folder's config.yml once, with the jar's config.yml as its defaults. */
	public FileConfiguration getConfig() {
		if (config == null) {
			try {
				config = FileConfiguration.load(configFile.exists() ? Files.newInputStream(configFile.toPath()) : null);
				config.setDefaults(FileConfiguration.load(loader.getResourceAsStream("config.yml")));
			} catch (IOException e) {
				throw new IllegalStateException(e);
			}
		}
		return config;
	}

	public void saveConfig() {
		try {
			getConfig().save(configFile);
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
	}

	/** Writes the jar's config.yml where the data folder has none. */
	public void saveDefaultConfig() {
		if (!configFile.exists()) {
			try (InputStream in = loader.getResourceAsStream("config.yml")) {
				configFile.getParentFile().mkdirs();
				Files.copy(in, configFile.toPath());
			} catch (IOException e) {
				throw new IllegalStateException(e);
			}
		}
	}
}
