// Stand-in for the Bukkit server API: only what the plug-in calls.
package org.bukkit.entity;

import org.bukkit.command.CommandSender;

public interface Player
  extends HumanEntity, CommandSender
{
  Player getPlayer();
}
