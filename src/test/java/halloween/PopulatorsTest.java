/*
 * Checks the block populators one at a time on a world named "bare" that uses the Halloween
 * Generator with an empty populator list, so only the populator a test calls changes the terrain.
 * The dungeon test walks up to 400 chunks along z 160, populates only those with stone across y
 * 20, and checks the first spawner it finds for its height and the bedrock under its room. The
 * other test runs each plant populator over ten chunks of its own row and requires every placed
 * block that is not stacked on its own kind to stand on grass. Each chunk's Random is seeded with
 * its chunk index, so a run places the same blocks each time.
 */
package halloween;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import halloween.generator.Generator;
import halloween.populator.Dungeons;
import halloween.populator.Longgrass;
import halloween.populator.MushRoom;
import halloween.populator.Trees;

import org.bukkit.Bukkit;
import org.bukkit.Chunk;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.WorldCreator;
import org.bukkit.block.Block;
import org.bukkit.generator.BlockPopulator;
import org.junit.Test;

public class PopulatorsTest {

    /** The Halloween terrain without its populators, so each runs alone. */
    private static World bare() {
        Console.type();
        World bare = Bukkit.getWorld("bare");
        // Both tests call this, so the second one gets the world the first created; z 160 here and
        // rows 0 to 3 (z 0 to 63) in the other test keep their chunks apart.
        return bare != null ? bare : Bukkit.createWorld(WorldCreator.name("bare").generator(new Generator() {
            @Override
            public List<BlockPopulator> getDefaultPopulators(World world) {
                // Overriding the populator list while keeping the Generator's terrain is what lets
                // a test call one populator by hand.
                return new ArrayList<>();
            }
        }));
    }

    @Test
    public void dungeonsSitOnTheStoneFromHeightTwentyAboveTheBedrock() {
        World bare = bare();
        for (int cx = 0; cx < 400; cx++) {
            // Block x cx * 16 and z 160 give chunk (cx, 10); e.g. cx 3 gives the chunk at chunk
            // coordinates (3, 10).
            Chunk chunk = bare.getChunkAt(new Location(bare, cx * 16, 0, 160));
            // Chunks where y 20 is not stone are skipped without populating, so the check below
            // only sees rooms cut into stone.
            if (!stoneAtTwenty(chunk)) {
                continue;
            }
            new Dungeons().populate(bare, new Random(cx), chunk);
            for (int x = 0; x < 16; x++) {
                for (int z = 0; z < 16; z++) {
                    for (int y = 0; y < 40; y++) {
                        if (chunk.getBlock(x, y, z).getType() == Material.MOB_SPAWNER) {
                            // The spawner stands at corner + (7, 1, 9) of the 15 by 15 room.
                            assertEquals(21, y);
                            // The room's corner is the spawner minus (7, 1, 9), so at y 20; e.g. a
                            // spawner at x 7 in chunk 3 puts the corner at x 48, and every one of
                            // the 15 by 15 columns must be bedrock at y 1, which may reach into
                            // the next chunk through world coordinates.
                            for (int i = 0; i < 15; i++) {
                                for (int k = 0; k < 15; k++) {
                                    assertEquals(Material.BEDROCK, bare.getBlockAt(cx * 16 + x - 7 + i, 1, 160 + z - 9 + k).getType());
                                }
                            }
                            // Only the first spawner found is checked.
                            return;
                        }
                    }
                }
            }
        }
        fail("no dungeon in 400 chunks");
    }

    @Test
    public void treesLonggrassAndMushroomsStandOnGrass() {
        World bare = bare();
        // Each populator gets its own row of chunks; MushRoom runs twice, in rows 2 and 3, so red
        // and brown are each required at least once.
        assertTrue(onGrass(bare, 0, new Trees(), Material.LOG) > 0);
        assertTrue(onGrass(bare, 1, new Longgrass(), Material.LONG_GRASS) > 0);
        assertTrue(onGrass(bare, 2, new MushRoom(), Material.RED_MUSHROOM) > 0);
        assertTrue(onGrass(bare, 3, new MushRoom(), Material.BROWN_MUSHROOM) > 0);
    }

    /** Normal terrain: stone at y 20 wherever the chunk's dungeon corner can be. */
    private static boolean stoneAtTwenty(Chunk chunk) {
        // Only x and z 0 to 14 are checked, the 15 by 15 area from the chunk's corner.
        for (int x = 0; x < 15; x++) {
            for (int z = 0; z < 15; z++) {
                if (chunk.getBlock(x, 20, z).getType() != Material.STONE) {
                    return false;
                }
            }
        }
        return true;
    }

    /** Populates ten chunks in a row; counts what was placed on grass, failing on any other ground. */
    private static int onGrass(World world, int row, BlockPopulator populator, Material placed) {
        int count = 0;
        for (int cx = 0; cx < 10; cx++) {
            Chunk chunk = world.getChunkAt(new Location(world, cx * 16, 0, row * 16));
            populator.populate(world, new Random(cx), chunk);
            for (int x = 0; x < 16; x++) {
                for (int z = 0; z < 16; z++) {
                    // y starts at 1 so the block below, y - 1, is never under 0.
                    for (int y = 1; y < 128; y++) {
                        Block block = chunk.getBlock(x, y, z);
                        Material under = chunk.getBlock(x, y - 1, z).getType();
                        // A block on top of the same type is skipped, so a log trunk counts once
                        // and only its lowest log must stand on grass.
                        if (block.getType() == placed && under != placed) {
                            assertTrue(under + " under " + placed, under == Material.GRASS);
                            // Every long-grass tuft must also carry data value 1.
                            assertTrue(placed != Material.LONG_GRASS || block.getData() == 1);
                            count++;
                        }
                    }
                }
            }
        }
        return count;
    }
}
