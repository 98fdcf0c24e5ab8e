// Stand-in for the Bukkit server API: only what the plug-in calls.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.util.Map;

import org.bukkit.Server;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.plugin.Plugin;
import org.yaml.snakeyaml.Yaml;

public abstract class JavaPlugin
  implements Plugin
{
  private Server server;
  private File dataFolder;
  private FileConfiguration config;
  
  /** Called by the stand-in server before onEnable. */
  public void init(Server server, File dataFolder)
  {
    this.server = server;
    this.dataFolder = dataFolder;
  }
  
  public void onEnable()
  {
  }
  
  public void onDisable()
  {
  }
  
  public Server getServer()
  {
    return this.server;
  }
  
  /** Copies the jar's config.yml into the data folder unless one is there. */
  public void saveDefaultConfig()
  {
    File file = new File(this.dataFolder, "config.yml");
    if (!file.exists())
    {
      this.dataFolder.mkdirs();
      try (InputStream in = getClass().getClassLoader().getResourceAsStream("config.yml"))
      {
        Files.copy(in, file.toPath());
      }
      catch (IOException e)
      {
        throw new UncheckedIOException(e);
      }
    }
  }
  
  /**
   * A missing config.yml throws here, whereas Bukkit gives an empty config backed by the jar's
   * defaults.
   */
  public FileConfiguration getConfig()
  {
    if (this.config == null)
    {
      try (InputStream in = new FileInputStream(new File(this.dataFolder, "config.yml")))
      {
        this.config = new FileConfiguration((Map<?, ?>)new Yaml().load(in));
      }
      catch (IOException e)
      {
        throw new UncheckedIOException(e);
      }
    }
    return this.config;
  }
}
