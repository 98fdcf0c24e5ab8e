// Stand-in for the Minecraft server, not part of the plug-in: shared by all versions.
package net.minecraft.server;

import io.netty.channel.embedded.EmbeddedChannel;

/**
 * A player's handle, connection and network manager in one: getHandle().playerConnection.a()
 * leads back here, and channel is the player's Netty channel.
 */
public class StandInConnection
{
  public final StandInConnection playerConnection = this;
  public final EmbeddedChannel channel;
  
  public StandInConnection(EmbeddedChannel channel)
  {
    this.channel = channel;
  }
  
  public StandInConnection a()
  {
    return this;
  }
  
  public void sendPacket(Object packet)
  {
    this.channel.writeAndFlush(packet);
  }
}
