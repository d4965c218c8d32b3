/*
 * Picks a column in a few chunks, finds stone from y 20 upward and builds a closed stone room
 * there through generateDungeon. The room is a 15 by 15 box of randomly mixed stone blocks with
 * two redstone torches, two chests stocked by Manager.fillChest and a spawner set to skeletons or
 * zombies. generateDungeon is static and works only from the base block it is given.
 */
package halloween.populator;

import halloween.manager.Manager;

import java.util.Random;

import org.bukkit.Chunk;
import org.bukkit.World;
import org.bukkit.generator.BlockPopulator;

public class Dungeons extends BlockPopulator {

    @Override
    public void populate(World world, Random random, Chunk chunk) {
        // Passes for 6 of 100 values (0 to 5); the roll uses a new Random rather than the supplied
        // one, so whether a chunk gets a dungeon does not follow the world seed.
        if (new Random().nextInt(100) <= 5) {
            // nextInt(15) gives an offset of 0 to 14, so the corner lies in this chunk but the
            // room reaches 14 blocks further in +x and +z; for chunk x 2 and offset 14, X is 46
            // and the far wall is at x 60, in the next chunk.
            int X = ((chunk.getX() * 16) + random.nextInt(15));
            int Z = ((chunk.getZ() * 16) + random.nextInt(15));
            int Y = 0;
            for (int i = 0; i < (chunk.getWorld().getMaxHeight() - 1); i++) {
                // The dungeon floor is laid at the first stone found from y 20 up. If no stone is
                // found, Y stays 0.
                if (chunk.getWorld().getBlockAt(X, i + 20, Z).getType() == org.bukkit.Material.STONE) {
                    Y = i + 20;
                    break;
                }
            }

            generateDungeon(chunk.getWorld().getBlockAt(X, Y, Z));
        }
    }

    public static void generateDungeon(org.bukkit.block.Block block) {
        java.util.List<org.bukkit.Material> types = new java.util.ArrayList<>();
        types.add(org.bukkit.Material.MOSSY_COBBLESTONE);
        types.add(org.bukkit.Material.SMOOTH_BRICK);
        types.add(org.bukkit.Material.STONE);
        final int X = (int) block.getLocation().getX();
        final int Y = (int) block.getLocation().getY();
        final int Z = (int) block.getLocation().getZ();
        // These nine passes turn layers Y+9 down to Y+1 into air over X..X+13 and Z..Z+13 before
        // the shell is laid. The walls at offset 0 overwrite the cleared edge and the walls at
        // offset 14 lie outside it, so the open space is 13 by 13.
        for (int i = 0; i < 14; i++) {
            for (int j = 0; j < 14; j++) {
                block.getLocation().getWorld().getBlockAt(X + j, Y + 9, Z + i).setType(org.bukkit.Material.AIR);
            }
        }

        for (int i = 0; i < 14; i++) {
            for (int j = 0; j < 14; j++) {
                block.getLocation().getWorld().getBlockAt(X + j, Y + 8, Z + i).setType(org.bukkit.Material.AIR);
            }
        }

        for (int i = 0; i < 14; i++) {
            for (int j = 0; j < 14; j++) {
                block.getLocation().getWorld().getBlockAt(X + j, Y + 7, Z + i).setType(org.bukkit.Material.AIR);
            }
        }
		
        for (int i = 0; i < 14; i++) {
            for (int j = 0; j < 14; j++) {
                block.getLocation().getWorld().getBlockAt(X + j, Y + 6, Z + i).setType(org.bukkit.Material.AIR);
            }
        }
        for (int i = 0; i < 14; i++) {
            for (int j = 0; j < 14; j++) {
                block.getLocation().getWorld().getBlockAt(X + j, Y + 5, Z + i).setType(org.bukkit.Material.AIR);
            }
        }

        for (int i = 0; i < 14; i++) {
            for (int j = 0; j < 14; j++) {
                block.getLocation().getWorld().getBlockAt(X + j, Y + 4, Z + i).setType(org.bukkit.Material.AIR);
            }
        }

        for (int i = 0; i < 14; i++) {
            for (int j = 0; j < 14; j++) {
                block.getLocation().getWorld().getBlockAt(X + j, Y + 3, Z + i).setType(org.bukkit.Material.AIR);
            }
        }

        for (int i = 0; i < 14; i++) {
            for (int j = 0; j < 14; j++) {
                block.getLocation().getWorld().getBlockAt(X + j, Y + 2, Z + i).setType(org.bukkit.Material.AIR);
            }
        }

        for (int i = 0; i < 14; i++) {
            for (int j = 0; j < 14; j++) {
                block.getLocation().getWorld().getBlockAt(X + j, Y + 1, Z + i).setType(org.bukkit.Material.AIR);
            }
        }


        // Floor at Y over 15 by 15, each block drawn separately from the three materials with a
        // fresh Random, giving a mixed pattern.
        for (int i = 0; i < 15; i++) {
            for (int j = 0; j < 15; j++) {
                org.bukkit.Material m = types.get(new Random().nextInt(types.size()));
                block.getLocation().getWorld().getBlockAt(X + j, Y, Z + i).setType(m);
            }
        }
		
        // Roof at Y+10 with the same mix; with walls up to Y+9 this closes the box.
        for (int i = 0; i < 15; i++) {
            for (int j = 0; j < 15; j++) {
                org.bukkit.Material m = types.get(new Random().nextInt(types.size()));
                block.getLocation().getWorld().getBlockAt(X + j, Y + 10, Z + i).setType(m);
            }
        }

        // For each height 1 to 9, four one-row loops lay the walls at z offset 0, z offset 14, x
        // offset 14 and x offset 0; the single-pass i and j loops hold that coordinate fixed.
        // Corner columns are set twice, so the later material wins.
        for (int z = 1; z < 10; z++) {
            for (int i = 0; i < 1; i++) {
                for (int j = 0; j < 15; j++) {
                    org.bukkit.Material m = types.get(new Random().nextInt(types.size()));
                    block.getLocation().getWorld().getBlockAt(X + j, Y + z, Z + i).setType(m);
                }
            }

            for (int i = 0; i < 1; i++) {
                for (int j = 0; j < 15; j++) {
                    org.bukkit.Material m = types.get(new Random().nextInt(types.size()));
                    block.getLocation().getWorld().getBlockAt(X + j, Y + z, ((Z + (15 - 1) - i))).setType(m);
                }
            }

            for (int i = 0; i < 15; i++) {
                for (int j = 0; j < 1; j++) {
                    org.bukkit.Material m = types.get(new Random().nextInt(types.size()));
                    block.getLocation().getWorld().getBlockAt(((X + (15 - 1) - j)), Y + z, Z + i).setType(m);
                }
            }

            for (int i = 0; i < 15; i++) {
                for (int j = 0; j < 1; j++) {
                    org.bukkit.Material m = types.get(new Random().nextInt(types.size()));
                    block.getLocation().getWorld().getBlockAt(X + j, Y + z, Z + i).setType(m);
                }
            }
        }
        // Fixed offsets put the torches, chests and spawner on the first layer above the floor,
        // inside the 13 by 13 space.
        block.getLocation().getWorld().getBlockAt(X + 2, Y + 1, Z + 8).setType(org.bukkit.Material.REDSTONE_TORCH_ON);
        block.getLocation().getWorld().getBlockAt(X + 5, Y + 1, Z + 3).setType(org.bukkit.Material.REDSTONE_TORCH_ON);
        // The block must already be a chest when Manager.fillChest is given it.
        block.getLocation().getWorld().getBlockAt(X + 3, Y + 1, Z + 3).setType(org.bukkit.Material.CHEST);
        Manager.fillChest(block.getLocation().getWorld().getBlockAt(X + 3, Y + 1, Z + 3));
        block.getLocation().getWorld().getBlockAt(X + 10, Y + 1, Z + 6).setType(org.bukkit.Material.CHEST);
        Manager.fillChest(block.getLocation().getWorld().getBlockAt(X + 10, Y + 1, Z + 6));
		
        block.getLocation().getWorld().getBlockAt(X + 7, Y + 1, Z + 9).setType(org.bukkit.Material.MOB_SPAWNER);
        // The cast holds only because the block was made a spawner on the line before; changes to
        // this BlockState stay local until update() writes them back.
        org.bukkit.block.CreatureSpawner mobspawner = (org.bukkit.block.CreatureSpawner) block.getLocation().getWorld().getBlockAt(X + 7, Y + 1, Z + 9).getState();
        if (new Random().nextInt(2) == 0) {
            mobspawner.setSpawnedType(org.bukkit.entity.EntityType.SKELETON);
        } else {
            mobspawner.setSpawnedType(org.bukkit.entity.EntityType.ZOMBIE);
        }
        mobspawner.update();
    }
}
