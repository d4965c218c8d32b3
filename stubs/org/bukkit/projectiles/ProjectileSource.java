// Stand-in for the Minecraft server: the Bukkit API's ProjectileSource, what shoots a projectile.
package org.bukkit.projectiles;

public interface ProjectileSource {
}
