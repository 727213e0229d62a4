// Stand-in for the Bukkit API's Location: where a block stands.
package org.bukkit;

public class Location
{
}
