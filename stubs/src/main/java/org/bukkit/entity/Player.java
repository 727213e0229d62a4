// Stand-in for the Bukkit API's Player: a name and an op flag; messages go to standard output.
package org.bukkit.entity;

import org.bukkit.command.CommandSender;

public class Player implements CommandSender
{
    private final String name;
    private boolean op;

    public Player(String name)
    {
        this.name = name;
    }

    public String getName()
    {
        return name;
    }

    public boolean isOp()
    {
        return op;
    }

    public void setOp(boolean value)
    {
        op = value;
    }

    public void sendMessage(String message)
    {
        System.out.println("[" + name + "] " + message);
    }
}
