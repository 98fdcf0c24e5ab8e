package me.Entity303.AntiPluginLookUp.Main;

import java.util.ArrayList;
import java.util.List;

import me.Entity303.AntiPluginLookUp.WhitelistedCommands.WhitelistedCommand;

import org.bukkit.entity.Player;

/**
 * Looks up the whitelist, and on 1.8 to 1.12 answers a player's Tab with what it allows.
 */
public class TabCompleteSender
{
  private final aplu plugin;
  private final List<WhitelistedCommand> whitelistedCommands;
  
  public TabCompleteSender(aplu plugin, List<WhitelistedCommand> whitelistedCommands)
  {
    this.plugin = plugin;
    this.whitelistedCommands = whitelistedCommands;
  }
  
  /**
   * Returns the whitelisted command that command, typed with its "/", names, ignoring case, or null.
   */
  public WhitelistedCommand getWhitelistedCommand(String command)
  {
    for (WhitelistedCommand whitelistedCommand : this.whitelistedCommands)
    {
      if (("/" + whitelistedCommand.getName()).equalsIgnoreCase(command))
      {
        return whitelistedCommand;
      }
    }
    return null;
  }
  
  /**
   * Returns the whitelisted commands, with "/", that start with typed, ignoring case.
   */
  private String[] getCommands(String typed)
  {
    List<String> commands = new ArrayList<>();
    for (WhitelistedCommand whitelistedCommand : this.whitelistedCommands)
    {
      if (("/" + whitelistedCommand.getName()).toLowerCase().startsWith(typed.toLowerCase()))
      {
        commands.add("/" + whitelistedCommand.getName());
      }
    }
    return commands.toArray(new String[0]);
  }
  
  public boolean isCommand(String typed)
  {
    return getCommands(typed).length > 0;
  }
  
  /**
   * Returns the arguments configured for command at position count that start with argument,
   * ignoring case.
   */
  public String[] getArguments(Player player, String command, String argument, int count)
  {
    List<String> arguments = new ArrayList<>();
    String path = "WhitelistedCommands." + getWhitelistedCommand(command).getName() + ".Arguments." + count;
    for (String configured : this.plugin.getConfig().getStringList(path))
    {
      if (configured.toLowerCase().startsWith(argument.toLowerCase()))
      {
        arguments.add(configured);
      }
    }
    return arguments.toArray(new String[0]);
  }
  
  public void sendTabComplete(Player player, String typed)
  {
    this.plugin.getTabBlocker().sendCompletions(player, getCommands(typed));
  }
  
  public void sendTabComplete(Player player)
  {
    this.plugin.getTabBlocker().sendCompletions(player, new String[0]);
  }
  
  public void sendTabCompleteArguments(Player player, String command, String argument, int count)
  {
    this.plugin.getTabBlocker().sendCompletions(player, getArguments(player, command, argument, count));
  }
}
