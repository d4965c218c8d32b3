// Stand-in for the Minecraft server: the Bukkit API's Stray.
package org.bukkit.entity;

public interface Stray extends Skeleton {
}
