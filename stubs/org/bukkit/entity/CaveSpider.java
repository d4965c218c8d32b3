// Stand-in for the Minecraft server: the Bukkit API's CaveSpider.
package org.bukkit.entity;

public interface CaveSpider extends Spider {
}
