// Stand-in for the Minecraft server: the server's own block kinds, asked whether one may be put
// at a place.
package net.minecraft.server.v1_12_R1;

import org.bukkit.Material;

public class Block {
    public static Block getById(int id) {
        return new Block();
    }

    /** True where the block at that place is air. */
    public boolean canPlace(World world, BlockPosition position) {
        // Only air passes here; the server also accepts replaceable blocks.
        return world.world.getBlockAt(position.x, position.y, position.z).getType() == Material.AIR;
    }
}
