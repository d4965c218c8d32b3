package halloween.populator;

import java.util.Random;

import org.bukkit.Chunk;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.generator.BlockPopulator;

/**
 * Grows at most one bare trunk per chunk, in a randomly chosen column.
 */
public class Trees extends BlockPopulator {

    private static final int TREE_CHANCE = 20;

    @Override
    public void populate(World world, Random rand, Chunk chunk) {
        // nextInt(100) <= 20 passes on 0 to 20, so about 21 of every 100 chunks grow a tree.
        if (rand.nextInt(100) <= TREE_CHANCE) {
            int x = rand.nextInt(16);
            int z = rand.nextInt(16);
            int y = 128;

            // Walks down from y 128 through air to the first solid block, stopping at 0.
            while (y > 0 && chunk.getBlock(x, y - 1, z).getTypeId() == 0) {
                y--;
            }
            // A tree only grows on grass.
            if (chunk.getBlock(x, y - 1, z).getType() != Material.GRASS) {
                return;
            }

            // A bare trunk of 4 to 6 logs, with no leaves.
            int height = 4 + rand.nextInt(3);
            // Logs stack upward from y, the block above the grass, and replace whatever stands
            // there.
            for (int i = 0; i < height; i++) {
                chunk.getBlock(x, y + i, z).setType(Material.LOG);
            }
        }
    }
}
