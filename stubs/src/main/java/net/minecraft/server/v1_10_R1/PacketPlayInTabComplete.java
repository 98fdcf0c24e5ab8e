// Stand-in for the Minecraft server: the text typed before Tab.
package net.minecraft.server.v1_10_R1;

public class PacketPlayInTabComplete
  extends net.minecraft.server.TabCompletePacket
  implements Packet<Object>
{
  public PacketPlayInTabComplete(String... strings)
  {
    super(strings);
  }
}
