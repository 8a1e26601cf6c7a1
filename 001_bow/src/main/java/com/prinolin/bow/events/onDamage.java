/*
 * Tells a player who hits another player with an arrow how much health the victim has left. On
 * each matching damage event where the victim holds the configured permission, it reads the
 * message type and sound settings. It then schedules a task two ticks later that formats the
 * victim's health, fills the configured templates and sends them to the shooter by chat, action
 * bar or title. The task can also play a sound to the shooter. The type and sound settings are
 * captured when the event fires, while the prefix and templates are read when the task runs.
 */
package com.prinolin.bow.events;

import com.prinolin.bow.Bow;
import com.prinolin.bow.utils.MessageUtil;
import com.prinolin.bow.utils.Sounds;

import java.text.DecimalFormat;

import org.bukkit.ChatColor;
import org.bukkit.Sound;
import org.bukkit.entity.Arrow;
import org.bukkit.entity.Damageable;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageByEntityEvent;

public class onDamage implements Listener {
	
	/**
	 * Plugin whose config and scheduler every hit uses; set once by the constructor.
	 */
	public Bow pl;
	
    public onDamage(Bow plugin) {
    	pl=plugin;
	}    
    
    public String Text(String textToTranslate){

        return ChatColor.translateAlternateColorCodes('&', textToTranslate);

    }
	
	@EventHandler
	public void executeEvent(EntityDamageByEntityEvent e) {
		// All three must hold in turn: an arrow damager, a player shooter and a player victim; any
		// other hit is ignored.
		if(e.getDamager() instanceof Arrow) {
			if(((Arrow)e.getDamager()).getShooter() instanceof Player) {
				if(e.getEntity() instanceof Player) {
					final Player p = (Player) e.getEntity();
					final Damageable pd = (Damageable)e.getEntity();
					Player d = (Player) ((Arrow)e.getDamager()).getShooter();
					String type = pl.getConfig().getString("config.message-type");
					boolean soundEnable = pl.getConfig().getBoolean("config.sounds.enable");
					String sound = pl.getConfig().getString("config.sounds.type");
					Sounds s = new Sounds(d);
					String perm = pl.getConfig().getString("config.custom-permission");
					// The permission is checked on the player who was hit, not on the shooter.
					if(p.hasPermission(perm)) {
						// The 2-tick delay lets the event's damage be applied first, so getHealth
						// reports the health left after the hit.
						pl.getServer().getScheduler().runTaskLater(pl, new Runnable() {
							
							@Override
							public void run() {
								// At most one decimal place: 17.36 formats as "17.4" and 20.0 as
								// "20".
								DecimalFormat dc = new DecimalFormat("#.#");
								double health = pd.getHealth();
								String vida = dc.format(health);
								String prefix = pl.getConfig().getString("prefix");
								// In each template, <PLAYER> becomes the victim's name, <HEALTH>
								// the formatted health and <HEART> a heart symbol.
								String golpeChat = pl.getConfig().getString("messages.onHit.chat").replace("<PLAYER>", p.getName()).replace("<HEALTH>", vida).replace("<HEART>", "❤");
								String golpeAction = pl.getConfig().getString("messages.onHit.actionbar").replace("<PLAYER>", p.getName()).replace("<HEALTH>", vida).replace("<HEART>", "❤");
								String golpeTitle = pl.getConfig().getString("messages.onHit.title.title").replace("<PLAYER>", p.getName()).replace("<HEALTH>", vida).replace("<HEART>", "❤");
								String golpeSubTitle = pl.getConfig().getString("messages.onHit.title.subtitle").replace("<PLAYER>", p.getName()).replace("<HEALTH>", vida).replace("<HEART>", "❤");
								if(type.equalsIgnoreCase("CHAT")) {
									d.sendMessage(Text(prefix+golpeChat));
								}else
									if(type.equalsIgnoreCase("ACTIONBAR")) {
										MessageUtil.get().sendActionBar(d, Text(golpeAction));
									} else
										if(type.equalsIgnoreCase("TITLE")) {
											MessageUtil.get().sendTitle(d, golpeTitle, golpeSubTitle, 20, 20, 20);
										} else {
											// Any other type is logged and then falls back to
											// chat, so an unknown type still delivers the message.
											System.out.print("ERROR: A bad configuration has been detected, please configure the message TYPE");
											System.out.print("ERROR: Currently the TYPE is in: "+type);
											System.out.print("ERROR: These are the available TYPES: CHAT / ACTIONBAR / TITLE");
											System.out.print("ERROR: The message has been executed by CHAT to avoid errors.");
											d.sendMessage(Text(prefix+golpeChat));
										}
								if(soundEnable) {
									// Sound.valueOf throws for a name that is not in the server's
									// Sound enum. The catch only logs it, and by then the hit
									// message has already been sent.
									try {
										s.playSound(Sound.valueOf(sound));
									} catch(Exception e) {
										System.out.print("ERROR: The sound could not be executed, because the "+sound+ " sound does not exist.");
									}
								}
							}
						}, 2);
						
					}
				}
			}
		}
	}

}
