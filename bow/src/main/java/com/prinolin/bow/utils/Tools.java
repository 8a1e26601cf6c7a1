/*
 * Wraps one player for sound playback and offers particle helpers. Two overloads delegate to
 * ParticleEffect by name, at the player's location raised one block or at a given location. The
 * material overload plays the block-break STEP_SOUND effect through the player's own playEffect,
 * which only that player sees.
 */
package com.prinolin.bow.utils;

import org.bukkit.Effect;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.entity.Player;

public class Tools
{
  private Player player;
  
  public Tools(Player p)
  {
    this.player = p;
  }
  
  public void playSound(Sound s)
  {
    this.player.playSound(this.player.getLocation(), s, 15.0F, 15.0F);
  }
  
  public void playParticle(Player p, String effect, float offSetX, float offSetY, float offSetZ, int speed, int amount, double range)
  {
    ParticleEffect.fromName(effect).display(offSetX, offSetY, offSetZ, speed, amount, p.getLocation().add(0.0D, 1.0D, 0.0D), range);
  }
  
  /**
   * Material.valueOf throws for a name that matches no material, and the effect appears 0.8 blocks
   * above the player's feet.
   */
  public void playParticle(Player p, String material)
  {
    p.playEffect(p.getLocation().add(0.0D, 0.8D, 0.0D), Effect.STEP_SOUND, Material.valueOf(material));
  }
  
  public void playParticle(Location loc, String effect, float offSetX, float offSetY, float offSetZ, int speed, int amount, double range)
  {
    ParticleEffect.fromName(effect).display(offSetX, offSetY, offSetZ, speed, amount, loc, range);
  }
}
