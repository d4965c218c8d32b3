// Stand-in for the Minecraft server: a chunk of 16 by 256 by 16 blocks, its terrain filled by
// the world's generator when first touched; ids and data by block, plus what chests, spawners
// and signs keep.
package org.bukkit.craftbukkit.v1_12_R1;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.Chunk;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.craftbukkit.v1_12_R1.block.CraftBlock;

public class CraftChunk implements Chunk {
    private final CraftWorld world;
    private final int x;
    private final int z;
    final byte[] ids = new byte[16 * 256 * 16];
    final byte[] data = new byte[16 * 256 * 16];
    final Map<Integer, Object> tiles = new HashMap<>();
    boolean loaded;
    boolean populated;

    /** terrain: the generator's ids, 128 high, at index (x * 16 + z) * 128 + y. */
    CraftChunk(CraftWorld world, int x, int z, byte[] terrain) {
        this.world = world;
        this.x = x;
        this.z = z;
        for (int i = 0; i < terrain.length; i++) {
            ids[index(i / 128 / 16, i % 128, i / 128 % 16)] = terrain[i];
        }
    }

    /** The index of a block of this chunk, or -1 above or below the world. */
    public static int index(int x, int y, int z) {
        return y < 0 || y > 255 ? -1 : (y * 16 + (z & 15)) * 16 + (x & 15);
    }

    public int getId(int index) {
        return index < 0 ? 0 : ids[index] & 0xff;
    }

    public byte getData(int index) {
        return index < 0 ? 0 : data[index];
    }

    /** Sets a block; what a chest, spawner or sign kept there is dropped. */
    public void set(int index, int id, byte value) {
        if (index >= 0) {
            ids[index] = (byte) id;
            data[index] = value;
            tiles.remove(index);
        }
    }

    public Object getTile(int index) {
        return tiles.get(index);
    }

    public void setTile(int index, Object tile) {
        tiles.put(index, tile);
    }

    @Override
    public int getX() {
        return x;
    }

    @Override
    public int getZ() {
        return z;
    }

    @Override
    public World getWorld() {
        return world;
    }

    @Override
    public Block getBlock(int x, int y, int z) {
        return new CraftBlock(this, this.x * 16 + (x & 15), y, this.z * 16 + (z & 15));
    }

    @Override
    public boolean isLoaded() {
        return loaded;
    }

    @Override
    public boolean unload() {
        loaded = false;
        return true;
    }
}
