// Stand-in for the Bukkit server API: only what the plug-in calls.
package org.bukkit.configuration.file;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.bukkit.configuration.ConfigurationSection;

/**
 * YAML settings as SnakeYAML read them. Paths join keys with dots; keys are compared as text, so
 * a key written as 1 is found under "1".
 */
public class FileConfiguration
  implements ConfigurationSection
{
  private final Map<?, ?> values;
  
  public FileConfiguration(Map<?, ?> values)
  {
    this.values = values;
  }
  
  private Object get(String path)
  {
    Object value = this.values;
    for (String key : path.split("\\."))
    {
      Object found = null;
      if (value instanceof Map)
      {
        for (Map.Entry<?, ?> entry : ((Map<?, ?>)value).entrySet())
        {
          if (String.valueOf(entry.getKey()).equals(key))
          {
            found = entry.getValue();
          }
        }
      }
      value = found;
    }
    return value;
  }
  
  public boolean getBoolean(String path)
  {
    return Boolean.TRUE.equals(get(path));
  }
  
  public List<String> getStringList(String path)
  {
    List<String> list = new ArrayList<>();
    Object values = get(path);
    if (values instanceof List)
    {
      for (Object value : (List<?>)values)
      {
        list.add(String.valueOf(value));
      }
    }
    return list;
  }
  
  public ConfigurationSection getConfigurationSection(String path)
  {
    Object section = get(path);
    return section instanceof Map ? new FileConfiguration((Map<?, ?>)section) : null;
  }
  
  @Override
  public Set<String> getKeys(boolean deep)
  {
    Set<String> keys = new LinkedHashSet<>();
    for (Object key : this.values.keySet())
    {
      keys.add(String.valueOf(key));
    }
    return keys;
  }
}
