// Stand-in for the Minecraft server: the Bukkit API's Chest state.
package org.bukkit.block;

import org.bukkit.inventory.Inventory;

public interface Chest extends BlockState {
    Inventory getInventory();
}
