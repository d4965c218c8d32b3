// Stand-in for the Minecraft server: the Bukkit API's Projectile.
package org.bukkit.entity;

public interface Projectile extends Entity {
    LivingEntity getShooter();
}
