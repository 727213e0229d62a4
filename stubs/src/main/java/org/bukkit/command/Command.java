// Stand-in for the Bukkit API's Command: the command a sender typed.
package org.bukkit.command;

public class Command
{
}
