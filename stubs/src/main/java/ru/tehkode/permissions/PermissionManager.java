// Stand-in for PermissionsEx's PermissionManager: the nodes granted to each player's name.
package ru.tehkode.permissions;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.bukkit.entity.Player;

public class PermissionManager
{
    private final Map<String, Set<String>> nodes = new HashMap<>();

    public boolean has(Player player, String node)
    {
        // Only an exact node granted to the name matches; PermissionsEx also resolves groups and
        // wildcards.
        return nodes.getOrDefault(player.getName(), Set.of()).contains(node);
    }

    public void grant(String name, String node)
    {
        nodes.computeIfAbsent(name, key -> new HashSet<>()).add(node);
    }
}
