/*
 * Upgrades config.yml to version 1.1 when its config-version is lower, and a missing key reads as
 * 0.0. The upgrade sets the version, adds config.particle.enable as true only when it is absent so
 * existing choices are kept, and saves through the plugin. A file already at 1.1 or higher is left
 * untouched.
 */
package com.prinolin.bow.utils;

import com.prinolin.bow.Bow;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.configuration.file.FileConfiguration;

public class ConfigPatcher
{
  private final Bow core;
  
  public ConfigPatcher(Bow core)
  {
    this.core = core;
  }
  
  public String Text(String textToTranslate)
  {
    return ChatColor.translateAlternateColorCodes('&', textToTranslate);
  }
  
  public void checkConfigVersion(FileConfiguration config)
  {
    Bukkit.getConsoleSender().sendMessage(Text("&7Checking 'config.yml' file..."));
    if (config.getDouble("config-version") < 1.1) {
      patchMainConfig(config);
    } else {
      Bukkit.getConsoleSender().sendMessage(Text("&7Finish checking... versión is: " + config.getDouble("config-version")));
    }
  }
  
  private void patchMainConfig(FileConfiguration config)
  {
    Bukkit.getConsoleSender().sendMessage(Text("&7New 'config.yml' version detected..."));
    Bukkit.getConsoleSender().sendMessage(Text("&7Updating file..."));
    config.set("config-version", 1.1D);
    if (!config.isSet("config.particle.enable")) {
      config.set("config.particle.enable", true);
    }
    config.options().copyHeader(true);
    this.core.saveConfig();
  }
}
