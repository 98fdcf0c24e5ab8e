// Stand-in for the Minecraft server: its package names the version.
package org.bukkit.craftbukkit.v1_16_R3;

public class CraftServer
  extends org.bukkit.craftbukkit.StandInServer
{
}
