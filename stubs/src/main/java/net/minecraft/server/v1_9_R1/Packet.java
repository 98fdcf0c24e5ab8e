// Stand-in for the Minecraft server: a packet.
package net.minecraft.server.v1_9_R1;

public interface Packet<T>
{
}
