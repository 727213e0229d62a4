// Stand-in for the Bukkit API's PluginDescriptionFile: what a plug-in's plugin.yml says.
package org.bukkit.plugin;

import java.io.InputStream;
import java.util.List;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;

public class PluginDescriptionFile
{
    private final Map<String, Object> yaml;

    public PluginDescriptionFile(InputStream stream)
    {
        yaml = new Yaml().load(stream);
    }

    public String getName()
    {
        return String.valueOf(yaml.get("name"));
    }

    public String getVersion()
    {
        return String.valueOf(yaml.get("version"));
    }

    public List<String> getAuthors()
    {
        return List.of(String.valueOf(yaml.get("author")));
    }

    public String getMain()
    {
        return String.valueOf(yaml.get("main"));
    }

    /** True when label names one of the declared commands or one of their aliases. */
    @SuppressWarnings("unchecked")
    public boolean hasCommand(String label)
    {
        var commands = (Map<String, Map<String, List<String>>>) yaml.getOrDefault("commands", Map.of());
        return commands.containsKey(label) || commands.values().stream().anyMatch(command -> command.getOrDefault("aliases", List.of()).contains(label));
    }
}
