// Stand-in for the Minecraft server: the Bukkit API's BlockPopulator, run once on each new chunk.
package org.bukkit.generator;

import java.util.Random;

import org.bukkit.Chunk;
import org.bukkit.World;

public abstract class BlockPopulator {
    public abstract void populate(World world, Random random, Chunk source);
}
