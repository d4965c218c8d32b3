package halloween.populator;

import java.util.Random;

import org.bukkit.Chunk;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.generator.BlockPopulator;

/**
 * Puts a long grass tuft on the top grass block of some columns in each generated chunk.
 */
public class Longgrass extends BlockPopulator {

    private static final int LONGGRASS_CHANCE = 10;

    @Override
    public void populate(World world, Random rand, Chunk chunk) {
        for (int x = 0; x < 16; x++) {
            for (int z = 0; z < 16; z++) {
                // nextInt(100) <= 10 passes on 0 to 10, so about 11 of every 100 columns get a tuft.
                if (rand.nextInt(100) > LONGGRASS_CHANCE) {
                    continue;
                }
                // The search starts below y 128, so blocks at 128 and above are never looked at.
                int y = 128;
                // Walks down from y 128 through air to the first solid block, stopping at 0.
                while (y > 0 && chunk.getBlock(x, y - 1, z).getTypeId() == 0) {
                    y--;
                }
                // Data 1 is the grass kind of long grass; it only stands on grass.
                if (chunk.getBlock(x, y - 1, z).getType() == Material.GRASS) {
                    // The false flag sets the block without a physics update on its neighbours.
                    chunk.getBlock(x, y, z).setTypeIdAndData(Material.LONG_GRASS.getId(), (byte) 1, false);
                }
            }
        }
    }
}
