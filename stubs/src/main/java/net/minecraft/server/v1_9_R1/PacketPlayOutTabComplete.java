// Stand-in for the Minecraft server: the completions sent back.
package net.minecraft.server.v1_9_R1;

public class PacketPlayOutTabComplete
  extends net.minecraft.server.TabCompletePacket
  implements Packet<Object>
{
  public PacketPlayOutTabComplete(String... strings)
  {
    super(strings);
  }
}
