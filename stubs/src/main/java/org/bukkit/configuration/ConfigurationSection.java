// Stand-in for the Bukkit server API: only what the plug-in calls.
package org.bukkit.configuration;

import java.util.Set;

public interface ConfigurationSection
{
  Set<String> getKeys(boolean deep);
}
