// Stand-in for the Bukkit API's BlockDamageEvent: a player hits a block.
package org.bukkit.event.block;

import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;

public class BlockDamageEvent extends Event
{
    private final Player player;
    private final Block block;

    public BlockDamageEvent(Player player, Block block)
    {
        super(Type.BLOCK_DAMAGE);
        this.player = player;
        this.block = block;
    }

    public Player getPlayer()
    {
        return player;
    }

    public Block getBlock()
    {
        return block;
    }
}
