// Stand-in for the Minecraft server: the Bukkit API's BlockState, a block's state to change and write back.
package org.bukkit.block;

public interface BlockState {
    Block getBlock();

    /** Writes the state back; nothing is written once the block is no longer of its type. */
    boolean update();

    boolean update(boolean force);
}
