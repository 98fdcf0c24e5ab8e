// Stand-in for the Minecraft server: a packet.
package net.minecraft.server.v1_8_R3;

public interface Packet<T>
{
}
