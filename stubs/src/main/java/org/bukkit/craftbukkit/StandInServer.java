// Stand-in for a Bukkit-family Minecraft server, not part of the plug-in: shared by all versions.
package org.bukkit.craftbukkit;

import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.ChannelInboundHandlerAdapter;
import io.netty.channel.embedded.EmbeddedChannel;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.lang.reflect.Method;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.server.StandInConnection;
import net.minecraft.server.TabCompletePacket;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.server.TabCompleteEvent;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

/**
 * Loads plugins/*.jar and plays the console's lines: "join NAME", "op NAME", "tab NAME TEXT" and
 * "stop". Each version's CraftServer extends this class, so its package names the version.
 */
public class StandInServer
  implements Server, PluginManager
{
  private static final String[] COMMANDS = { "help", "plugins", "version", "give", "spawn" };
  private final String version = getClass().getPackage().getName().substring("org.bukkit.craftbukkit.".length());
  private final Map<String, StandInPlayer> players = new LinkedHashMap<>();
  private final List<Listener> listeners = new ArrayList<>();
  
  /** Run in a folder that holds plugins/: java -jar stand-in.jar v1_8_R3 */
  public static void main(String[] args)
    throws Exception
  {
    start(args[0], new File("."), new BufferedReader(new InputStreamReader(System.in)), System.out);
  }
  
  public static void start(String version, File folder, BufferedReader console, PrintStream out)
    throws Exception
  {
    StandInServer server = (StandInServer)Class.forName("org.bukkit.craftbukkit." + version + ".CraftServer").newInstance();
    // Each start replaces the static server here, whereas Bukkit's setServer throws once a server
    // is set, so several starts in one JVM work only with this stub.
    Bukkit.setServer(server);
    List<JavaPlugin> plugins = new ArrayList<>();
    File[] jars = new File(folder, "plugins").listFiles((dir, name) -> name.endsWith(".jar"));
    for (File jar : jars == null ? new File[0] : jars)
    {
      URLClassLoader loader = new URLClassLoader(new URL[] { jar.toURI().toURL() }, StandInServer.class.getClassLoader());
      Map<?, ?> description;
      try (InputStream in = loader.findResource("plugin.yml").openStream())
      {
        description = (Map<?, ?>)new Yaml().load(in);
      }
      JavaPlugin plugin = (JavaPlugin)loader.loadClass((String)description.get("main")).newInstance();
      plugin.init(server, new File(folder, "plugins/" + description.get("name")));
      // Each plug-in is enabled as soon as it is loaded, with no onLoad call, whereas Bukkit loads
      // every plug-in, calling onLoad, before enabling any.
      plugin.onEnable();
      plugins.add(plugin);
    }
    for (String line = console.readLine(); line != null && !line.equals("stop"); line = console.readLine())
    {
      server.command(line.split(" ", 3), out);
    }
    for (JavaPlugin plugin : plugins)
    {
      plugin.onDisable();
    }
  }
  
  private void command(String[] words, PrintStream out)
    throws Exception
  {
    if (words[0].equals("join"))
    {
      StandInPlayer player = (StandInPlayer)Class.forName("org.bukkit.craftbukkit." + this.version + ".entity.CraftPlayer").newInstance();
      player.name = words[1];
      this.players.put(player.name, player);
      if (!this.version.equals("v1_16_R3"))
      {
        player.connection = new StandInConnection(new EmbeddedChannel());
        player.connection.channel.pipeline().addLast("decoder", new ChannelInboundHandlerAdapter());
        // The server's own handler answers tab-complete packets that reach it.
        player.connection.channel.pipeline().addLast("packet_handler", new ChannelInboundHandlerAdapter()
        {
          @Override
          public void channelRead(ChannelHandlerContext context, Object packet)
            throws Exception
          {
            String[] completions = completions(((TabCompletePacket)packet).a()).toArray(new String[0]);
            player.getHandle().playerConnection.sendPacket(packet("PacketPlayOutTabComplete", completions));
          }
        });
      }
      callEvent(new PlayerJoinEvent(player));
      return;
    }
    StandInPlayer player = this.players.get(words[1]);
    if (words[0].equals("op"))
    {
      player.op = true;
    }
    else if (words[0].equals("tab") && player.connection != null)
    {
      player.connection.channel.writeInbound(packet("PacketPlayInTabComplete", words[2]));
      Object answer = player.connection.channel.readOutbound();
      if (answer == null)
      {
        out.println(player.name + " gets no answer");
      }
      for (; answer != null; answer = player.connection.channel.readOutbound())
      {
        out.println(player.name + " sees: " + Arrays.toString(((TabCompletePacket)answer).strings));
      }
    }
    else if (words[0].equals("tab"))
    {
      TabCompleteEvent event = new TabCompleteEvent(player, words[2], completions(words[2]));
      callEvent(event);
      out.println(player.name + " sees: " + event.getCompletions());
    }
  }
  
  private Object packet(String name, String... strings)
    throws Exception
  {
    return Class.forName("net.minecraft.server." + this.version + "." + name).getConstructor(String[].class).newInstance((Object)strings);
  }
  
  /** What a player sees without plug-ins: command names while one is typed, else player names. */
  private List<String> completions(String text)
  {
    List<String> completions = new ArrayList<>();
    if (text.startsWith("/") && !text.contains(" "))
    {
      for (String command : StandInServer.COMMANDS)
      {
        if (("/" + command).startsWith(text))
        {
          completions.add("/" + command);
        }
      }
      return completions;
    }
    String last = text.substring(text.lastIndexOf(' ') + 1).toLowerCase();
    for (StandInPlayer player : this.players.values())
    {
      if (player.name.toLowerCase().startsWith(last))
      {
        completions.add(player.name);
      }
    }
    return completions;
  }
  
  /**
   * Handlers run in registration order and their exceptions propagate, whereas Bukkit orders
   * handlers by priority and logs a handler's exception.
   */
  private void callEvent(Object event)
    throws Exception
  {
    for (Listener listener : this.listeners)
    {
      for (Method method : listener.getClass().getMethods())
      {
        if (method.isAnnotationPresent(EventHandler.class) && method.getParameterTypes()[0].isInstance(event))
        {
          method.invoke(listener, event);
        }
      }
    }
  }
  
  /**
   * The plugin argument is ignored; Bukkit refuses listeners from a plugin that is not enabled and
   * ties them to that plugin.
   */
  @Override
  public void registerEvents(Listener listener, Plugin plugin)
  {
    this.listeners.add(listener);
  }
  
  @Override
  public PluginManager getPluginManager()
  {
    return this;
  }
  
  @Override
  public Collection<? extends Player> getOnlinePlayers()
  {
    return this.players.values();
  }
}
