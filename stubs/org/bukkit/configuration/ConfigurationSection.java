// Stand-in for the Minecraft server: the Bukkit API's ConfigurationSection, values under a path.
package org.bukkit.configuration;

public interface ConfigurationSection {
}
