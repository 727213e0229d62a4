// Stand-in for the Bukkit API's ChatColor: a colour shows as its name in brackets.
package org.bukkit;

public enum ChatColor
{
    RED;

    @Override
    public String toString()
    {
        return "(" + name().toLowerCase() + ") ";
    }
}
