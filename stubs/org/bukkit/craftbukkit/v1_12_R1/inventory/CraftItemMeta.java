// Stand-in for the Minecraft server: the item meta the server hands out, with the leather and
// skull kinds.
package org.bukkit.craftbukkit.v1_12_R1.inventory;

import org.bukkit.Color;
import org.bukkit.Material;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.inventory.meta.LeatherArmorMeta;
import org.bukkit.inventory.meta.SkullMeta;

/**
 * Meta holding a display name, plus a dye color or skull owner; equality and hash come from the
 * printed form.
 */
public class CraftItemMeta implements ItemMeta {
    private String displayName;

    public static ItemMeta forType(Material type) {
        // Air gets a meta here too, where the server's item factory gives null.
        if (type.name().startsWith("LEATHER_")) {
            return new Leather();
        }
        return type == Material.SKULL_ITEM ? new Skull() : new CraftItemMeta();
    }

    @Override
    public String getDisplayName() {
        return displayName;
    }

    @Override
    public void setDisplayName(String name) {
        displayName = name;
    }

    @Override
    public boolean hasDisplayName() {
        return displayName != null;
    }

    @Override
    public CraftItemMeta clone() {
        try {
            return (CraftItemMeta) super.clone();
        } catch (CloneNotSupportedException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public boolean equals(Object o) {
        return o != null && o.getClass() == getClass() && o.toString().equals(toString());
    }

    @Override
    public int hashCode() {
        return toString().hashCode();
    }

    @Override
    public String toString() {
        return displayName == null ? "" : " \"" + displayName + "\"";
    }

    public static class Leather extends CraftItemMeta implements LeatherArmorMeta {
        private Color color;

        @Override
        public void setColor(Color color) {
            this.color = color;
        }

        @Override
        public String toString() {
            return super.toString() + (color == null ? "" : " dyed " + color);
        }
    }

    public static class Skull extends CraftItemMeta implements SkullMeta {
        private String owner;

        @Override
        public boolean setOwner(String owner) {
            this.owner = owner;
            return true;
        }

        @Override
        public String toString() {
            return super.toString() + (owner == null ? "" : " head of " + owner);
        }
    }
}
