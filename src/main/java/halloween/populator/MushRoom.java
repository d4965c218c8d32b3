/*
 * Scatters red and brown mushrooms: each of a chunk's 256 columns rolls on its own, and a column
 * that passes is scanned down from y 128 to its top block, where a mushroom is set only if that
 * block is grass.
 */
package halloween.populator;

import java.util.Random;

import org.bukkit.Chunk;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.generator.BlockPopulator;

public class MushRoom extends BlockPopulator {

    private static final int MUSHROOM_CHANCE = 2;

    @Override
    public void populate(World world, Random rand, Chunk chunk) {
        for (int x = 0; x < 16; x++) {
            for (int z = 0; z < 16; z++) {
                // nextInt(100) <= 2 passes on 0 to 2, so about 3 of every 100 columns, a few a chunk.
                if (rand.nextInt(100) > MUSHROOM_CHANCE) {
                    continue;
                }
                int y = 128;
                // Ends with y one above the highest non-air block, so grass at 64 leaves y at 65.
                while (y > 0 && chunk.getBlock(x, y - 1, z).getTypeId() == 0) {
                    y--;
                }
                // Red or brown, only on grass.
                if (chunk.getBlock(x, y - 1, z).getType() == Material.GRASS) {
                    chunk.getBlock(x, y, z).setType(rand.nextBoolean() ? Material.RED_MUSHROOM : Material.BROWN_MUSHROOM);
                }
            }
        }
    }
}
