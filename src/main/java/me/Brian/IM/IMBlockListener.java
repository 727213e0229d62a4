/*
 * Breaks a block at once when a player with instant mining on starts damaging it. It first fires a
 * BlockBreakEvent so other listeners can cancel it. If none cancels, it clears the block and drops
 * items looked up in IM.getStats, with ids 31, 35, 59, 79 and 90 handled apart from the table.
 */
package me.Brian.IM;

import java.util.logging.Logger;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockDamageEvent;
import org.bukkit.event.block.BlockListener;
import org.bukkit.inventory.ItemStack;

/**
 * IM block listener
 * @see org.bukkit.event.block.BlockListener
 */
public class IMBlockListener extends BlockListener 
{
	public final Logger logger = Logger.getLogger("Minecraft");
    /**
     * Static and set by the constructor, so all instances share the last plugin passed in.
     */
    public static IM plugin;
    
    public static Event newEvent;
    public IMBlockListener(final IM instance) 
    {
        plugin = instance;
    }

    @Override
    public void onBlockDamage(BlockDamageEvent event)
    {
    	Player player = event.getPlayer();
    	if(plugin.enabled(player))
    	{
    		// Firing a break event of our own lets other listeners veto the instant break; if one
    		// cancels, the block and drops stay untouched.
    		BlockBreakEvent breakEvent = new BlockBreakEvent(event.getBlock(), player);
            Bukkit.getPluginManager().callEvent(breakEvent);
            if (breakEvent.isCancelled()) 
            {
            	System.out.println("Canceled!");
            	return;
            }
    		Block block = event.getBlock();
    		World world = block.getWorld();
    		int data = block.getData();
    		Location loc = block.getLocation();
    		int id = block.getTypeId();
    		// Ids 31, 59 and 90 leave the block in place and drop nothing. Id 79 is cleared with
    		// no drop. Id 35 is cleared and drops one item whose damage is the block's data.
    		if(id == 31 || id == 79 || id == 59 || id == 35 || id == 90)
    		{
    			if(id == 31 || id == 59) 
    			{
    			}
    			else if(id == 79)
    			{
    				block.setType(Material.AIR);
    			}
    			else if(id == 35) 
    			{
    				block.setType(Material.AIR);
    				ItemStack item = new ItemStack(35,1, (short) data);
    				world.dropItem(loc, item);
    			}
    		}
    		else
    		{
    			block.setType(Material.AIR);
    			// For example, a block of id 21 looks up index 20 and drops eight separate items
    			// of 351 with damage 4.
    			int[] stat = plugin.getStats(id-1, player);
    			if(stat[1] != 0)
    			{
    				if(id == 35) stat[2] = data;
    				// Dropping one item per loop pass scatters stat[1] single items rather than
    				// one stack.
    				for(int i = 1; i<=stat[1]; i++) 
    				{
						ItemStack item = new ItemStack(stat[0], 1, (short) stat[2]);
						world.dropItemNaturally(loc, item);
    				}
    			}
    			else return;
    		}
    	}
    }
}
