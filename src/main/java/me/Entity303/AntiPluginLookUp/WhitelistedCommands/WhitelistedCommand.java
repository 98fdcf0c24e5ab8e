/*
 * Immutable pair, built in aplu.onEnable, of a configured command name, which TabCompleteSender
 * matches with a leading slash ignoring case, and its BlockArguments flag.
 */
package me.Entity303.AntiPluginLookUp.WhitelistedCommands;

/**
 * A command from config.yml that Tab completion may show.
 */
public class WhitelistedCommand
{
  private final String name;
  private final boolean blockArguments;
  
  public WhitelistedCommand(String name, boolean blockArguments)
  {
    this.name = name;
    this.blockArguments = blockArguments;
  }
  
  public String getName()
  {
    return this.name;
  }
  
  public boolean isBlockArguments()
  {
    return this.blockArguments;
  }
}
