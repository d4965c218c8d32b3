/*
 * Places a chest on top of grass at a random column of a chunk and passes its location to
 * Manager.registerChest, built on the world named Halloween rather than the world being populated.
 */
package halloween.populator;

import halloween.manager.Manager;

import java.util.Random;

import org.bukkit.Bukkit;
import org.bukkit.Chunk;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.generator.BlockPopulator;

public class Chest extends BlockPopulator {

    private static final int CHEST_CHANCE = 30;
    
    @Override
    public void populate(World world, Random rand, Chunk chunk) {
        // nextInt(100) <= 30 passes for 31 of 100 values, so about 31% of chunks get a try.
        if (rand.nextInt(100) <= CHEST_CHANCE) {
            // Finds a location suitable for a chest
            int x = rand.nextInt(16);
            int z = rand.nextInt(16);
            int y = 128;
            
            // Walks down from y 128 while the block below is air (id 0), so y ends just above the
            // topmost solid block; the column is skipped unless that block is grass.
            while (y > 0 && chunk.getBlock(x, y - 1, z).getTypeId() == 0) {
                y--;
            }
            if (chunk.getBlock(x, y - 1, z).getType() != Material.GRASS) {
                return;
            }
            
            // Create chest
            chunk.getBlock(x, y, z).setType(Material.CHEST);
            // x and z are chunk-relative, so the block's own getX and getZ give the world
            // coordinates.
            Manager.registerChest(new Location(Bukkit.getWorld("Halloween"), chunk.getBlock(x, y, z).getX(), chunk.getBlock(x, y, z).getY(), chunk.getBlock(x, y, z).getZ()));
        }
    }
}
