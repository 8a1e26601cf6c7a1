/*
 * Bukkit plugin entry point that, on enable, publishes itself as a static instance, loads and
 * upgrades config.yml, and checks the server's CraftBukkit package version. The steps run in a
 * fixed order: ConfigPatcher runs before any value is read, loadNMS must run before checkConfig
 * because checkConfig queries the recorded version, and the damage listener is registered only
 * after both checks pass. An unsupported server version disables the plugin before the banner is
 * printed or the listener is registered.
 */
package com.prinolin.bow;

import com.prinolin.bow.events.onDamage;
import com.prinolin.bow.utils.ConfigPatcher;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;

public class Bow
  extends JavaPlugin
  implements Listener
{
  ConfigPatcher configPatcher = new ConfigPatcher(this);
  public String nms_version;
  
  /**
   * Takes the last segment of the server implementation's package name, e.g.
   * "org.bukkit.craftbukkit.v1_8_R3" yields "v1_8_R3".
   */
  public static String getNMSVersion()
  {
    String name = Bukkit.getServer().getClass().getPackage().getName();
    return name.substring(name.lastIndexOf('.') + 1);
  }
  
  /**
   * Turns '&' colour codes into Minecraft's section-sign codes, so "&aOK" becomes green "OK".
   */
  public String Text(String textToTranslate)
  {
    return ChatColor.translateAlternateColorCodes('&', textToTranslate);
  }
  
  public void onEnable()
  {
    // Set first so that get() already returns this instance for anything that runs later during
    // enable.
    ins = this;
    getConfig();
    // Merges the bundled defaults into the in-memory config, and saveDefaultConfig then writes the
    // bundled file only when none exists yet.
    getConfig().options().copyDefaults(true);
    saveDefaultConfig();
    this.configPatcher.checkConfigVersion(getConfig());
    loadNMS();
    // disablePlugin inside loadNMS does not end this method, so this return stops the rest of the
    // setup and the listener stays unregistered.
    if (!isEnabled()) {
      return;
    }
    checkConfig();
    Bukkit.getConsoleSender().sendMessage(Text("&7&m-------------------------------"));
    Bukkit.getConsoleSender().sendMessage(Text("&7Loading project..."));
    Bukkit.getConsoleSender().sendMessage(Text(" "));
    Bukkit.getConsoleSender().sendMessage(Text("&7Plugin: &a" + getDescription().getName()));
    Bukkit.getConsoleSender().sendMessage(Text("&7Version: &a" + getDescription().getVersion()));
    Bukkit.getConsoleSender().sendMessage(Text("&7Author: &a" + getDescription().getAuthors()));
    Bukkit.getConsoleSender().sendMessage(Text("&7&m-------------------------------"));
    getServer().getPluginManager().registerEvents(new onDamage(this), this);
  }
  
  /**
   * Only on a 1_7_R4 server are ACTIONBAR and TITLE rewritten to CHAT, case-insensitively, and
   * saved to disk. The local type keeps the old value, but onDamage rereads the setting on each
   * hit and so sees CHAT.
   */
  private void checkConfig()
  {
    String type = getConfig().getString("config.message-type");
    if (NMS.isVer(NMS.v1_7_R4)) {
      if (type.equalsIgnoreCase("ACTIONBAR"))
      {
        System.out.print("ERROR: A bad configuration has been detected, please configure the message TYPE");
        System.out.print("ERROR: Currently the TYPE is in: " + type);
        System.out.print("ERROR: The server is running version 1_7_R4, so it is not compatible.");
        System.out.print("ERROR: The TYPE has been modified to 'CHAT'.");
        getConfig().set("config.message-type", "CHAT");
        getConfig().options().copyDefaults(true);
        saveConfig();
      }
    }
    if (NMS.isVer(NMS.v1_7_R4)) {
      if (type.equalsIgnoreCase("TITLE"))
      {
        System.out.print("ERROR: A bad configuration has been detected, please configure the message TYPE");
        System.out.print("ERROR: Currently the TYPE is in: " + type);
        System.out.print("ERROR: The server is running version 1_7_R4, so it is not compatible.");
        System.out.print("ERROR: The TYPE has been modified to 'CHAT'.");
        getConfig().set("config.message-type", "CHAT");
        getConfig().options().copyDefaults(true);
        saveConfig();
      }
    }
  }
  
  /**
   * Accepts only the exact versions v1_7_R4 and v1_8_R3, ignoring case, and passes the matching
   * NMS constant to NMS.setVer. Any other version logs the supported list and disables the plugin.
   */
  private void loadNMS()
  {
    this.nms_version = getNMSVersion();
    if (this.nms_version.equalsIgnoreCase("v1_7_R4") || this.nms_version.equalsIgnoreCase("v1_8_R3"))
    {
      if (this.nms_version.equalsIgnoreCase("v1_7_R4"))
      {
        Bukkit.getConsoleSender().sendMessage("§aYour NMS is compatible!");
        Bukkit.getConsoleSender().sendMessage("§fNMS: §e" + this.nms_version);
        NMS.setVer(NMS.v1_7_R4);
      }
      if (this.nms_version.equalsIgnoreCase("v1_8_R3"))
      {
        Bukkit.getConsoleSender().sendMessage("§aYour NMS is compatible!");
        Bukkit.getConsoleSender().sendMessage("§fNMS: §e" + this.nms_version);
        NMS.setVer(NMS.v1_8_R3);
      }
    }
    else
    {
      Bukkit.getConsoleSender().sendMessage("§cYou are not running a compatible build of craftbukkit!");
      Bukkit.getConsoleSender().sendMessage("§cYour NMS version is: " + this.nms_version);
      Bukkit.getConsoleSender().sendMessage("§cThe compatible NMS versions are:");
      Bukkit.getConsoleSender().sendMessage("§a1_7_R4 §7(1.7.10), §a1_8_R3 §7(1.8.4-1.8.9)");
      Bukkit.getPluginManager().disablePlugin(this);
      return;
    }
  }
  
  public void onDisable() {}
  
  /**
   * Returns null until onEnable has run.
   */
  public static Bow get()
  {
    return ins;
  }
  
  private static Bow ins;
}
