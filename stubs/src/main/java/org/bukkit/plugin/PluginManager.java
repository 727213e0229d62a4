// Stand-in for the Bukkit API's PluginManager: listeners by event type, and which plug-ins are enabled.
package org.bukkit.plugin;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.bukkit.event.Event;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockDamageEvent;
import org.bukkit.event.block.BlockListener;
import org.bukkit.plugin.java.JavaPlugin;

public class PluginManager
{
    private final Map<Event.Type, List<BlockListener>> listeners = new EnumMap<>(Event.Type.class);
    /** Names of the enabled plug-ins. */
    public final Set<String> enabled = new HashSet<>();

    public void registerEvent(Event.Type type, BlockListener listener, Event.Priority priority, JavaPlugin plugin)
    {
        // Priority and plug-in are ignored, so listeners run in registration order; Bukkit orders
        // them by priority.
        listeners.computeIfAbsent(type, key -> new ArrayList<>()).add(listener);
    }

    public void callEvent(Event event)
    {
        for (BlockListener listener : listeners.getOrDefault(event.getType(), List.of()))
        {
            if (event instanceof BlockDamageEvent)
            {
                listener.onBlockDamage((BlockDamageEvent) event);
            }
            else
            {
                listener.onBlockBreak((BlockBreakEvent) event);
            }
        }
    }

    public boolean isPluginEnabled(String name)
    {
        return enabled.contains(name);
    }
}
