// Stand-in for the Minecraft server: the Bukkit API's BlockIgniteEvent, fire set at a block.
package org.bukkit.event.block;

import org.bukkit.block.Block;
import org.bukkit.entity.Player;

public class BlockIgniteEvent extends BlockEvent {
    private final IgniteCause cause;

    public BlockIgniteEvent(Block block, IgniteCause cause, Player player) {
        super(block, player);
        this.cause = cause;
    }

    public IgniteCause getCause() {
        return cause;
    }

    public enum IgniteCause {
        FLINT_AND_STEEL
    }
}
