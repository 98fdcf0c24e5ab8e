// Stand-in for the Minecraft server, not part of the plug-in: shared by all versions.
package net.minecraft.server;

/**
 * Base of each version's tab-complete packets: the text a player typed, or the completions sent back.
 */
public class TabCompletePacket
{
  public final String[] strings;
  
  public TabCompletePacket(String... strings)
  {
    this.strings = strings;
  }
  
  public String a()
  {
    return this.strings[0];
  }
}
