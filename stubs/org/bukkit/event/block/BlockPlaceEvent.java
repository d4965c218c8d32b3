// Stand-in for the Minecraft server: the Bukkit API's BlockPlaceEvent, a block placed (already in the world) by a player.
package org.bukkit.event.block;

import org.bukkit.block.Block;
import org.bukkit.entity.Player;

public class BlockPlaceEvent extends BlockEvent {
    public BlockPlaceEvent(Block block, Player player) {
        super(block, player);
    }
}
