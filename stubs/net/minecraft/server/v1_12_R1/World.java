// Stand-in for the Minecraft server: the server's own world, as Block.canPlace reads it.
package net.minecraft.server.v1_12_R1;

import org.bukkit.craftbukkit.v1_12_R1.CraftWorld;

public class World {
    final CraftWorld world;

    public World(CraftWorld world) {
        this.world = world;
    }
}
