// Stand-in for the Minecraft server: the Bukkit API's ItemStack, an amount of one item kind.
package org.bukkit.inventory;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;

import org.bukkit.Material;
import org.bukkit.craftbukkit.v1_12_R1.inventory.CraftItemMeta;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.meta.ItemMeta;

/**
 * Keeps enchantments in a map apart from the meta, so unlike Bukkit they never show in getItemMeta
 * and setItemMeta leaves them; the amount cannot change after construction.
 */
public class ItemStack {
    private final Material type;
    private final int amount;
    private short durability;
    private ItemMeta meta;
    private final Map<Enchantment, Integer> enchantments = new LinkedHashMap<>();

    public ItemStack(Material type, int amount) {
        this(type, amount, (short) 0);
    }

    public ItemStack(int type, int amount, short damage) {
        this(Material.getMaterial(type), amount, damage);
    }

    public ItemStack(Material type, int amount, short damage) {
        this.type = type;
        this.amount = amount;
        this.durability = damage;
    }

    public Material getType() {
        return type;
    }

    public int getTypeId() {
        return type.getId();
    }

    public void setDurability(short durability) {
        this.durability = durability;
    }

    /** A copy: a LeatherArmorMeta for leather armour, a SkullMeta for skulls, else an ItemMeta. */
    public ItemMeta getItemMeta() {
        return meta == null ? CraftItemMeta.forType(type) : meta.clone();
    }

    public boolean setItemMeta(ItemMeta meta) {
        this.meta = meta == null ? null : meta.clone();
        return true;
    }

    public void addUnsafeEnchantment(Enchantment enchantment, int level) {
        enchantments.put(enchantment, level);
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof ItemStack)) {
            return false;
        }
        ItemStack s = (ItemStack) o;
        return type == s.type && amount == s.amount && durability == s.durability
                && Objects.equals(meta, s.meta) && enchantments.equals(s.enchantments);
    }

    @Override
    public int hashCode() {
        return Objects.hash(type, amount, durability);
    }

    @Override
    public String toString() {
        return type + " x" + amount + (meta == null ? "" : meta.toString())
                + (enchantments.isEmpty() ? "" : " " + enchantments);
    }
}
