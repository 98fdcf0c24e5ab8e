// Stand-in for the Minecraft server: a player.
package org.bukkit.craftbukkit.v1_11_R1.entity;

public class CraftPlayer
  extends org.bukkit.craftbukkit.StandInPlayer
{
}
