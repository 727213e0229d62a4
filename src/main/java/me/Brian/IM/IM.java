/*
 * Gives each player a toggle for instant mining through the instantmine or im command, and holds
 * the drop table the block listener reads. onEnable registers the listener for block damage
 * events, and onCommand passes player senders to toggleInstantMine. toggleInstantMine lets a
 * player in if they are op or hold a PermissionsEx node, and records them as a key of basicUsers.
 * For every damaged block the listener asks enabled about the player, and for players who are in
 * it calls getStats to learn what to drop. The debug flags live in a separate map that only
 * isDebugging and setDebugging touch.
 */
package me.Brian.IM;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.logging.Logger;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.block.Block;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

import ru.tehkode.permissions.PermissionManager;
import ru.tehkode.permissions.bukkit.PermissionsEx;

public class IM extends JavaPlugin
{
    public static IM plugin;
    /**
     * Built with this plugin so the listener's static plugin field points back here before any
     * event arrives.
     */
    public final IMBlockListener blockListener = new IMBlockListener(this);

    public final Logger logger = Logger.getLogger("Minecraft");
    /**
     * Players with instant mining on; toggleInstantMine stores null values, so only the presence
     * of a key matters and entries leave only when toggled off.
     */
    public final HashMap<Player, ArrayList<Block>> basicUsers = new HashMap<Player, ArrayList<Block>>();
    /**
     * Players absent from this map count as not debugging.
     */
    private final HashMap<Player, Boolean> debugees = new HashMap<Player, Boolean>();

    @Override
    public void onDisable()
    {
        logger.info("IM Disabled");
    }

    @Override
    public void onEnable()
    {
        // Register our events
        PluginManager pm = getServer().getPluginManager();

        // Without this registration onBlockDamage never runs, and toggling instant mining would
        // change nothing in play.
        pm.registerEvent(Event.Type.BLOCK_DAMAGE, blockListener, Event.Priority.Normal, this);

        // Output some info so we can check all is well
        PluginDescriptionFile pdfFile = this.getDescription();
        logger.info(pdfFile.getName() + " version " + pdfFile.getVersion() + " by" + pdfFile.getAuthors() + " Loaded!" );
    }
    public boolean onCommand(CommandSender sender, Command cmd, String commandLabel, String[] args)
    {
    	// Either label matches regardless of case, and console senders are ignored, yet the method
    	// still returns true so Bukkit never prints a usage message.
    	if ((commandLabel.equalsIgnoreCase("instantmine") || commandLabel.equalsIgnoreCase("im")) && sender instanceof Player)
    	{
    		toggleInstantMine((Player) sender);
    	}
		return true;
    }
    /**
     * Looks up what a block drops by table index: the result holds the item id, the count and
     * the damage value. Entries left unset stay 0, and a count of 0 means nothing drops. The index
     * must be 0 to 121 or the array access throws.
     */
    public int[] getStats(int id, Player player)
    {
    	// Indices are block id minus one, because the listener calls getStats with id-1; for
    	// example a block of id 21 reads index 20, which gives item 351, count 8, damage 4.
    	int[] blocks = new int[122];
		blocks[0] = 4;
		blocks[1] = 3;
		blocks[2] = 3;
		blocks[3] = 4;
		blocks[4] = 5;
		blocks[5] = 6;
		blocks[6] = 7;
		blocks[11] = 12;
		blocks[12] = 13;
		blocks[13] = 14;
		blocks[14] = 15;
		blocks[15] = 263;
		blocks[16] = 17;
		blocks[17] = 18;
		blocks[18] = 19;
		blocks[19] = 1;
		blocks[20] = 351;
		blocks[21] = 22;
		blocks[22] = 23;
		blocks[23] = 24;
		blocks[24] = 25;
		blocks[25] = 355;
		blocks[26] = 27;
		blocks[27] = 28;
		blocks[28] = 29;
		blocks[29] = 1;
		blocks[30] = 1;
		blocks[31] = 295;
		blocks[32] = 33;
		blocks[33] = 1;
		blocks[34] = 35;
		blocks[35] = 1;
		blocks[36] = 37;
		blocks[37] = 38;
		blocks[38] = 39;
		blocks[39] = 40;
		blocks[40] = 41;
		blocks[41] = 42;
		blocks[42] = 44;
		blocks[43] = 44;
		blocks[44] = 45;
		blocks[45] = 46;
		blocks[46] = 1;
		blocks[47] = 48;
		blocks[48] = 49;
		blocks[49] = 50;
		blocks[52] = 53;
		blocks[53] = 54;
		blocks[54] = 331;
		blocks[55] = 264;
		blocks[56] = 57;
		blocks[57] = 58;
		blocks[58] = 1;
		blocks[59] = 3;
		blocks[60] = 61;
		blocks[61] = 61;
		blocks[62] = 323;
		blocks[63] = 324;
		blocks[64] = 65;
		blocks[65] = 66;
		blocks[66] = 67;
		blocks[67] = 323;
		blocks[68] = 69;
		blocks[69] = 70;
		blocks[70] = 330;
		blocks[71] = 72;
		blocks[72] = 331;
		blocks[73] = 331;
		blocks[74] = 76;
		blocks[75] = 76;
		blocks[76] = 77;
		blocks[77] = 332;
		blocks[78] = 8;
		blocks[79] = 332;
		blocks[80] = 81;
		blocks[81] = 337;
		blocks[82] = 338;
		blocks[83] = 84;
		blocks[84] = 85;
		blocks[85] = 86;
		blocks[86] = 87;
		blocks[87] = 88;
		blocks[88] = 348;
		blocks[90] = 91;
		blocks[91] = 1;
		blocks[92] = 356;
		blocks[93] = 356;
		blocks[94] = 95;
		blocks[95] = 96;
		blocks[96] = 1;
		blocks[97] = 98;
		blocks[98] = 39;
		blocks[99] = 40;
		blocks[100] = 101;
		blocks[101] = 102;
		blocks[102] = 360;
		blocks[103] = 361;
		blocks[104] = 362;
		blocks[105] = 106;
		blocks[106] = 107;
		blocks[107] = 108;
		blocks[108] = 109;
		blocks[109] = 3;
		blocks[110] = 111;
		blocks[111] = 112;
		blocks[112] = 113;
		blocks[113] = 114;
		blocks[114] = 372;
		blocks[115] = 116;
		blocks[116] = 117;
		blocks[117] = 118;
		blocks[120] = 121;
		// Counts run parallel to blocks; where a count stays 0, as at indices 19 and 29, nothing
		// drops even though blocks holds a value there.
		int[] amount = new int[122];
		amount[0] = 1;
		amount[1] = 1;
		amount[2] = 1;
		amount[3] = 1;
		amount[4] = 1;
		amount[5] = 1;
		amount[6] = 1;
		amount[11] = 1;
		amount[12] = 1;
		amount[13] = 1;
		amount[14] = 1;
		amount[15] = 1;
		amount[16] = 1;
		amount[17] = 1;
		amount[18] = 1;
		amount[20] = 8;
		amount[21] = 1;
		amount[22] = 1;
		amount[23] = 1;
		amount[24] = 1;
		amount[25] = 1;
		amount[26] = 1;
		amount[27] = 1;
		amount[28] = 1;
		amount[31] = 1;
		amount[32] = 1;
		amount[34] = 1;
		amount[36] = 1;
		amount[37] = 1;
		amount[38] = 1;
		amount[39] = 1;
		amount[40] = 1;
		amount[41] = 1;
		amount[42] = 2;
		amount[43] = 1;
		amount[44] = 1;
		amount[45] = 1;
		amount[47] = 1;
		amount[48] = 1;
		amount[49] = 1;
		amount[52] = 1;
		amount[53] = 1;
		amount[54] = 1;
		amount[55] = 1;
		amount[56] = 1;
		amount[57] = 1;
		amount[59] = 1;
		amount[60] = 1;
		amount[61] = 1;
		amount[62] = 1;
		amount[63] = 1;
		amount[64] = 1;
		amount[65] = 1;
		amount[66] = 1;
		amount[67] = 1;
		amount[68] = 1;
		amount[69] = 1;
		amount[70] = 1;
		amount[71] = 1;
		amount[72] = 5;
		amount[73] = 5;
		amount[74] = 1;
		amount[75] = 1;
		amount[76] = 1;
		amount[77] = 1;
		amount[79] = 4;
		amount[80] = 1;
		amount[81] = 4;
		amount[82] = 1;
		amount[83] = 1;
		amount[84] = 1;
		amount[85] = 1;
		amount[86] = 1;
		amount[87] = 1;
		amount[88] = 5;
		amount[90] = 1;
		amount[92] = 1;
		amount[93] = 1;
		amount[94] = 1;
		amount[95] = 1;
		amount[97] = 1;
		amount[98] = 2;
		amount[99] = 2;
		amount[100] = 1;
		amount[101] = 1;
		amount[102] = 7;
		amount[103] = 2;
		amount[104] = 2;
		amount[105] = 1;
		amount[106] = 1;
		amount[107] = 1;
		amount[108] = 1;
		amount[109] = 1;
		amount[110] = 1;
		amount[111] = 1;
		amount[112] = 1;
		amount[113] = 1;
		amount[114] = 1;
		amount[115] = 1;
		amount[116] = 1;
		amount[117] = 1;
		amount[120] = 1;
		// Only index 20 gets a non-zero damage value, and every other entry stays 0.
		short[] type = new short[122];
		type[20] = 4;
    	// The three arrays are rebuilt on every call and read at the same index, so an edit to one
    	// table needs a matching edit in the others.
    	return new int[] {blocks[id], amount[id], type[id]};
    }
    public boolean isDebugging(final Player player) 
    {
        if (debugees.containsKey(player)) 
        {
        	// Unboxes the stored flag; the containsKey check keeps unknown players at false.
        	return debugees.get(player);
        }
        else return false;
    }
    public void setDebugging(final Player player, boolean value) 
    {
        debugees.put(player, value);
    }
    public boolean HasPermission(Player player, String permission)
    {
    	// When PermissionsEx is not enabled, every caller is refused and a warning is logged on
    	// each call.
    	if (Bukkit.getServer().getPluginManager().isPluginEnabled("PermissionsEx"))
    	{
    		PermissionManager permissions = PermissionsEx.getPermissionManager();
    		// On refusal the player is told so and false is returned, so toggleInstantMine leaves
    		// them off without a second message.
    		if(permissions.has(player, permission))
    		{
    			return true;
    		}
    		else
    			player.sendMessage(ChatColor.RED + "You do not have acces to that command!");
    			return false;
    	}
    	else
    	{
    		logger.warning("PermissionsEx plugin are not found.");
    		return false;
    	}
    }
    public boolean enabled(Player player)
    {
    	if(basicUsers.containsKey(player))
    	{
    		return true;
    	}
    	else
    	{
    		return false;
    	}
    }
    public void toggleInstantMine(Player player)
    {
    	// Turning instant mining off needs no permission check, only that the player is currently
    	// enabled.
    	if (enabled(player))
    	{
    		basicUsers.remove(player);
    		player.sendMessage("Instantmine Off");
    	}
    	else if(player.isOp() || HasPermission(player, "instantmine.im"))
    	{
    		// The value is never read; enabled checks the key alone.
    		basicUsers.put(player,null);
    		player.sendMessage("Instantmine On");
    	}
    }
}
