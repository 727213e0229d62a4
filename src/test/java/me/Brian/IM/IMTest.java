package me.Brian.IM;

import static org.junit.Assert.*;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Logger;

import org.bukkit.Server;
import org.bukkit.block.Block;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockDamageEvent;
import org.bukkit.event.block.BlockListener;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import ru.tehkode.permissions.bukkit.PermissionsEx;

public class IMTest
{
    private final ByteArrayOutputStream out = new ByteArrayOutputStream();
    private final List<String> log = new ArrayList<String>();
    private final Logger minecraft = Logger.getLogger("Minecraft");
    private final PrintStream console = System.out;
    private Server server;
    private IM im;

    @Before
    public void load() throws Exception
    {
        // List.add returns true, so the filter records each message and still lets it through to
        // the handlers.
        minecraft.setFilter(record -> log.add(record.getMessage()));
        // Auto-flush makes out hold every printed line as soon as it is written.
        System.setOut(new PrintStream(out, true));
        server = new Server();
        // Marked enabled before load, so PermissionsEx counts as present from onEnable on.
        server.getPluginManager().enabled.add("PermissionsEx");
        im = (IM) server.load(getClass().getClassLoader());
    }

    @After
    public void restore()
    {
        System.setOut(console);
        minecraft.setFilter(null);
    }

    private Player player(String name, boolean on)
    {
        Player player = new Player(name);
        if (on)
        {
            // A player put here counts as switched on; the tests hit blocks as such players
            // without sending the command.
            im.basicUsers.put(player, null);
        }
        return player;
    }

    /**
     * Returns the block's id after the hit: 0 means the block became air (mined), while the old id
     * means it was left alone.
     */
    private int hit(Player player, int id, int data)
    {
        Block block = new Block(server.world, id, data);
        server.getPluginManager().callEvent(new BlockDamageEvent(player, block));
        return block.getTypeId();
    }

    @Test
    public void enablesFromPluginYml()
    {
        assertEquals(List.of("IM version 1.0 by[Brian] Loaded!"), log);
        assertTrue(server.getPluginManager().isPluginEnabled("IM"));
    }

    @Test
    public void disableLogs()
    {
        server.stop();
        // Index 0 holds the load message, so the disable message is the second entry.
        assertEquals("IM Disabled", log.get(1));
    }

    @Test
    public void commandAndAliasToggleWithNode()
    {
        Player ann = player("ann", false);
        // The grant stays in the static manager for the rest of the run.
        PermissionsEx.getPermissionManager().grant("ann", "instantmine.im");
        server.dispatch(ann, "im", new String[0]);
        assertTrue(im.enabled(ann));
        server.dispatch(ann, "instantmine", new String[0]);
        assertFalse(im.enabled(ann));
        // A sender that is not a Player adds no output, so only ann's two lines are expected.
        server.dispatch(new CommandSender() {}, "im", new String[0]);
        assertEquals("[ann] Instantmine On\n[ann] Instantmine Off\n", out.toString());
    }

    @Test
    public void withoutNodeOnlyOpsGetOnAndOthersAreDenied()
    {
        Player bob = player("bob", false);
        Player ivy = player("ivy", false);
        ivy.setOp(true);
        server.dispatch(bob, "im", new String[0]);
        server.dispatch(ivy, "im", new String[0]);
        assertFalse(im.enabled(bob));
        assertTrue(im.enabled(ivy));
        assertEquals("[bob] (red) You do not have acces to that command!\n[ivy] Instantmine On\n", out.toString());
    }

    @Test
    public void withoutPermissionsExWarnsAndLetsOnlyOpsOn()
    {
        // Removed after loading, so only the check made while toggling sees it missing.
        server.getPluginManager().enabled.remove("PermissionsEx");
        Player cid = player("cid", false);
        Player op = player("op", false);
        op.setOp(true);
        im.toggleInstantMine(cid);
        im.toggleInstantMine(op);
        assertFalse(im.enabled(cid));
        assertTrue(im.enabled(op));
        assertTrue(log.contains("PermissionsEx plugin are not found."));
    }

    @Test
    public void instantMiningDropsFromTheTable()
    {
        Player dan = player("dan", true);
        assertEquals(0, hit(dan, 1, 0));
        assertEquals(0, hit(dan, 21, 0));
        assertEquals(0, hit(dan, 20, 0));
        // Traced: block 1 gives one stack of 4; block 21 becomes air with no drop; block 20 gives
        // eight single stacks of 351 with damage 4, matching getStats(20) = {351, 8, 4} below.
        assertEquals("drop 4 x1 damage 0\n" + "drop 351 x1 damage 4\n".repeat(8), out.toString());
    }

    @Test
    public void idsThatSkipTheTable()
    {
        Player eve = player("eve", true);
        // Wool 35 drops itself with its data 14 as damage; 79 becomes air with no drop; 31, 59 and
        // 90 keep their ids.
        assertEquals(0, hit(eve, 35, 14));
        assertEquals(0, hit(eve, 79, 0));
        assertEquals(31, hit(eve, 31, 0));
        assertEquals(59, hit(eve, 59, 0));
        assertEquals(90, hit(eve, 90, 0));
        assertEquals("drop 35 x1 damage 14\n", out.toString());
    }

    @Test
    public void vetoedBreakLeavesBlockAndPlayersOffMineAsUsual()
    {
        server.getPluginManager().registerEvent(Event.Type.BLOCK_BREAK, new BlockListener()
        {
            public void onBlockBreak(BlockBreakEvent event)
            {
                event.setCancelled(true);
            }
        }, Event.Priority.Normal, im);
        // fay is on, yet the block stays 1 and "Canceled!" is printed; gus is off and prints
        // nothing.
        assertEquals(1, hit(player("fay", true), 1, 0));
        assertEquals(1, hit(player("gus", false), 1, 0));
        assertEquals("Canceled!\n", out.toString());
    }

    @Test
    public void callsFromOtherPlugins()
    {
        Player hal = player("hal", false);
        assertArrayEquals(new int[] {351, 8, 4}, im.getStats(20, hal));
        assertFalse(im.isDebugging(hal));
        im.setDebugging(hal, true);
        assertTrue(im.isDebugging(hal));
        assertFalse(im.enabled(hal));
    }
}
