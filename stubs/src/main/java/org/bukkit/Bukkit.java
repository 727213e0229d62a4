// Stand-in for the Bukkit API's Bukkit: static access to the running stand-in server.
package org.bukkit;

import org.bukkit.plugin.PluginManager;

public final class Bukkit
{
    static Server server;

    public static Server getServer()
    {
        return server;
    }

    public static PluginManager getPluginManager()
    {
        return server.getPluginManager();
    }
}
