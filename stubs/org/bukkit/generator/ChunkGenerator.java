// Stand-in for the Minecraft server: the Bukkit API's ChunkGenerator, the terrain of a world.
package org.bukkit.generator;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.bukkit.World;

public abstract class ChunkGenerator {
    /** Block ids of one chunk, 128 high, at index (x * 16 + z) * 128 + y. */
    public abstract byte[] generate(World world, Random random, int x, int z);

    public List<BlockPopulator> getDefaultPopulators(World world) {
        return new ArrayList<>();
    }

    public boolean canSpawn(World world, int x, int z) {
        // Always true here; Bukkit's default checks the block there.
        return true;
    }
}
