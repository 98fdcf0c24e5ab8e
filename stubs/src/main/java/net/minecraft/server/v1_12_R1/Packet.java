// Stand-in for the Minecraft server: a packet.
package net.minecraft.server.v1_12_R1;

public interface Packet<T>
{
}
