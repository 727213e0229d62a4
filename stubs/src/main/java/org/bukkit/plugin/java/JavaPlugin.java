// Stand-in for the Bukkit API's JavaPlugin: a plug-in as the stand-in server loads it.
package org.bukkit.plugin.java;

import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.plugin.PluginDescriptionFile;

public abstract class JavaPlugin
{
    private Server server;
    private PluginDescriptionFile description;

    /** Called by the server that loads the plug-in, before it is enabled. */
    public final void initialize(Server server, PluginDescriptionFile description)
    {
        this.server = server;
        this.description = description;
    }

    public Server getServer()
    {
        return server;
    }

    public PluginDescriptionFile getDescription()
    {
        return description;
    }

    public abstract void onEnable();

    public abstract void onDisable();

    public boolean onCommand(CommandSender sender, Command command, String label, String[] args)
    {
        return false;
    }
}
