// Stand-in for the Minecraft server: the Bukkit API's Chunk, 16 by 16 columns of a world.
package org.bukkit;

import org.bukkit.block.Block;

public interface Chunk {
    int getX();

    int getZ();

    World getWorld();

    /** x and z are taken modulo 16, so world coordinates still land in this chunk. */
    Block getBlock(int x, int y, int z);

    boolean isLoaded();

    boolean unload();
}
