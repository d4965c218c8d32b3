// Stand-in for the Minecraft server: the Bukkit API's LeatherArmorMeta, the dye of leather armour.
package org.bukkit.inventory.meta;

import org.bukkit.Color;

public interface LeatherArmorMeta extends ItemMeta {
    void setColor(Color color);
}
