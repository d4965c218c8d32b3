// Stand-in for the Minecraft server: an inventory of numbered slots (a chest holds 27).
package org.bukkit.craftbukkit.v1_12_R1.inventory;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

/**
 * Fixed numbered slots; addItem puts each stack whole into the first empty slot, with no merging
 * into matching stacks as the server does.
 */
public class CraftInventory implements Inventory {
    protected final ItemStack[] slots;

    public CraftInventory(int size) {
        slots = new ItemStack[size];
    }

    @Override
    public int getSize() {
        return slots.length;
    }

    @Override
    public void setItem(int slot, ItemStack item) {
        slots[slot] = item;
    }

    @Override
    public HashMap<Integer, ItemStack> addItem(ItemStack... items) {
        HashMap<Integer, ItemStack> left = new HashMap<>();
        for (int i = 0; i < items.length; i++) {
            int free = Arrays.asList(slots).indexOf(null);
            if (free < 0) {
                left.put(i, items[i]);
            } else {
                slots[free] = items[i];
            }
        }
        return left;
    }

    @Override
    public void clear() {
        Arrays.fill(slots, null);
    }

    @Override
    public ItemStack[] getContents() {
        return slots.clone();
    }

    /** The filled slots as "slot: item", for the console's look. */
    public List<String> describe() {
        List<String> filled = new ArrayList<>();
        for (int i = 0; i < slots.length; i++) {
            if (slots[i] != null) {
                filled.add(i + ": " + slots[i]);
            }
        }
        return filled;
    }
}
