// Stand-in for the Bukkit API's World: each dropped stack is printed as one line.
package org.bukkit;

import org.bukkit.inventory.ItemStack;

public class World
{
    public void dropItem(Location location, ItemStack item)
    {
        System.out.println("drop " + item);
    }

    public void dropItemNaturally(Location location, ItemStack item)
    {
        dropItem(location, item);
    }
}
