/*
 * Checks the /h commands from the console. Each call to type sends lines to the running server and
 * returns exactly what those lines printed, and the plugin's config.yml is reread from disk to
 * confirm that a reply matches the stored value. The server and its files last through every test
 * method of the class, so a test sets the switches and numbers it needs rather than relying on
 * method order, and tests that flip a value put it back. Lines starting with "as <name>" act as
 * that player; bare ones come from the console.
 */
package halloween;

import static halloween.Console.has;
import static halloween.Console.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.stream.Collectors;

import halloween.manager.Manager;

import org.bukkit.Bukkit;
import org.bukkit.World;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.junit.BeforeClass;
import org.junit.Test;

public class CommandsTest {

    @BeforeClass
    public static void start() {
        // The first type call deletes the plugin and world folders and starts the server, so this
        // line proves the plugin loaded on fresh files; with no lines, type returns only what
        // startup printed.
        has(type(), "[Halloween] Enabled v1.0\n");
    }

    /**
     * Read afresh on every call, so each assertion sees what the plugin last saved, not an earlier
     * copy.
     */
    private static YamlConfiguration cfg() {
        return YamlConfiguration.loadConfiguration(new File("plugins/Halloween/config.yml"));
    }

    /**
     * Counts whole lines equal to the given one, so "a\nb\na" with "a" gives 2; it is used to
     * prove a disable or enable ran exactly once.
     */
    private static long count(String out, String line) {
        return Arrays.stream(out.split("\n")).filter(line::equals).count();
    }

    @Test
    public void helpOnNoOrUnknownWord() {
        String out = type("h");
        has(out, "<>------------- Help -------------<>\n", "\nInfo /h info\n", "\nMob Spawn Limit /h limit <num>\n",
                "\nTeleport /h tp [player]\n");
        // The help page is 23 lines, and an unknown word prints the same page as no word at all.
        assertEquals(23, out.split("\n").length);
        assertEquals(out, type("h foo"));
    }

    @Test
    public void infoShowsSwitchesAndNumbers() {
        String out = type("h info");
        // Expected numbers come from the file, so the check holds whatever earlier tests set.
        YamlConfiguration c = cfg();
        has(out, "<>------------- Halloween -------------<>\n",
                "\nHerobrine health is is: " + c.getInt("setup.herobrine health") + "\n",
                "\nMob Spawn Limit is: " + c.getInt("setup.mob spawn limit") + "\n",
                "\nWorld Seed is: " + c.getInt("setup.seed") + "\n",
                "\nBuild is " + (c.getBoolean("setup.build") ? "on" : "off") + "!\n",
                "\nAltar is: " + (c.getBoolean("setup.allow altar") ? "on" : "off") + "!\n");
        assertEquals(16, out.split("\n").length);
    }

    @Test
    public void reloadRepliesAndKeepsConfig() {
        // Health is changed first so that the reload is shown to keep a changed value rather than
        // restore defaults.
        type("h health 77");
        assertEquals("[Halloween] Reload compliete.\n", type("h reload"));
        assertTrue(new File("plugins/Halloween/config.yml").exists());
        YamlConfiguration c = cfg();
        assertEquals(77, c.getInt("setup.herobrine health"));
        assertNotNull(c.getString("setup.seed"));
        assertEquals(11, c.getStringList("messages").size());
        assertTrue(new File("plugins/Halloween/messages.yml").exists());
    }

    @Test
    public void everySwitchTurnsOnAndOff() {
        // Columns are the command word, the config path it writes and the reply format; the two
        // explode replies carry no closing exclamation mark.
        String[][] table = {
            {"enable", "setup.enable", "Halloween is: %s!"},
            {"build", "setup.build", "Build is %s!"},
            {"altar", "setup.allow altar", "Altar is: %s!"},
            {"run", "setup.run action", "Run Action is: %s!"},
            {"zombie", "setup.zombie on death", "Zombie on Death is: %s!"},
            {"jump", "setup.in other world.speed/jump", "Speed Jump in Other World is: %s!"},
            {"apple", "setup.in other world.apple of death", "Apple Of Death in Other World is: %s!"},
            {"sword", "setup.in other world.sword of lighting", "Sword Of Lighting in Other World is: %s!"},
            {"bow", "setup.in other world.bow teleport", "Teleport Bow in Other World is: %s!"},
            {"explode chest", "setup.explode.chest", "Explode Chest is: %s"},
            {"explode creeper", "setup.explode.creeper", "Explode Creeper is: %s"},
            {"whitelist", "setup.whitelist.on/off", "Whitelist is: %s!"},
        };
        // Enable starts on so that its own row, flipped off and back, leaves it on as checked at
        // the end.
        type("h enable on");
        for (String[] s : table) {
            boolean was = cfg().getBoolean(s[1]);
            // Each switch goes to the opposite of its stored value and then back, so a switch
            // found off is set on and then off, and the config ends as it began.
            for (boolean v : new boolean[] {!was, was}) {
                String w = v ? "on" : "off";
                // The command word is the failure message, naming the switch that broke.
                assertEquals(s[0], "[Halloween] " + String.format(s[2], w) + "\n", type("h " + s[0] + " " + w));
                assertEquals(s[0], v, cfg().getBoolean(s[1]));
            }
        }
        boolean build = cfg().getBoolean("setup.build");
        // A word other than on or off, an extra word or a missing word prints the usage line and
        // changes nothing; the explode usage keeps both words.
        assertEquals("[Halloween] /h build <on|off>\n", type("h build maybe"));
        assertEquals("[Halloween] /h build <on|off>\n", type("h build on off"));
        assertEquals("[Halloween] /h explode chest <on|off>\n", type("h explode chest"));
        assertEquals("[Halloween] /h jump <on|off>\n", type("h jump"));
        assertEquals(build, cfg().getBoolean("setup.build"));
        assertTrue(cfg().getBoolean("setup.enable"));
    }

    @Test
    public void healthAndLimitTakeOnlyNumbers() {
        has(type("h health 50"), "Herobrine health is is: 50\n");
        assertEquals(50, cfg().getInt("setup.herobrine health"));
        // A non-number is refused without the prefix and leaves 50 stored.
        assertEquals("Please only numbers\n", type("h health lots"));
        assertEquals(50, cfg().getInt("setup.herobrine health"));

        has(type("h limit 5"), "Mob Spawn Limit is: 5\n");
        assertEquals(5, cfg().getInt("setup.mob spawn limit"));
        // The limit reaches the loaded world, not only the file.
        has(type("look world_halloween"), "monster limit 5,");
        assertEquals("Please only numbers\n", type("h limit x"));
        assertEquals(5, cfg().getInt("setup.mob spawn limit"));
    }

    @Test
    public void whitelistAddListRemove() {
        // A second add or remove of the same name is refused, and the list keeps insertion order
        // after the Example_Player entry already present.
        assertEquals("[Halloween] Bob add Whitelist.\n", type("h whitelist add Bob"));
        assertEquals("[Halloween] Bob is in Whitelist.\n", type("h whitelist add Bob"));
        assertEquals(Arrays.asList("Example_Player", "Bob"), cfg().getStringList("setup.whitelist.player"));
        assertEquals("Whitelist: Example_Player, Bob\n", type("h whitelist list"));
        assertEquals("[Halloween] Bob remove Whitelist.\n", type("h whitelist remove Bob"));
        assertEquals("[Halloween] Bob is not in Whitelist.\n", type("h whitelist remove Bob"));
        assertEquals(Arrays.asList("Example_Player"), cfg().getStringList("setup.whitelist.player"));
    }

    @Test
    public void spawnSetOnlyInHalloweenWorld() {
        type("h enable on", "join Sam op");
        // Outside the Halloween world the spawn is refused.
        has(type("as Sam h spawn set"), "[to Sam] [Halloween] Spawn is only in the world halloween.\n");
        type("as Sam h tp", "move Sam 3.7 40.2 -5.3");
        has(type("as Sam h spawn set"), "[to Sam] [Halloween] Spawn set for Halloween.\n");
        // The spot is stored as the block holding the player: 3.7, 40.2 and -5.3 floor to 3, 40
        // and -6.
        has(type("look world_halloween"), "spawn world_halloween 3.0 40.0 -6.0\n");
    }

    @Test
    public void tpGoesThereAndBack() {
        type("h enable on", "join Tia op");
        String out = type("as Tia h tp", "look Tia");
        // The first tp from the normal world goes to the Halloween world; the second returns to 0
        // 64 0.
        has(out, "Tia teleported to world_halloween ", "[to Tia] [Halloween] Teleport to Halloween.\n",
                "Tia in world_halloween ");
        out = type("as Tia h tp", "look Tia");
        has(out, "Tia teleported to world 0.0 64.0 0.0\n", "Tia in world 0.0 64.0 0.0,");
        // The pattern allows one or more spaces before "Teleport to world".
        assertTrue(out, out.matches("(?s).*\\[to Tia\\] \\[Halloween\\] +Teleport to world\\.\n.*"));

        // With stored portal spots, tp goes back to them, two blocks further along z.
        type("move Tia 7 64 7");
        // These record Tia's current spots, world 7 64 7 and then Halloween 3 40 3, which the next
        // two tps use, landing at 7 64 9 and 3 40 5.
        Manager.Normal_World_Set_Teleport((Player) Bukkit.getServer().getPlayer("Tia"));
        type("as Tia h tp", "move Tia 3 40 3");
        Manager.Halloween_Set_Teleport((Player) Bukkit.getServer().getPlayer("Tia"));
        has(type("as Tia h tp", "as Tia h tp"), "Tia teleported to world 7.0 64.0 9.0\n",
                "Tia teleported to world_halloween 3.0 40.0 5.0\n");
    }

    @Test
    public void tpOfAnotherPlayer() {
        type("h enable on", "join Zed");
        // The console can move another player, and that player is told it came from CONSOLE.
        has(type("h tp Zed"), "Zed teleported to world_halloween ",
                "[to Zed] [Halloween] Teleport to Halloween from CONSOLE.\n",
                "[Halloween] Teleport Player Zed to Halloween.\n");
        // The partial name Ze still reaches Zed, while the console reply repeats the name as
        // typed.
        has(type("h tp Ze"), "Zed teleported to world 0.0 64.0 0.0\n",
                "[to Zed] [Halloween] Teleport to world from CONSOLE.\n",
                "[Halloween] Teleport Player Ze to world.\n");
        has(type("look Zed"), "Zed in world 0.0 64.0 0.0,");
        assertEquals("[Halloween] Player Nobody is no Online.\n", type("h tp Nobody"));
    }

    @Test
    public void seedAndNewRebuildTheWorldOnce() {
        type("h enable on", "join Rex op", "as Rex h tp");
        World before = Bukkit.getWorld("world_halloween");
        // Setting a seed rebuilds the world: the plugin is disabled and enabled once each, Rex
        // ends in the normal world, and a new World object replaces the old one.
        String out = type("h seed 12", "look Rex");
        assertEquals(out, 1, count(out, "[Halloween] Disabled v1.0"));
        assertEquals(out, 1, count(out, "[Halloween] Enabled v1.0"));
        has(out, "\nSeed 12 successful!\n", "Rex teleported to world 0.0 64.0 0.0\n", "Rex in world 0.0 64.0 0.0,");
        assertEquals(12, cfg().getInt("setup.seed"));
        World seeded = Bukkit.getWorld("world_halloween");
        assertNotNull(seeded);
        assertNotSame(before, seeded);
        assertEquals("Please only numbers\n", type("h seed abc"));
        assertEquals(12, cfg().getInt("setup.seed"));

        // Rex goes back so that h new must again move a player out before the rebuild; the seed
        // stays 12.
        type("as Rex h tp");
        out = type("h new", "look Rex");
        assertEquals(out, 1, count(out, "[Halloween] Disabled v1.0"));
        assertEquals(out, 1, count(out, "[Halloween] Enabled v1.0"));
        has(out, "[Halloween] Halloween World is: new!\n", "Rex in world 0.0 64.0 0.0,");
        assertEquals(12, cfg().getInt("setup.seed"));
        assertNotSame(seeded, Bukkit.getWorld("world_halloween"));

        // each chest smokes once per 30 ticks: no second chest loop left over from the rebuilds
        type("h run off", "as Rex h tp");
        // The finally puts run back on even if an assertion fails, so later tests find it on.
        try {
            // Smoke lines from thirty ticks must exist and hold no exact repeat, since a second
            // loop would print each one twice.
            List<String> smoke = Arrays.stream(type("tick 30").split("\n"))
                    .filter(l -> l.startsWith("effect EXTINGUISH")).collect(Collectors.toList());
            assertFalse(smoke.isEmpty());
            assertEquals(smoke.toString(), new HashSet<>(smoke).size(), smoke.size());
        } finally {
            type("h run on");
        }
    }

    @Test
    public void nonOpHasNoPermission() {
        type("join Alex");
        // Alex is not op, and the build value asked for is the opposite of the stored one, so any
        // wrongful change would show.
        boolean build = cfg().getBoolean("setup.build");
        has(type("as Alex h build " + (build ? "off" : "on")), "[to Alex] [Halloween] Sorry, no permission!");
        assertEquals(build, cfg().getBoolean("setup.build"));
        has(type("as Alex h info"), "[to Alex] [Halloween] Sorry, no permission!");
    }
}
