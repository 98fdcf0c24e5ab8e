package me.Entity303.AntiPluginLookUp.OlderVersions;

import me.Entity303.AntiPluginLookUp.Main.aplu;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;

/**
 * Base of the per-version Netty handlers, injected into each player's connection on join.
 */
public abstract class TabBlocker
  implements Listener
{
  private final aplu plugin;
  
  public TabBlocker(aplu plugin)
  {
    this.plugin = plugin;
  }
  
  public aplu getPlugin()
  {
    return this.plugin;
  }
  
  @EventHandler
  public void onJoin(PlayerJoinEvent e)
  {
    inject(e.getPlayer());
  }
  
  public abstract void inject(Player player);
  
  /**
   * Answers the player's Tab with completions, as this version's packet.
   */
  public abstract void sendCompletions(Player player, String[] completions);
}
