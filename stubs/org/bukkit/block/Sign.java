// Stand-in for the Minecraft server: the Bukkit API's Sign state.
package org.bukkit.block;

public interface Sign extends BlockState {
    String getLine(int index);

    void setLine(int index, String line);
}
