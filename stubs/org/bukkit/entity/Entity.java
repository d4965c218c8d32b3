// Stand-in for the Minecraft server: the Bukkit API's Entity.
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.World;

public interface Entity {
    EntityType getType();

    World getWorld();

    /** A new copy on each call. */
    Location getLocation();

    boolean teleport(Location location);

    String getCustomName();

    void setCustomName(String name);

    void setCustomNameVisible(boolean visible);

    boolean isDead();

    void remove();
}
