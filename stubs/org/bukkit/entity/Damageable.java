// Stand-in for the Minecraft server: the Bukkit API's Damageable, an entity with health.
package org.bukkit.entity;

public interface Damageable extends Entity {
    /** Lowers the health; at 0 the entity dies. */
    void damage(double amount);

    double getHealth();

    void setHealth(double health);

    double getMaxHealth();

    void setMaxHealth(double health);
}
