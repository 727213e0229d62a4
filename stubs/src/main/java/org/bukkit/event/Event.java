// Stand-in for the Bukkit API's Event: an event of one type, handed to the listeners of that type.
package org.bukkit.event;

public abstract class Event
{
    public enum Type
    {
        BLOCK_DAMAGE, BLOCK_BREAK
    }

    public enum Priority
    {
        Normal
    }

    private final Type type;

    protected Event(Type type)
    {
        this.type = type;
    }

    public Type getType()
    {
        return type;
    }
}
