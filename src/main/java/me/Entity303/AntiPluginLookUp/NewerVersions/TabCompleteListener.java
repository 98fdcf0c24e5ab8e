/*
 * Rewrites the completion list of Bukkit's TabCompleteEvent so that players without the
 * antipluginlookup.allow.tabcomplete permission see online player names or whitelist-supplied
 * arguments instead of the server's own suggestions. The buffer is split on spaces into the
 * command, the index of the word being typed and that word's partial text. The plugin's
 * tab-complete sender then looks up the command's whitelist entry and, for entries that block
 * arguments, supplies the replacement list. Senders that are not players are left untouched.
 */
package me.Entity303.AntiPluginLookUp.NewerVersions;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import me.Entity303.AntiPluginLookUp.Main.aplu;
import me.Entity303.AntiPluginLookUp.WhitelistedCommands.WhitelistedCommand;

import org.bukkit.Bukkit;
import org.bukkit.entity.HumanEntity;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.server.TabCompleteEvent;

public class TabCompleteListener
  implements Listener
{
  private final aplu plugin;
  
  public TabCompleteListener(aplu plugin)
  {
    this.plugin = plugin;
  }
  
  @EventHandler
  public void onTabComplete(TabCompleteEvent e)
  {
    // Permitted senders keep the default completions because the event is returned unchanged.
    if (e.getSender().hasPermission("antipluginlookup.allow.tabcomplete")) {
      return;
    }
    if (e.getSender() instanceof Player)
    {
      if (aplu.isTabWhitelistActive())
      {
        String s = e.getBuffer();
        String command = s.split(" ")[0];
        // count ends as the index of the word being typed. For "/tp Al" the split gives two parts
        // and one is taken off for the missing trailing space, so count is 1 and argument is "Al".
        // For "/tp " the split drops the trailing empty part, so count stays 1 and argument is
        // empty.
        int count = s.split(" ").length;
        if (!s.endsWith(" ")) {
          count--;
        }
        String argument;
        if (s.split(" ").length > count) {
          argument = s.split(" ")[count];
        } else {
          argument = "";
        }
        WhitelistedCommand whitelistedCommand = this.plugin.getTabCompleteSender().getWhitelistedCommand(command);
        // Commands absent from the whitelist get only matching player names, never their real
        // completions.
        if (whitelistedCommand == null) {
          e.setCompletions(new ArrayList<>(playerNames(argument.equalsIgnoreCase("") ? null : argument)));
          return;
        }
        // Whitelisted commands that do not block arguments keep the server's own completions.
        if (whitelistedCommand.isBlockArguments()) {
          e.setCompletions(Arrays.asList(this.plugin.getTabCompleteSender().getArguments(((Player)e.getSender()).getPlayer(), command, argument, count)));
        }
      }
      else
      {
        String s = e.getBuffer();
        String command = s.split(" ")[0];
        int count = s.split(" ").length;
        if (!s.endsWith(" ")) {
          count--;
        }
        String argument;
        if (s.split(" ").length > count) {
          argument = s.split(" ")[count];
        } else {
          argument = "";
        }
        e.setCompletions(new ArrayList<>(playerNames(argument.equalsIgnoreCase("") ? null : argument)));
      }
    }
  }
  
  /**
   * Filters by lowercase prefix, so "al" matches "Alex". A null argument returns every online
   * name, and the result is always a new list.
   */
  public List<String> playerNames(String argument)
  {
    List<String> playersNames = new ArrayList<>();
    if (argument == null)
    {
      playersNames.addAll(Bukkit.getOnlinePlayers().stream().map(HumanEntity::getName).collect(Collectors.toList()));
    }
    else {
      playersNames.addAll(Bukkit.getOnlinePlayers().stream().filter(player -> player.getName().toLowerCase().startsWith(argument.toLowerCase())).map(HumanEntity::getName).collect(Collectors.toList()));
    }
    return playersNames;
  }
}
