// Stand-in for the Bukkit API's ItemStack: an item id, an amount and a damage value.
package org.bukkit.inventory;

public class ItemStack
{
    private final int type;
    private final int amount;
    private final short damage;

    public ItemStack(int type, int amount, short damage)
    {
        this.type = type;
        this.amount = amount;
        this.damage = damage;
    }

    @Override
    public String toString()
    {
        return type + " x" + amount + " damage " + damage;
    }
}
