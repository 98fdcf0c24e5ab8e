/*
 * Installs a Netty handler on a 1.10 player's connection that intercepts incoming tab-complete
 * packets before the server acts on them. Chat text without a leading slash, and requests from
 * players holding antipluginlookup.allow.tabcomplete, pass through unchanged. For commands, the
 * handler does one of three things: it answers through the plugin's tab-complete sender and drops
 * the packet, it drops the packet with no reply, or it forwards the packet when the whitelist
 * entry allows argument completion. sendCompletions builds this version's outgoing completion
 * packet.
 */
package me.Entity303.AntiPluginLookUp.OlderVersions;

import io.netty.channel.ChannelDuplexHandler;
import io.netty.channel.ChannelHandlerContext;

import me.Entity303.AntiPluginLookUp.Main.aplu;
import me.Entity303.AntiPluginLookUp.WhitelistedCommands.WhitelistedCommand;

import net.minecraft.server.v1_10_R1.Packet;
import net.minecraft.server.v1_10_R1.PacketPlayInTabComplete;
import net.minecraft.server.v1_10_R1.PacketPlayOutTabComplete;

import org.bukkit.craftbukkit.v1_10_R1.entity.CraftPlayer;
import org.bukkit.entity.Player;

public class TabBlocker_v1_10_R1
  extends TabBlocker
{
  public TabBlocker_v1_10_R1(aplu plugin)
  {
    super(plugin);
  }
  
  @Override
  public void inject(Player player)
  {
    CraftPlayer craftPlayer = (CraftPlayer)player;
    
    // Adding the handler after "decoder" means channelRead receives decoded packet objects.
    // Because the name "tabBlocker" is fixed, Netty rejects a second inject on the same
    // connection.
    craftPlayer.getHandle().playerConnection.a().channel.pipeline().addAfter("decoder", "tabBlocker", new ChannelDuplexHandler()
    {
      @Override
      public void channelRead(ChannelHandlerContext channelHandlerContext, Object o)
        throws Exception
      {
        if (o instanceof Packet)
        {
          if (o instanceof PacketPlayInTabComplete)
          {
            String s = ((PacketPlayInTabComplete)o).a();
            if (!s.startsWith("/") || player.hasPermission("antipluginlookup.allow.tabcomplete")) {
              super.channelRead(channelHandlerContext, o);
              return;
            }
            // A bare command such as "/pl" is never forwarded, so the server itself never lists
            // matching commands. With the whitelist active the sender replies; otherwise the
            // request goes unanswered.
            if (!s.contains(" ")) {
              if (aplu.isTabWhitelistActive()) {
                if (TabBlocker_v1_10_R1.this.getPlugin().getTabCompleteSender().isCommand(s)) {
                  TabBlocker_v1_10_R1.this.getPlugin().getTabCompleteSender().sendTabComplete(player, s);
                } else {
                  TabBlocker_v1_10_R1.this.getPlugin().getTabCompleteSender().sendTabComplete(player);
                }
              }
              return;
            }
            String command = s.split(" ")[0];
            // count becomes the index of the word being typed. "/give Al" gives count 1 with
            // argument "Al", and "/give " also gives 1 with an empty argument, because split drops
            // trailing empty parts.
            int count = s.split(" ").length;
            if (!s.endsWith(" ")) {
              count--;
            }
            String argument;
            if (s.split(" ").length > count) {
              argument = s.split(" ")[count];
            } else {
              argument = "";
            }
            WhitelistedCommand whitelistedCommand = TabBlocker_v1_10_R1.this.getPlugin().getTabCompleteSender().getWhitelistedCommand(command);
            // Commands missing from the whitelist are dropped without any reply.
            if (whitelistedCommand == null) {
              return;
            }
            // Blocked arguments are answered by the sender and the packet is consumed. Other
            // whitelisted commands fall through to the server's normal completion.
            if (whitelistedCommand.isBlockArguments()) {
              TabBlocker_v1_10_R1.this.getPlugin().getTabCompleteSender().sendTabCompleteArguments(player, command, argument, count);
              return;
            }
          }
        }
        super.channelRead(channelHandlerContext, o);
      }
    });
  }
  
  /**
   * Wraps the array in this version's outgoing tab-complete packet and sends it directly to the
   * player's connection.
   */
  @Override
  public void sendCompletions(Player player, String[] completions)
  {
    ((CraftPlayer)player).getHandle().playerConnection.sendPacket(new PacketPlayOutTabComplete(completions));
  }
}
