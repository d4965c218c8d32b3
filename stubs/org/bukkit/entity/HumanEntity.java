// Stand-in for the Minecraft server: the Bukkit API's HumanEntity.
package org.bukkit.entity;

import org.bukkit.GameMode;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;

public interface HumanEntity extends LivingEntity {
    String getName();

    PlayerInventory getInventory();

    /** The main hand: an AIR stack when empty, never null. */
    ItemStack getItemInHand();

    void setItemInHand(ItemStack item);

    GameMode getGameMode();
}
