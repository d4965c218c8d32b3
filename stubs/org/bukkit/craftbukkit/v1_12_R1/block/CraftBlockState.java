// Stand-in for the Minecraft server: block states; a chest's inventory stays with its block, a
// spawner's type and a sign's lines are written back by update().
package org.bukkit.craftbukkit.v1_12_R1.block;

import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.block.BlockState;
import org.bukkit.block.Chest;
import org.bukkit.block.CreatureSpawner;
import org.bukkit.block.Sign;
import org.bukkit.craftbukkit.v1_12_R1.inventory.CraftInventory;
import org.bukkit.entity.EntityType;
import org.bukkit.inventory.Inventory;

/**
 * A state built from its block's type at creation; update ignores force and returns false once
 * that type has changed, where the server with force writes its type back, and a plain state
 * writes nothing back.
 */
public class CraftBlockState implements BlockState {
    protected final CraftBlock block;
    private final Material type;

    CraftBlockState(CraftBlock block) {
        this.block = block;
        this.type = block.getType();
    }

    @Override
    public Block getBlock() {
        return block;
    }

    @Override
    public boolean update() {
        return update(false);
    }

    @Override
    public boolean update(boolean force) {
        if (block.getType() != type) {
            return false;
        }
        write();
        return true;
    }

    /** Writes what the state holds into its block. */
    protected void write() {
    }

    public static class CraftChest extends CraftBlockState implements Chest {
        CraftChest(CraftBlock block) {
            super(block);
            if (block.getTile() == null) {
                block.setTile(new CraftInventory(27));
            }
        }

        @Override
        public Inventory getInventory() {
            return (Inventory) block.getTile();
        }
    }

    public static class CraftCreatureSpawner extends CraftBlockState implements CreatureSpawner {
        private EntityType spawnedType;

        CraftCreatureSpawner(CraftBlock block) {
            super(block);
            spawnedType = (EntityType) block.getTile();
        }

        @Override
        public EntityType getSpawnedType() {
            return spawnedType;
        }

        @Override
        public void setSpawnedType(EntityType type) {
            spawnedType = type;
        }

        @Override
        protected void write() {
            block.setTile(spawnedType);
        }
    }

    public static class CraftSign extends CraftBlockState implements Sign {
        private final String[] lines;

        CraftSign(CraftBlock block) {
            super(block);
            lines = block.getTile() == null ? new String[] {"", "", "", ""} : ((String[]) block.getTile()).clone();
        }

        @Override
        public String getLine(int index) {
            return lines[index];
        }

        @Override
        public void setLine(int index, String line) {
            lines[index] = line;
        }

        @Override
        protected void write() {
            block.setTile(lines.clone());
        }
    }
}
