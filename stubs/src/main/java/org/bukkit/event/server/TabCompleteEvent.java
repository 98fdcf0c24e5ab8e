// Stand-in for the Bukkit server API: only what the plug-in calls.
package org.bukkit.event.server;

import java.util.List;

import org.bukkit.command.CommandSender;

public class TabCompleteEvent
{
  private final CommandSender sender;
  private final String buffer;
  private List<String> completions;
  
  public TabCompleteEvent(CommandSender sender, String buffer, List<String> completions)
  {
    this.sender = sender;
    this.buffer = buffer;
    this.completions = completions;
  }
  
  public CommandSender getSender()
  {
    return this.sender;
  }
  
  public String getBuffer()
  {
    return this.buffer;
  }
  
  public List<String> getCompletions()
  {
    return this.completions;
  }
  
  /**
   * Unlike Bukkit, which rejects null, this stub accepts a null list.
   */
  public void setCompletions(List<String> completions)
  {
    this.completions = completions;
  }
}
