// Stand-in for the Minecraft server: the Bukkit API's Arrow.
package org.bukkit.entity;

public interface Arrow extends Projectile {
}
