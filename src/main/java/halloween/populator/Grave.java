/*
 * Lays out a small graveyard in a chunk: it finds a grass level, checks that every grave spot
 * stands on grass, then builds each grave from slab blocks with a headstone, a name sign,
 * sometimes a buried chest stocked by Manager.fillChest, and a spawner with a random monster type.
 * RandomName is built once per Grave and hands out names in turn across all graves it populates.
 */
package halloween.populator;

import halloween.manager.Manager;

import java.io.File;
import java.util.ArrayList;
import java.util.Random;

import org.bukkit.Bukkit;
import org.bukkit.Chunk;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.block.BlockState;
import org.bukkit.block.Sign;
import org.bukkit.entity.EntityType;
import org.bukkit.generator.BlockPopulator;

public class Grave extends BlockPopulator {

    private static final int GRAVE_CHANCE = 5;
    private static final int MAX_SIZE = 5;
    private static final int MIN_SIZE = 3;
    private RandomName randName = new RandomName();

    @Override
    public void populate(World world, Random rand, Chunk chunk) {
        // Passes for 6 of 100 values, so about 6% of chunks.
        if (rand.nextInt(100) <= GRAVE_CHANCE) {
            int x = (chunk.getX() * 16);
            int z = (chunk.getZ() * 16);
            int y = 128;
            // Scans down from y 128 to 31 in the chunk's corner column; on finding grass below, y
            // becomes the grass block's own height, and with none y ends at 30.
            while (y > 30) {
                if (chunk.getWorld().getBlockAt(x, y - 1, z).getType() == Material.GRASS) {
                    y = y - 1;
                    break;
                }
                y--;
            }
            //Check all grave blocks are on grass
            for (int s = x + 2; s < x + 10; s = s + MIN_SIZE - 1) {
                for (int m = z + 2; m < z + 15; m = m + MAX_SIZE - 1) {
                    int l = getHeight(world, s, y, m);
                    if (world.getBlockAt(s, l - 1, m).getType() != Material.GRASS) {
                        return;
                    }
                }
            }
            //Build the graves
            for (int i = x + 2; i < x + 10; i = i + MIN_SIZE - 1) {
                for (int k = z + 2; k < z + 15; k = k + MAX_SIZE - 1) {
                    int j = getHeight(world, i, y, k);
                    // One of two slab data values is picked per grave and reused for all its slab
                    // blocks, so the parts of one grave match.
                    int data = rand.nextInt(2) == 0 ? 3 : 5;
                    world.getBlockAt(i, j - 1, k).setTypeIdAndData(Material.DOUBLE_STEP.getId(), (byte) data, false);
                    int l = 128;
                    //find the surface for the spawner
                    while (l > 0 && chunk.getBlock(x, l - 1, z).getTypeId() == 0) {
                        l--;
                    }
                    // Failing this check returns from populate, leaving graves built in earlier
                    // iterations in place.
                    if (chunk.getBlock(x + 5, l - 1, z + 12).getType() != Material.GRASS) {
                        return;
                    }

                    chunk.getBlock(x + 5, l, z + 12).setType(Material.MOB_SPAWNER);
                    org.bukkit.block.CreatureSpawner mobspawner = (org.bukkit.block.CreatureSpawner) world.getBlockAt(x + 5, l, z + 12).getState();
                    mobspawner.setSpawnedType(getMonster(rand));
                    mobspawner.update();
                    // 1 grave in 8 gets a chest two blocks under its surface slab.
                    int chest = rand.nextInt(8);
                    if (chest == 0) {
                        world.getBlockAt(i, j - 2, k).setType(Material.CHEST);
                        org.bukkit.block.Chest c = (org.bukkit.block.Chest) world.getBlockAt(i, j - 2, k).getState();
                        if (c != null) {
                            Manager.fillChest(c.getBlock());
                        }
                    }
                    // j is re-read at k+1; the grave body is the slabs one below the surface at k
                    // and k+1, and the headstone is double slabs at k+2 (j-1 and j) capped by a
                    // single slab at j+1.
                    j = getHeight(world, i, y, k + 1);
                    world.getBlockAt(i, j - 1, k + 1).setTypeIdAndData(Material.DOUBLE_STEP.getId(), (byte) data, false);
                    world.getBlockAt(i, j - 0, k + 2).setTypeIdAndData(Material.DOUBLE_STEP.getId(), (byte) data, false);
                    world.getBlockAt(i, j - 1, k + 2).setTypeIdAndData(Material.DOUBLE_STEP.getId(), (byte) data, false);
                    world.getBlockAt(i, j + 1, k + 2).setTypeIdAndData(Material.STEP.getId(), (byte) data, false);
                    // The sign stands at k+1 against the headstone; text is written only if the
                    // state is a Sign, and index 1 and 2 are the sign's second and third lines.
                    world.getBlockAt(i, j, k + 1).setType(Material.WALL_SIGN);
                    BlockState bs = world.getBlockAt(i, j, k + 1).getState();
                    if (bs instanceof Sign) {
                        ((Sign) bs).setLine(1, randName.getNextPerson());
                        ((Sign) bs).setLine(2, "R.I.P");
                        bs.update(true);
                    }
                }
            }
        }
    }

    public int getHeight(World world, int x, int y, int z) {
        return (world.getHighestBlockYAt(x, z));
    }

    /**
     * Draws 0 to 10 and maps each value to one of eleven monster types, each with a 1 in 11
     * chance.
     */
    private EntityType getMonster(Random random) {
        int i = random.nextInt(11);
        if (i == 0) {
            return EntityType.SKELETON;
        } else if (i == 1) {
            return EntityType.ZOMBIE;
        } else if (i == 2) {
            return EntityType.WITHER_SKELETON;
        } else if (i == 3) {
            return EntityType.SPIDER;
        } else if (i == 4) {
            return EntityType.CAVE_SPIDER;
        } else if (i == 5) {
            return EntityType.VEX;
        } else if (i == 6) {
            return EntityType.ENDERMAN;
        } else if (i == 7) {
            return EntityType.ILLUSIONER;
        } else if (i == 8) {
            return EntityType.EVOKER;
        } else if (i == 9) {
            return EntityType.STRAY;
        } else if (i == 10) {
            return EntityType.VINDICATOR;
        }
        return null;
    }

    public class RandomName {

        /**
         * Takes the names of files ending in .dat from each loaded world's players folder,
         * relative to the working directory, minus the four-character extension, then appends
         * fourteen fixed names so the list is never empty.
         */
        public RandomName() {
            for (World world : Bukkit.getWorlds()) {
                File path = new File(world.getName() + "/players/");
                if (!path.exists() || path.listFiles().length == 0) {
                    continue;
                }
                for (File file : path.listFiles())
                    if (file.getName().endsWith(".dat")) {
                        Persons.add(file.getName().substring(0, file.getName().length() - 4));
                    }
            }
            Persons.add("Spooky_Player");
            Persons.add("Notch");
            Persons.add("Jeb_");
            Persons.add("Herobrine");
            Persons.add("Jason");
            Persons.add("Samuel");
            Persons.add("Garrick");
            Persons.add("Geffrey");
            Persons.add("Shannon");
            Persons.add("Jonathan");
            Persons.add("Jerry");
            Persons.add("Bob");
            Persons.add("Johny");
            Persons.add("Bruce");
        }
        /**
         * Though declared below the constructor, this initializer runs before the constructor
         * body, so the list exists when names are added.
         */
        private ArrayList<String> Persons = new ArrayList<String>();
        private int lastName = 0;

        /**
         * Increments before reading, so the first call returns index 1 and index 0 comes only
         * after wrapping; with 14 names the calls give 1, 2, ..., 13, 0, 1.
         */
        public String getNextPerson() {
            ++lastName;
            if (lastName >= Persons.size()) {
                lastName = 0;
            }
            return Persons.get(lastName);
        }
    }
}
