// Stand-in for the Minecraft server: the Bukkit API's WorldCreator, the recipe of a new world.
package org.bukkit;

import org.bukkit.generator.ChunkGenerator;

public class WorldCreator {
    private final String name;
    private ChunkGenerator generator;
    private long seed;

    /**
     * The seed defaults to 0 here; Bukkit's picks a random one.
     */
    public WorldCreator(String name) {
        this.name = name;
    }

    public static WorldCreator name(String name) {
        return new WorldCreator(name);
    }

    /** The stand-in makes normal worlds alone. */
    public WorldCreator environment(World.Environment environment) {
        return this;
    }

    public WorldCreator generator(ChunkGenerator generator) {
        this.generator = generator;
        return this;
    }

    public WorldCreator seed(long seed) {
        this.seed = seed;
        return this;
    }

    public String name() {
        return name;
    }

    public ChunkGenerator generator() {
        return generator;
    }

    public long seed() {
        return seed;
    }
}
