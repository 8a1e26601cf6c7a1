/*
 * Plugin entry point: on enable it sets up the config, reads the server's CraftBukkit package
 * version, and disables itself unless that version is v1_7_R4 or v1_8_R3. For a supported version
 * it records the match in NMS. On v1_7_R4 it then rewrites an ACTIONBAR or TITLE message type to
 * CHAT. Finally it prints a banner and registers the arrow-hit listener. The static instance set
 * at the start of onEnable is what get() returns, so get() gives null before enabling.
 */
package com.prinolin.bow;

import com.prinolin.bow.events.onDamage;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;

public class Bow extends JavaPlugin implements Listener{
	
	public String nms_version;
	
	private static Bow ins;
	
    /**
     * Takes the last dot-separated segment of the server implementation's package name; a package
     * ending in ".v1_8_R3" yields "v1_8_R3".
     */
    public static String getNMSVersion() {
        String packageName = Bukkit.getServer().getClass().getPackage().getName();
        return packageName.substring(packageName.lastIndexOf('.') + 1);
    }
    /**
     * Turns '&' colour codes into section-sign codes, so "&aHi" becomes a green "Hi".
     */
    public String Text(String textToTranslate){

        return ChatColor.translateAlternateColorCodes('&', textToTranslate);

    }
	
	public void onEnable() {	
		// Set first so get() returns this instance for anything called later during enabling.
		ins=this;
		getConfig();
		// copyDefaults lets bundled default keys fill gaps in the loaded config, and
		// saveDefaultConfig writes the bundled config.yml only when none exists on disk.
		getConfig().options().copyDefaults(true);
		saveDefaultConfig();
		loadNMS();
		// loadNMS disables the plugin on an unsupported version; returning here keeps checkConfig
		// and listener registration from running afterwards.
		if(!isEnabled()) {
			return;
		}
		checkConfig();
		Bukkit.getConsoleSender().sendMessage(Text("&7&m-------------------------------"));
        Bukkit.getConsoleSender().sendMessage(Text("&7Loading project..."));
        Bukkit.getConsoleSender().sendMessage(Text(" "));
        Bukkit.getConsoleSender().sendMessage(Text("&7Plugin: &a"+ this.getDescription().getName()));
        Bukkit.getConsoleSender().sendMessage(Text("&7Version: &a"+ this.getDescription().getVersion()));
        Bukkit.getConsoleSender().sendMessage(Text("&7Author: &a"+ this.getDescription().getAuthors()));
        Bukkit.getConsoleSender().sendMessage(Text("&7&m-------------------------------"));
		getServer().getPluginManager().registerEvents(new onDamage(this), this);
	}
	
	public void onDisable() {
		
	}
	
	@SuppressWarnings("unused")
	private void checkConfig() {
		String type = getConfig().getString("config.message-type");
		if(NMS.isVer(NMS.v1_7_R4)) {
			if(type.equalsIgnoreCase("ACTIONBAR")) {
				System.out.print("ERROR: A bad configuration has been detected, please configure the message TYPE");
				System.out.print("ERROR: Currently the TYPE is in: "+type);
				System.out.print("ERROR: The server is running version 1_7_R4, so it is not compatible.");
				System.out.print("ERROR: The TYPE has been modified to 'CHAT'.");
				getConfig().set("config.message-type", "CHAT");
				getConfig().options().copyDefaults(true);
				saveConfig();
			}
			if(type.equalsIgnoreCase("TITLE")) {
				System.out.print("ERROR: A bad configuration has been detected, please configure the message TYPE");
				System.out.print("ERROR: Currently the TYPE is in: "+type);
				System.out.print("ERROR: The server is running version 1_7_R4, so it is not compatible.");
				System.out.print("ERROR: The TYPE has been modified to 'CHAT'.");
				getConfig().set("config.message-type", "CHAT");
				getConfig().options().copyDefaults(true);
				saveConfig();
			}
		}
	}
	private void loadNMS() {
		// The comparison ignores case; any other version disables the plugin and leaves NMS's
		// current version unset.
		nms_version = getNMSVersion();
	    if (!nms_version.equalsIgnoreCase("v1_7_R4")
	        && !nms_version.equalsIgnoreCase("v1_8_R3")) {
	        Bukkit.getConsoleSender().sendMessage("§cYou are not running a compatible build of craftbukkit!");
	        Bukkit.getConsoleSender().sendMessage("§cYour NMS version is: " + nms_version);
	        Bukkit.getConsoleSender().sendMessage("§cThe compatible NMS versions are:");
	        Bukkit.getConsoleSender().sendMessage("§a1_7_R4 §7(1.7.10), §a1_8_R3 §7(1.8.4-1.8.9)");
	        Bukkit.getPluginManager().disablePlugin(this);
	        return;
	    } else {
	        if (nms_version.equalsIgnoreCase("v1_7_R4")) {
	            Bukkit.getConsoleSender().sendMessage("§aYour NMS is compatible!");
	            Bukkit.getConsoleSender().sendMessage("§fNMS: §e" + nms_version);
	            NMS.setVer(NMS.v1_7_R4);
	        }
	        if (nms_version.equalsIgnoreCase("v1_8_R3")) {
	            Bukkit.getConsoleSender().sendMessage("§aYour NMS is compatible!");
	            Bukkit.getConsoleSender().sendMessage("§fNMS: §e" + nms_version);
	            NMS.setVer(NMS.v1_8_R3);
	        }
	    }
	}

	
	public static Bow get() {
		return ins;
	}

}
