// Stand-in for the Bukkit API's BlockListener: does nothing until overridden.
package org.bukkit.event.block;

public class BlockListener
{
    public void onBlockDamage(BlockDamageEvent event)
    {
    }

    public void onBlockBreak(BlockBreakEvent event)
    {
    }
}
