// Stand-in for the Bukkit API's BlockBreakEvent: a player breaks a block, unless a listener cancels it.
package org.bukkit.event.block;

import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;

public class BlockBreakEvent extends Event
{
    private boolean cancelled;

    public BlockBreakEvent(Block block, Player player)
    {
        super(Type.BLOCK_BREAK);
    }

    public boolean isCancelled()
    {
        return cancelled;
    }

    public void setCancelled(boolean value)
    {
        cancelled = value;
    }
}
