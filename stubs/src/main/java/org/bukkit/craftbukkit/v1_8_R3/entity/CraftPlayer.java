// Stand-in for the Minecraft server: a player.
package org.bukkit.craftbukkit.v1_8_R3.entity;

public class CraftPlayer
  extends org.bukkit.craftbukkit.StandInPlayer
{
}
