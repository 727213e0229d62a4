// Stand-in for the Bukkit API's Block: a type id and data at a location in a world.
package org.bukkit.block;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;

public class Block
{
    private final World world;
    private final Location location = new Location();
    private int typeId;
    private final int data;

    public Block(World world, int typeId, int data)
    {
        this.world = world;
        this.typeId = typeId;
        this.data = data;
    }

    public World getWorld()
    {
        return world;
    }

    public int getData()
    {
        return data;
    }

    public Location getLocation()
    {
        return location;
    }

    public int getTypeId()
    {
        return typeId;
    }

    public void setType(Material type)
    {
        typeId = type.getId();
    }
}
