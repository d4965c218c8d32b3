/*
 * Scatters PUMPKIN and JACK_O_LANTERN blocks near a chunk's corner: 6 of 200 rolls pass, about 3%
 * of chunks, and each chosen chunk gets 128 placement tries.
 */
package halloween.populator;

import java.util.Random;

import org.bukkit.Chunk;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.generator.BlockPopulator;

public class Pumpkin extends BlockPopulator {
	private static final int PUMPKIN_CHANCE = 5;
	@Override
	public void populate(World world, Random rand, Chunk chunk) {
		if (rand.nextInt(200) <= PUMPKIN_CHANCE) {
			int y = 128;
			while (y > 0 && chunk.getBlock(chunk.getX(), y - 1, chunk.getZ()).getTypeId() == 0) {
				y--;
			}
			// Each try shifts x and z by -7 to +7 around the chunk's corner and height by -3 to +3
			// around y; a spot is used only over grass and where block id 86's canPlace check,
			// through the version-specific server classes, allows it. One try in five gives
			// JACK_O_LANTERN, and the data value is a random 0 to 3.
			for (int i = 0; i < 128; ++i) {
		        int j = (chunk.getX() * 16) + rand.nextInt(8) - rand.nextInt(8);
		        int m = (chunk.getZ() * 16) + rand.nextInt(8) - rand.nextInt(8);
		        int k = y + rand.nextInt(4) - rand.nextInt(4);
				
		        if (world.getBlockAt(j,k - 1,m).getType() == Material.GRASS && net.minecraft.server.v1_12_R1.Block.getById(86).canPlace(((org.bukkit.craftbukkit.v1_12_R1.CraftWorld) world).getHandle(), new net.minecraft.server.v1_12_R1.BlockPosition(j,k,m))) {
		        	int pumpkin = (rand.nextInt(5) == 0) ? Material.JACK_O_LANTERN.getId() : Material.PUMPKIN.getId();
		        	world.getBlockAt(j,k,m).setTypeIdAndData(pumpkin, (byte) rand.nextInt(4), false);
				}

			}
		}
	}
}
