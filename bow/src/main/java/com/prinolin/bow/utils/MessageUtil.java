package com.prinolin.bow.utils;

import net.minecraft.server.v1_8_R3.ChatComponentText;
import net.minecraft.server.v1_8_R3.PacketPlayOutChat;
import net.minecraft.server.v1_8_R3.PacketPlayOutTitle;
import net.minecraft.server.v1_8_R3.PacketPlayOutTitle.EnumTitleAction;
import net.minecraft.server.v1_8_R3.PlayerConnection;

import org.bukkit.ChatColor;
import org.bukkit.craftbukkit.v1_8_R3.entity.CraftPlayer;
import org.bukkit.entity.Player;

/**
 * Sends the action bar and the title, which the Bukkit API of 1.8.8 lacks, as the server's own
 * packets. Only v1_8_R3 has them: on v1_7_R4 the message type is turned into CHAT at start.
 */
public class MessageUtil
{
  private static final MessageUtil ins = new MessageUtil();
  
  public static MessageUtil get()
  {
    return ins;
  }
  
  public String Text(String textToTranslate)
  {
    return ChatColor.translateAlternateColorCodes('&', textToTranslate);
  }
  
  public void sendActionBar(Player p, String message)
  {
    // Chat type 2 is shown over the hotbar.
    connection(p).sendPacket(new PacketPlayOutChat(new ChatComponentText(message), (byte)2));
  }
  
  public void sendTitle(Player p, String title, String subtitle, int fadeIn, int stay, int fadeOut)
  {
    PlayerConnection connection = connection(p);
    connection.sendPacket(new PacketPlayOutTitle(fadeIn, stay, fadeOut));
    connection.sendPacket(new PacketPlayOutTitle(EnumTitleAction.TITLE, new ChatComponentText(Text(title))));
    connection.sendPacket(new PacketPlayOutTitle(EnumTitleAction.SUBTITLE, new ChatComponentText(Text(subtitle))));
  }
  
  static PlayerConnection connection(Player p)
  {
    return ((CraftPlayer)p).getHandle().playerConnection;
  }
}
