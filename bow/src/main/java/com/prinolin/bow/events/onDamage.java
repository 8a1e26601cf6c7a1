/*
 * Bukkit listener that reacts when a player is hit by an arrow shot by another player. If the
 * victim holds the permission named in the config, it schedules a task two ticks later. That task
 * tells the shooter the victim's remaining health by chat, action bar or title, as
 * config.message-type selects, and can also show a block effect at the victim and play a sound to
 * the shooter. The type, toggles, sound name and permission are read when the hit happens. The
 * message texts and prefix are read when the task runs.
 */
package com.prinolin.bow.events;

import com.prinolin.bow.Bow;
import com.prinolin.bow.utils.MessageUtil;
import com.prinolin.bow.utils.Tools;

import java.text.DecimalFormat;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.entity.Arrow;
import org.bukkit.entity.Damageable;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageByEntityEvent;

public class onDamage
  implements Listener
{
  public onDamage(Bow plugin)
  {
    this.pl = plugin;
  }
  
  public String Text(String textToTranslate)
  {
    return ChatColor.translateAlternateColorCodes('&', textToTranslate);
  }
  
  /**
   * Three guards: the damager must be an arrow, its shooter must be a player, and the damaged
   * entity must be a player. Otherwise the method returns without doing anything.
   */
  @EventHandler
  public void executeEvent(EntityDamageByEntityEvent e)
  {
    if (!(e.getDamager() instanceof Arrow)) {
      return;
    }
    if (!(((Arrow)e.getDamager()).getShooter() instanceof Player)) {
      return;
    }
    if (!(e.getEntity() instanceof Player)) {
      return;
    }
    final Player p = (Player)e.getEntity();
    final Damageable pd = p;
    final Tools ptools = new Tools(p);
    final Player d = (Player)((Arrow)e.getDamager()).getShooter();
    final String type = this.pl.getConfig().getString("config.message-type");
    final boolean particleEnable = this.pl.getConfig().getBoolean("config.particle.enable");
    final boolean soundEnable = this.pl.getConfig().getBoolean("config.sounds.enable");
    final String sound = this.pl.getConfig().getString("config.sounds.type");
    final Tools dtools = new Tools(d);
    String perm = this.pl.getConfig().getString("config.custom-permission");
    // The permission is checked on the victim, not on the shooter.
    if (p.hasPermission(perm)) {
      // The two-tick delay lets getHealth read the health after the damage, which Bukkit applies
      // only after this event has been handled.
      this.pl.getServer().getScheduler().runTaskLater(this.pl, new Runnable()
      {
        public void run()
        {
          // Keeps at most one decimal and drops a trailing ".0", so 20.0 gives "20" and 13.37
          // gives "13.4".
          DecimalFormat dc = new DecimalFormat("#.#");
          double health = pd.getHealth();
          String vida = dc.format(health);
          String prefix = pl.getConfig().getString("prefix");
          // Fills each template with the victim's name, the formatted health and a heart symbol in
          // place of <PLAYER>, <HEALTH> and <HEART>.
          String golpeChat = pl.getConfig().getString("messages.onHit.chat").replace("<PLAYER>", p.getName()).replace("<HEALTH>", vida).replace("<HEART>", "❤");
          String golpeAction = pl.getConfig().getString("messages.onHit.actionbar").replace("<PLAYER>", p.getName()).replace("<HEALTH>", vida).replace("<HEART>", "❤");
          String golpeTitle = pl.getConfig().getString("messages.onHit.title.title").replace("<PLAYER>", p.getName()).replace("<HEALTH>", vida).replace("<HEART>", "❤");
          String golpeSubTitle = pl.getConfig().getString("messages.onHit.title.subtitle").replace("<PLAYER>", p.getName()).replace("<HEALTH>", vida).replace("<HEART>", "❤");
          if (type.equalsIgnoreCase("CHAT"))
          {
            d.sendMessage(Text(prefix + golpeChat));
          }
          else if (type.equalsIgnoreCase("ACTIONBAR"))
          {
            MessageUtil.get().sendActionBar(d, Text(golpeAction));
          }
          else if (type.equalsIgnoreCase("TITLE"))
          {
            MessageUtil.get().sendTitle(d, golpeTitle, golpeSubTitle, 20, 20, 20);
          }
          else
          {
            System.out.print("ERROR: A bad configuration has been detected, please configure the message TYPE");
            System.out.print("ERROR: Currently the TYPE is in: " + type);
            System.out.print("ERROR: These are the available TYPES: CHAT / ACTIONBAR / TITLE");
            System.out.print("ERROR: The message has been executed by CHAT to avoid errors.");
            d.sendMessage(Text(prefix + golpeChat));
          }
          if (particleEnable) {
            // The material is passed by name, and Tools turns it back into a Material for the
            // STEP_SOUND effect.
            ptools.playParticle(p, Material.REDSTONE_BLOCK.name());
          }
          if (soundEnable) {
            try
            {
              // Sound.valueOf throws for a name that does not match a constant, and the catch logs
              // it so the rest of the task is unaffected.
              dtools.playSound(Sound.valueOf(sound));
            }
            catch (Exception e)
            {
              System.out.print("ERROR: The sound could not be executed, because the " + sound + " sound does not exist.");
            }
          }
        }
      }, 2L);
    }
  }
  
  public Bow pl;
}
