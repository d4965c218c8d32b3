/*
 * For about a quarter of chunks, finds the lowest grass block in a random column and tries to
 * build a 7 by 7 roofless stone ruin there through generateRuin. generateRuin builds only when
 * sample points show grass at the base and air above, then lays a mixed-stone floor, patchy walls
 * seven blocks high, a chest in the middle stocked by Manager.fillChest and a spawner beneath it.
 */
package halloween.populator;

import halloween.manager.Manager;

import java.util.Random;

import org.bukkit.Chunk;
import org.bukkit.World;
import org.bukkit.generator.BlockPopulator;

public class Ruins extends BlockPopulator {

    private static final int RUINS_CHANCE = 25;

    @Override
    public void populate(World world, Random random, Chunk chunk) {
        // Passes for 26 of 100 values; the roll uses a new Random rather than the supplied one, so
        // it does not follow the world seed.
        if (new Random().nextInt(100) <= RUINS_CHANCE) {
            // Offsets of 0 to 14 keep the corner in this chunk, but the ruin can reach 6 blocks
            // into the next chunk.
            int X = ((chunk.getX() * 16) + random.nextInt(15));
            int Z = ((chunk.getZ() * 16) + random.nextInt(15));
            int Y = 0;
            // Scans up from y 0 and stops at the first grass, so the lowest grass block is used,
            // not always the surface; with none found Y stays 0 and the grass check in
            // generateRuin fails.
            for (int i = 0; i < (chunk.getWorld().getMaxHeight() - 1); i++) {
                if (chunk.getWorld().getBlockAt(X, i, Z).getType() == org.bukkit.Material.GRASS) {
                    Y = i;
                    break;
                }
            }
			
            generateRuin(chunk.getWorld().getBlockAt(X, Y, Z));
        }
    }

    public static void generateRuin(org.bukkit.block.Block block) {
        java.util.List<org.bukkit.Material> types = new java.util.ArrayList<>();
        types.add(org.bukkit.Material.MOSSY_COBBLESTONE);
        types.add(org.bukkit.Material.SMOOTH_BRICK);
        types.add(org.bukkit.Material.STONE);
        final int X = (int) block.getLocation().getX();
        final int Y = (int) block.getLocation().getY();
        final int Z = (int) block.getLocation().getZ();

        // All four footprint corners, at offsets 0 and 6, must be grass at Y.
        if (block.getLocation().getWorld().getBlockAt(X, Y, Z).getType() == org.bukkit.Material.GRASS && block.getLocation().getWorld().getBlockAt(X, Y, Z + 6).getType() == org.bukkit.Material.GRASS && block.getLocation().getWorld().getBlockAt(X + 6, Y, Z).getType() == org.bukkit.Material.GRASS && block.getLocation().getWorld().getBlockAt(X + 6, Y, Z + 6).getType() == org.bukkit.Material.GRASS) {

            // Corners and edge midpoints at Y+1 must be air, and the next check repeats this at
            // Y+7, the top wall layer; only these eight points are sampled, not the rest of the
            // footprint.
            if (block.getLocation().getWorld().getBlockAt(X, Y + 1, Z).getType() == org.bukkit.Material.AIR && block.getLocation().getWorld().getBlockAt(X + 6, Y + 1, Z + 6).getType() == org.bukkit.Material.AIR && block.getLocation().getWorld().getBlockAt(X, Y + 1, Z + 6).getType() == org.bukkit.Material.AIR && block.getLocation().getWorld().getBlockAt(X + 6, Y + 1, Z).getType() == org.bukkit.Material.AIR && block.getLocation().getWorld().getBlockAt(X + 6, Y + 1, Z + 3).getType() == org.bukkit.Material.AIR && block.getLocation().getWorld().getBlockAt(X + 3, Y + 1, Z + 6).getType() == org.bukkit.Material.AIR && block.getLocation().getWorld().getBlockAt(X, Y + 1, Z + 3).getType() == org.bukkit.Material.AIR && block.getLocation().getWorld().getBlockAt(X + 3, Y + 1, Z).getType() == org.bukkit.Material.AIR) {
				
                if (block.getLocation().getWorld().getBlockAt(X, Y + 7, Z).getType() == org.bukkit.Material.AIR && block.getLocation().getWorld().getBlockAt(X + 6, Y + 7, Z + 6).getType() == org.bukkit.Material.AIR && block.getLocation().getWorld().getBlockAt(X, Y + 7, Z + 6).getType() == org.bukkit.Material.AIR && block.getLocation().getWorld().getBlockAt(X + 6, Y + 7, Z).getType() == org.bukkit.Material.AIR && block.getLocation().getWorld().getBlockAt(X + 6, Y + 7, Z + 3).getType() == org.bukkit.Material.AIR && block.getLocation().getWorld().getBlockAt(X + 3, Y + 7, Z + 6).getType() == org.bukkit.Material.AIR && block.getLocation().getWorld().getBlockAt(X, Y + 7, Z + 3).getType() == org.bukkit.Material.AIR && block.getLocation().getWorld().getBlockAt(X + 3, Y + 7, Z).getType() == org.bukkit.Material.AIR) {

                    // The floor replaces the grass layer at Y over 7 by 7 with blocks drawn one by
                    // one from the three materials.
                    for (int i = 0; i < 7; i++) {
                        for (int j = 0; j < 7; j++) {
                            org.bukkit.Material m = types.get(new Random().nextInt(types.size()));
                            block.getLocation().getWorld().getBlockAt(X + j, Y, Z + i).setType(m);
                        }
                    }

                    // For heights 1 to 7, four one-row loops cover the edges at z offset 0, z
                    // offset 6, x offset 6 and x offset 0. Each block is placed with an 80%
                    // chance, leaving gaps; corner columns get two rolls, so they fill with chance
                    // 1 - 0.2 x 0.2 = 0.96.
                    for (int z = 1; z < 8; z++) {
                        for (int i = 0; i < 1; i++) {
                            for (int j = 0; j < 7; j++) {
                                if (new Random().nextInt(100) < 80) {
                                    org.bukkit.Material m = types.get(new Random().nextInt(types.size()));
                                    block.getLocation().getWorld().getBlockAt(X + j, Y + z, Z + i).setType(m);
                                }
                            }
                        }

                        for (int i = 0; i < 1; i++) {
                            for (int j = 0; j < 7; j++) {
                                if (new Random().nextInt(100) < 80) {
                                    org.bukkit.Material m = types.get(new Random().nextInt(types.size()));
                                    block.getLocation().getWorld().getBlockAt(X + j, Y + z, ((Z + (7 - 1) - i))).setType(m);
                                }
                            }
                        }

                        for (int i = 0; i < 7; i++) {
                            for (int j = 0; j < 1; j++) {
                                if (new Random().nextInt(100) < 80) {
                                    org.bukkit.Material m = types.get(new Random().nextInt(types.size()));
                                    block.getLocation().getWorld().getBlockAt(((X + (7 - 1) - j)), (Y + z), Z + i).setType(m);
                                }
                            }
                        }

                        for (int i = 0; i < 7; i++) {
                            for (int j = 0; j < 1; j++) {
                                if (new Random().nextInt(100) < 80) {
                                    org.bukkit.Material m = types.get(new Random().nextInt(types.size()));
                                    block.getLocation().getWorld().getBlockAt(X + j, Y + z, Z + i).setType(m);
                                }
                            }
                        }
                    }
                    // The chest goes at the centre on the first layer above the floor and must
                    // exist before Manager.fillChest receives it.
                    block.getLocation().getWorld().getBlockAt(X + 3, Y + 1, Z + 3).setType(org.bukkit.Material.CHEST);
                    Manager.fillChest(block.getLocation().getWorld().getBlockAt(X + 3, Y + 1, Z + 3));
                    // The spawner replaces the floor block under the chest; the cast needs the
                    // spawner type set first, and the chosen mob, skeleton or zombie at even odds,
                    // reaches the world only on update().
                    block.getLocation().getWorld().getBlockAt(X + 3, Y, Z + 3).setType(org.bukkit.Material.MOB_SPAWNER);
                    org.bukkit.block.CreatureSpawner mobspawner = (org.bukkit.block.CreatureSpawner) block.getLocation().getWorld().getBlockAt(X + 3, Y, Z + 3).getState();
                    if (new Random().nextInt(2) == 0) {
                        mobspawner.setSpawnedType(org.bukkit.entity.EntityType.SKELETON);
                    } else {
                        mobspawner.setSpawnedType(org.bukkit.entity.EntityType.ZOMBIE);
                    }
                    mobspawner.update();
                }
            }
        }
    }
}
