/*
 * Starts the plug-in: writes the default config.yml if none exists, reads the TabWhitelist switch,
 * and turns each entry under WhitelistedCommands into a WhitelistedCommand handed to one
 * TabCompleteSender. It then picks how Tab is handled from the server's CraftBukkit package name.
 * For v1_8_R3 through v1_12_R1 it creates that version's TabBlocker, keeps it for getTabBlocker
 * and registers it so each joining player is injected. Any other package registers a
 * TabCompleteListener instead, and tabBlocker stays null.
 */
package me.Entity303.AntiPluginLookUp.Main;

import java.util.ArrayList;
import java.util.List;

import me.Entity303.AntiPluginLookUp.NewerVersions.TabCompleteListener;
import me.Entity303.AntiPluginLookUp.OlderVersions.TabBlocker;
import me.Entity303.AntiPluginLookUp.OlderVersions.TabBlocker_v1_10_R1;
import me.Entity303.AntiPluginLookUp.OlderVersions.TabBlocker_v1_11_R1;
import me.Entity303.AntiPluginLookUp.OlderVersions.TabBlocker_v1_12_R1;
import me.Entity303.AntiPluginLookUp.OlderVersions.TabBlocker_v1_8_R3;
import me.Entity303.AntiPluginLookUp.OlderVersions.TabBlocker_v1_9_R1;
import me.Entity303.AntiPluginLookUp.WhitelistedCommands.WhitelistedCommand;

import org.bukkit.Bukkit;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * Reads config.yml and, by the server's version, blocks tab-complete packets or rewrites
 * TabCompleteEvent's completions.
 */
public class aplu
  extends JavaPlugin
{
  /**
   * Static, so isTabWhitelistActive can be read without the plugin instance; it is overwritten on
   * each onEnable.
   */
  private static boolean tabWhitelistActive;
  private TabCompleteSender tabCompleteSender;
  private TabBlocker tabBlocker;
  
  public static boolean isTabWhitelistActive()
  {
    return aplu.tabWhitelistActive;
  }
  
  public TabCompleteSender getTabCompleteSender()
  {
    return this.tabCompleteSender;
  }
  
  public TabBlocker getTabBlocker()
  {
    return this.tabBlocker;
  }
  
  @Override
  public void onEnable()
  {
    saveDefaultConfig();
    aplu.tabWhitelistActive = getConfig().getBoolean("TabWhitelist");
    List<WhitelistedCommand> whitelistedCommands = new ArrayList<>();
    // getKeys(false) yields only the command names directly under WhitelistedCommands, not their
    // Arguments or BlockArguments sub-keys.
    for (String name : getConfig().getConfigurationSection("WhitelistedCommands").getKeys(false))
    {
      whitelistedCommands.add(new WhitelistedCommand(name, getConfig().getBoolean("WhitelistedCommands." + name + ".BlockArguments")));
    }
    this.tabCompleteSender = new TabCompleteSender(this, whitelistedCommands);
    String version = Bukkit.getServer().getClass().getPackage().getName();
    // Example: a server class in package org.bukkit.craftbukkit.v1_12_R1 leaves v1_12_R1 after the
    // last dot, which selects TabBlocker_v1_12_R1.
    switch (version.substring(version.lastIndexOf('.') + 1))
    {
      case "v1_8_R3":
        this.tabBlocker = new TabBlocker_v1_8_R3(this);
        break;
      case "v1_9_R1":
        this.tabBlocker = new TabBlocker_v1_9_R1(this);
        break;
      case "v1_10_R1":
        this.tabBlocker = new TabBlocker_v1_10_R1(this);
        break;
      case "v1_11_R1":
        this.tabBlocker = new TabBlocker_v1_11_R1(this);
        break;
      case "v1_12_R1":
        this.tabBlocker = new TabBlocker_v1_12_R1(this);
        break;
      default:
        getServer().getPluginManager().registerEvents(new TabCompleteListener(this), this);
        // Returning here skips the registration below, which would otherwise be handed a null
        // tabBlocker.
        return;
    }
    getServer().getPluginManager().registerEvents(this.tabBlocker, this);
  }
}
