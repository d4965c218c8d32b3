/*
 * Drives the running plugin in "world_halloween" through Console commands such as "tick n",
 * "look", "join" and "h ...", and checks the lines they print, by exact line counts or regular
 * expressions. It covers populated chunks and the chest list in chests.dat, the time lock, chest
 * smoke, Herobrine's messages and flash mobs, the inventory shuffle, and the Wraith. The tests
 * share one world and the plugin's config, so tests that switch run on or clear action flags set
 * them back before returning.
 */
package halloween;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.util.Arrays;
import java.util.EnumSet;
import java.util.List;
import java.util.Objects;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import halloween.config.Config;
import halloween.manager.Manager;

import org.bukkit.Bukkit;
import org.bukkit.Chunk;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.block.Sign;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.junit.Test;

public class WorldTest {

    private static World world() {
        Console.type();
        return Bukkit.getWorld("world_halloween");
    }

    private static List<String> chests() {
        // Each entry is "x,y,z" of a chest, as split and parsed below.
        return YamlConfiguration.loadConfiguration(new File("world_halloween/data/chests.dat")).getStringList("setup.chest");
    }

    /**
     * Counts whole output lines equal to the given one; a line that only contains it does not
     * count.
     */
    private static int count(String out, String line) {
        int n = 0;
        for (String l : out.split("\n")) {
            n += l.equals(line) ? 1 : 0;
        }
        return n;
    }

    @Test
    public void populatedChunksHoldChestsGravesTreesGrassAndMushrooms() {
        World w = world();
        int before = chests().size();
        // Chunks 40 to 51 by 21 to 32 are 144 chunks, block x 640 to 831 and z 336 to 527, the
        // same area scanned below.
        for (int cx = 40; cx < 52; cx++) {
            for (int cz = 21; cz < 33; cz++) {
                w.getChunkAt(new Location(w, cx * 16, 0, cz * 16));
            }
        }
        List<String> after = chests();
        assertTrue(after.size() > before);
        // New chests are appended after the earlier entries, so only those from this load are
        // checked.
        for (String c : after.subList(before, after.size())) {
            String[] p = c.split(",");
            Block b = w.getBlockAt(Integer.parseInt(p[0]), Integer.parseInt(p[1]), Integer.parseInt(p[2]));
            assertEquals(c, Material.CHEST, b.getType());
        }
        // What the populators place (chests, graves' signs, logs, tufts, mushrooms) tops its column.
        Set<Material> found = EnumSet.noneOf(Material.class);
        int graves = 0;
        for (int x = 640; x < 832; x++) {
            for (int z = 336; z < 528; z++) {
                // One below getHighestBlockYAt is the topmost block that is not air.
                Block b = w.getBlockAt(x, w.getHighestBlockYAt(x, z) - 1, z);
                found.add(b.getType());
                if (b.getType() == Material.WALL_SIGN) {
                    Sign s = (Sign) b.getState();
                    // A grave counts when its sign's third line (index 2) is "R.I.P" and its
                    // second line is not empty.
                    graves += "R.I.P".equals(s.getLine(2)) && !s.getLine(1).isEmpty() ? 1 : 0;
                    // The grave's first slab, in front of the sign, takes the place of its own
                    // column's grass (a ruin may stand on it), and rests on that column.
                    int top = w.getHighestBlockYAt(x, z - 1) - 1;
                    Material on = w.getBlockAt(x, top, z - 1).getType();
                    assertNotEquals(Material.GRASS, on);
                    // A double slab found there must rest on something, not float over air.
                    assertTrue(on != Material.DOUBLE_STEP || w.getBlockAt(x, top - 1, z - 1).getType() != Material.AIR);
                }
            }
        }
        assertTrue(graves > 0);
        assertTrue(found.toString(), found.containsAll(EnumSet.of(Material.LOG, Material.LONG_GRASS, Material.CHEST)));
        assertTrue(found.contains(Material.RED_MUSHROOM) || found.contains(Material.BROWN_MUSHROOM));
    }

    @Test
    public void timeLockPinsMidnightNoStormAndSpawnLimitsEveryTwentyTicks() {
        World w = world();
        w.setFullTime(0);
        // Ticks one at a time, at most 20, until the lock has just set 18000, so the tick counts
        // below line up with its runs.
        for (int i = 0; i < 20 && !Console.type("tick 1", "look world_halloween").contains("time 18000,"); i++) {
            // until the lock has just run
        }
        w.setStorm(true);
        assertTrue(Console.type("look world_halloween").contains("storm true"));
        String out = Console.type("tick 20", "look world_halloween");
        // After 20 more ticks the lock has run again: storm cleared, time back to 18000 and the
        // monster limit at 10, the default that StartTest reads from config.yml.
        assertTrue(out, out.contains("world_halloween: time 18000, storm false, animal limit 0, monster limit 10,"));
        out = Console.type("tick 5", "look world_halloween");
        // Between runs the clock moves on: 5 ticks after the lock it reads 18005, and 15 more make
        // 20, when it is reset to 18000.
        assertTrue(out, out.contains("time 18005,"));
        out = Console.type("tick 15", "look world_halloween");
        assertTrue(out, out.contains("time 18000,"));
    }

    @Test
    public void eachListedChestSmokesEveryThirtyTicks() {
        World w = world();
        // Loads chunks along z -320, from cx -20 up to 19, and stops once a chest is listed.
        for (int cx = -20; chests().isEmpty() && cx < 20; cx++) {
            w.getChunkAt(new Location(w, cx * 16, 0, -320));
        }
        String[] p = chests().get(0).split(",");
        // Location prints whole coordinates with ".0", e.g. " at world_halloween 12.0 40.0
        // -300.0".
        String at = " at world_halloween " + p[0] + ".0 " + p[1] + ".0 " + p[2] + ".0";
        String out = Console.type("tick 30");
        // In 30 ticks the chest gets exactly one extinguish effect and nine smoke effects.
        assertEquals(out, 1, count(out, "effect EXTINGUISH" + at));
        assertEquals(out, 9, count(out, "effect SMOKE" + at));
        // A chest in a chunk that is not loaded neither smokes nor loads it.
        Chunk chunk = w.getChunkAt(new Location(w, Integer.parseInt(p[0]), 0, Integer.parseInt(p[2])));
        chunk.unload();
        assertFalse(Console.type("tick 30").contains(at));
        assertFalse(chunk.isLoaded());
    }

    @Test
    public void herobrineActsOnlyOnPlayersInTheWorldWhileRunIsOn() {
        world();
        // Ghoul joins and is sent to the world by "h tp"; Villager joins but stays out of it.
        Console.type("join Ghoul", "h tp Ghoul", "join Villager", "h run on");
        String out = Console.type("tick 16000");
        // Ten rounds of 1600 ticks, each with one of the configured messages.
        List<String> said = YamlConfiguration.loadConfiguration(new File("plugins/Halloween/config.yml")).getStringList("messages");
        int lines = 0;
        for (String l : out.split("\n")) {
            if (l.startsWith("[to Ghoul] [Herobrine] ")) {
                // The prefix "[to Ghoul] [Herobrine] " is 23 characters; what follows must be one
                // of the configured messages.
                assertTrue(l, said.contains(l.substring(23)));
                lines++;
            }
        }
        assertEquals(10, lines);
        assertFalse(out.contains("[to Villager] [Herobrine]"));
        // A flash mob's eight zombies are removed 40 ticks later.
        String later = out + Console.type("tick 40");
        // Every zombie spawned during the 16000 ticks must be removed in that output or within the
        // next 40 ticks.
        Matcher m = Pattern.compile("spawned #(\\d+) ZOMBIE").matcher(out);
        int zombies = 0;
        for (; m.find(); zombies++) {
            assertTrue(m.group(), later.contains("removed #" + m.group(1) + " ZOMBIE"));
        }
        // Zombies come in groups of eight, so the total is a multiple of 8, zero included.
        assertEquals(0, zombies % 8);
        Console.type("h run off");
        assertFalse(Console.type("tick 16000").contains("[Herobrine]"));
    }

    @Test
    public void shuffleDropsWhatNoLongerFits() {
        world();
        Console.type("join Hoarder", "h tp Hoarder", "h run on");
        Player p = (Player) Bukkit.getServer().getPlayer("Hoarder");
        // Slots 0 to 35 get cookie stacks of 1 to 36, so all 36 slots are full and each stack
        // differs in size.
        for (int i = 0; i < 36; i++) {
            p.getInventory().setItem(i, new ItemStack(Material.COOKIE, i + 1));
        }
        p.getInventory().setHelmet(new ItemStack(Material.PUMPKIN, 1));
        String[] others = {"spawn bat", "lightning", "effect explosion"};
        for (String a : others) {
            // With bat, lightning and explosion actions off, none of them runs during this test.
            Config.cfg.set("setup.action " + a, false);
        }
        String out = "";
        // Up to 200 rounds of 1600 ticks, stopping once the helmet is gone; out keeps only the
        // last round's output, where that happened.
        for (int i = 0; i < 200 && p.getInventory().getHelmet() != null; i++) {
            out = Console.type("tick 1600");
        }
        for (String a : others) {
            // Flags are set back so later tests see the actions enabled.
            Config.cfg.set("setup.action " + a, true);
        }
        Console.type("h run off");
        // Helmet and cookies are 37 stacks for 36 slots: one of them drops.
        assertTrue(out, out.matches("(?s).*dropped (PUMPKIN|COOKIE) x\\d+ at world_halloween.*"));
        assertEquals(36, Arrays.stream(p.getInventory().getContents()).filter(Objects::nonNull).count());
    }

    @Test
    public void wraithFlamesAndScreamsUntilKilled() {
        World w = world();
        // Run off keeps Herobrine's actions from adding effects to the counts.
        Console.type("h run off");
        Manager.spawnWraith(new Location(w, 5, 40, 5));
        String out = Console.type("tick 120");
        // Six flame effects, one scream and one warn sound at the spawn point within 120 ticks.
        assertEquals(out, 6, count(out, "effect MOBSPAWNER_FLAMES at world_halloween 5.0 40.0 5.0"));
        assertEquals(out, 1, count(out, "sound ENTITY_GHAST_SCREAM at world_halloween 5.0 40.0 5.0"));
        assertEquals(out, 1, count(out, "sound ENTITY_GHAST_WARN at world_halloween 5.0 40.0 5.0"));
        // The Wraith's entity number comes from the "look" listing and is then used to kill it.
        Matcher m = Pattern.compile("#(\\d+) ZOMBIE \"Wraith\"").matcher(Console.type("look world_halloween"));
        assertTrue(m.find());
        Console.type("kill " + m.group(1));
        out = Console.type("tick 240");
        assertFalse(out, out.matches("(?s).*(MOBSPAWNER_FLAMES|GHAST_SCREAM|GHAST_WARN).*"));
    }
}
