// Stand-in for the Minecraft server: its package names the version.
package org.bukkit.craftbukkit.v1_10_R1;

public class CraftServer
  extends org.bukkit.craftbukkit.StandInServer
{
}
