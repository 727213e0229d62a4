// Stand-in for the Bukkit API's Material: a block type and its id.
package org.bukkit;

public enum Material
{
    AIR(0);

    private final int id;

    Material(int id)
    {
        this.id = id;
    }

    public int getId()
    {
        return id;
    }
}
