// Stand-in for the Minecraft server: the Bukkit API's Block, one place in a world.
package org.bukkit.block;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;

public interface Block {
    Material getType();

    int getTypeId();

    byte getData();

    void setType(Material type);

    boolean setTypeIdAndData(int type, byte data, boolean applyPhysics);

    BlockState getState();

    World getWorld();

    Location getLocation();

    int getX();

    int getY();

    int getZ();

    /** Water or lava, flowing or still. */
    boolean isLiquid();
}
