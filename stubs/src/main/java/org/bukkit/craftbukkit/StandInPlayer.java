// Stand-in for the Minecraft server, not part of the plug-in: shared by all versions.
package org.bukkit.craftbukkit;

import net.minecraft.server.StandInConnection;

import org.bukkit.entity.Player;

/**
 * An online player. Players start with no permission; op gives every one.
 */
public class StandInPlayer
  implements Player
{
  String name;
  boolean op;
  StandInConnection connection;
  
  @Override
  public String getName()
  {
    return this.name;
  }
  
  @Override
  public boolean hasPermission(String permission)
  {
    return this.op;
  }
  
  @Override
  public Player getPlayer()
  {
    return this;
  }
  
  public StandInConnection getHandle()
  {
    return this.connection;
  }
}
