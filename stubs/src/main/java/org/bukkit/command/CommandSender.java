// Stand-in for the Bukkit server API: only what the plug-in calls.
package org.bukkit.command;

public interface CommandSender
{
  String getName();
  
  boolean hasPermission(String permission);
}
