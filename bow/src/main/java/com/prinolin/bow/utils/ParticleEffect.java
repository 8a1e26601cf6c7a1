package com.prinolin.bow.utils;

import net.minecraft.server.v1_8_R3.EnumParticle;
import net.minecraft.server.v1_8_R3.PacketPlayOutWorldParticles;

import org.bukkit.Location;
import org.bukkit.entity.Player;

/**
 * A particle of the 1.8.8 server, shown to the players near a location.
 */
public class ParticleEffect
{
  private final EnumParticle particle;
  
  private ParticleEffect(EnumParticle particle)
  {
    this.particle = particle;
  }
  
  /**
   * The particle named as in EnumParticle, e.g. "FLAME" or "heart".
   */
  public static ParticleEffect fromName(String name)
  {
    return new ParticleEffect(EnumParticle.valueOf(name.toUpperCase()));
  }
  
  public void display(float offSetX, float offSetY, float offSetZ, int speed, int amount, Location location, double range)
  {
    PacketPlayOutWorldParticles packet = new PacketPlayOutWorldParticles(this.particle, true, (float)location.getX(), (float)location.getY(), (float)location.getZ(), offSetX, offSetY, offSetZ, speed, amount);
    for (Player p : location.getWorld().getPlayers()) {
      if (p.getLocation().distance(location) <= range) {
        MessageUtil.connection(p).sendPacket(packet);
      }
    }
  }
}
