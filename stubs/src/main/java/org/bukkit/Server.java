// Stand-in for the Minecraft server and the Bukkit API's Server; its main is the console of the README.
package org.bukkit;

import java.io.File;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Scanner;

import org.bukkit.block.Block;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.block.BlockDamageEvent;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

import ru.tehkode.permissions.bukkit.PermissionsEx;

public class Server
{
    private final PluginManager pluginManager = new PluginManager();
    private final List<JavaPlugin> plugins = new ArrayList<>();
    public final World world = new World();

    public Server()
    {
        // Each new server replaces the static one here; Bukkit.setServer instead throws once a
        // server is set.
        Bukkit.server = this;
    }

    public PluginManager getPluginManager()
    {
        return pluginManager;
    }

    /** Reads plugin.yml from the loader, creates its main class, enables it and marks it enabled. */
    public JavaPlugin load(ClassLoader loader) throws ReflectiveOperationException
    {
        PluginDescriptionFile description = new PluginDescriptionFile(loader.getResourceAsStream("plugin.yml"));
        JavaPlugin plugin = (JavaPlugin) loader.loadClass(description.getMain()).getDeclaredConstructor().newInstance();
        plugin.initialize(this, description);
        plugin.onEnable();
        pluginManager.enabled.add(description.getName());
        plugins.add(plugin);
        return plugin;
    }

    public void stop()
    {
        for (JavaPlugin plugin : plugins)
        {
            plugin.onDisable();
        }
    }

    public void dispatch(CommandSender sender, String label, String[] args)
    {
        for (JavaPlugin plugin : plugins)
        {
            // Only the first plug-in declaring the label or an alias gets it, and onCommand's
            // result is ignored; Bukkit shows the usage message when it returns false.
            if (plugin.getDescription().hasCommand(label))
            {
                plugin.onCommand(sender, new Command(), label, args);
                return;
            }
        }
        System.out.println("Unknown command");
    }

    public static void main(String[] args) throws Exception
    {
        Server server = new Server();
        server.load(new URLClassLoader(new URL[] {new File(args[0]).toURI().toURL()}, Server.class.getClassLoader()));
        server.pluginManager.enabled.add("PermissionsEx");
        Map<String, Player> players = new HashMap<>();
        Scanner in = new Scanner(System.in);
        for (String line; in.hasNextLine() && !(line = in.nextLine()).equals("stop");)
        {
            String[] words = line.trim().split(" +");
            if (words.length < 2)
            {
                continue;
            }
            Player player = players.computeIfAbsent(words[words[0].equals("op") ? 1 : 0], Player::new);
            if (words[0].equals("op"))
            {
                player.setOp(true);
            }
            else if (words[0].equals("pex"))
            {
                PermissionsEx.getPermissionManager().grant(words[2], words[4]);
            }
            else if (words[0].equals("disable"))
            {
                server.pluginManager.enabled.remove(words[1]);
            }
            else if (words[1].startsWith("/"))
            {
                server.dispatch(player, words[1].substring(1), Arrays.copyOfRange(words, 2, words.length));
            }
            else if (words[1].equals("hit"))
            {
                String[] type = words[2].split(":");
                Block block = new Block(server.world, Integer.parseInt(type[0]), type.length > 1 ? Integer.parseInt(type[1]) : 0);
                server.pluginManager.callEvent(new BlockDamageEvent(player, block));
                System.out.println("block " + block.getTypeId());
            }
        }
        server.stop();
    }
}
