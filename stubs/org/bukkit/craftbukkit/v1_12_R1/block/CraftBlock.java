// Stand-in for the Minecraft server: a block of a chunk at world coordinates.
package org.bukkit.craftbukkit.v1_12_R1.block;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.block.BlockState;
import org.bukkit.craftbukkit.v1_12_R1.CraftChunk;

/**
 * Reads and writes type, data and tile through its chunk by index; no type change here applies
 * physics, setTypeIdAndData always returns true, and getState gives sign posts and trapped chests
 * a plain state, unlike the server.
 */
public class CraftBlock implements Block {
    private final CraftChunk chunk;
    private final int x;
    private final int y;
    private final int z;
    private final int index;

    public CraftBlock(CraftChunk chunk, int x, int y, int z) {
        this.chunk = chunk;
        this.x = x;
        this.y = y;
        this.z = z;
        this.index = CraftChunk.index(x, y, z);
    }

    @Override
    public Material getType() {
        return Material.getMaterial(getTypeId());
    }

    @Override
    public int getTypeId() {
        return chunk.getId(index);
    }

    @Override
    public byte getData() {
        return chunk.getData(index);
    }

    @Override
    public void setType(Material type) {
        chunk.set(index, type.getId(), (byte) 0);
    }

    @Override
    public boolean setTypeIdAndData(int type, byte data, boolean applyPhysics) {
        chunk.set(index, type, data);
        return true;
    }

    /** A Chest, a CreatureSpawner or a Sign by the block's type, else a plain state. */
    @Override
    public BlockState getState() {
        switch (getType()) {
            case CHEST:
                return new CraftBlockState.CraftChest(this);
            case MOB_SPAWNER:
                return new CraftBlockState.CraftCreatureSpawner(this);
            case WALL_SIGN:
                return new CraftBlockState.CraftSign(this);
            default:
                return new CraftBlockState(this);
        }
    }

    Object getTile() {
        return chunk.getTile(index);
    }

    void setTile(Object tile) {
        chunk.setTile(index, tile);
    }

    @Override
    public World getWorld() {
        return chunk.getWorld();
    }

    @Override
    public Location getLocation() {
        return new Location(getWorld(), x, y, z);
    }

    @Override
    public int getX() {
        return x;
    }

    @Override
    public int getY() {
        return y;
    }

    @Override
    public int getZ() {
        return z;
    }

    @Override
    public boolean isLiquid() {
        int id = getTypeId();
        return id >= Material.WATER.getId() && id <= Material.STATIONARY_LAVA.getId();
    }
}
