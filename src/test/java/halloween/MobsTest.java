/*
 * Checks how the plugin changes mobs and deaths in the Halloween world by spawning, damaging and
 * killing entities through the console and reading the printed lines. Helpers turn the output into
 * entity numbers, listing lines and item drops, spawn a Wraith through Manager directly, and build
 * a full altar block by block before lighting it. Tests that flip a switch or number set it back,
 * since one server runs through every method.
 */
package halloween;

import static halloween.Console.has;
import static halloween.Console.hasNot;
import static halloween.Console.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

import halloween.manager.Manager;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.craftbukkit.v1_12_R1.entity.CraftEntity;
import org.bukkit.entity.LivingEntity;
import org.junit.Test;

public class MobsTest {
    private static final String W = "world_halloween";

    /** Spawns and returns the number of the spawned TYPE, or -1 when none was spawned. */
    private static int spawn(String world, String type, int x, int z) {
        // The trailing space stops ZOMBIE from matching ZOMBIE_HORSE; with no match, as when the
        // spawn is blocked or replaced, the result is -1.
        Matcher m = Pattern.compile("spawned #(\\d+) " + type + " ").matcher(type("spawn " + world + " " + type + " " + x + " 40 " + z));
        return m.find() ? Integer.parseInt(m.group(1)) : -1;
    }

    /** The world's listing line of entity N. */
    private static String line(String world, int n) {
        // The space after the number keeps #1 from matching #12; an empty string comes back when
        // the entity is gone, so has fails showing the output.
        return Arrays.stream(type("look " + world).split("\n")).filter(l -> l.startsWith("  #" + n + " ")).findFirst().orElse("");
    }

    /** The item drops (no experience) in the output. */
    private static List<String> drops(String out) {
        return Arrays.stream(out.split("\n")).filter(l -> l.startsWith("dropped ") && !l.contains(" experience "))
                .collect(Collectors.toList());
    }

    private static String player(String name) {
        return type("join " + name, "h tp " + name);
    }

    private static int wraith(int x) {
        World w = Bukkit.getWorld(W);
        Location loc = new Location(w, x, 40, x);
        Manager.spawnWraith(loc);
        for (LivingEntity e : w.getLivingEntities()) {
            // Matching the exact spot as well as the name picks the Wraith just made, not one left
            // from another test.
            if ("Wraith".equals(e.getCustomName()) && e.getLocation().equals(loc)) {
                return ((CraftEntity) e).getId();
            }
        }
        throw new AssertionError("no wraith");
    }

    /** Builds the altar under x 45 5 (a ring of gold around the moss, torches on its sides) and lights it. */
    private static String altar(String p, int x) {
        String s = "setblock " + W + " ";
        type(s + x + " 44 5 NETHERRACK");
        for (int dx = -1; dx <= 1; dx++) {
            for (int dz = -1; dz <= 1; dz++) {
                type(s + (x + dx) + " 43 " + (5 + dz) + (dx == 0 && dz == 0 ? " MOSSY_COBBLESTONE" : " GOLD_BLOCK"));
                // True only for the four side neighbours: (1,0) passes, (1,1) fails on the product
                // and (0,0) fails on dx != dz.
                if (dx * dz == 0 && dx != dz) {
                    type(s + (x + dx) + " 44 " + (5 + dz) + " REDSTONE_TORCH_ON");
                }
            }
        }
        return type("ignite " + p + " " + x + " 45 5");
    }

    @Test
    public void glassHelmetStopsFallDamageInTheHalloweenWorld() {
        player("Glass");
        // Only glass named with the colour code is worn, and it then blocks fall damage here.
        has(type("hold Glass GLASS 1 &cJump and Run", "click Glass right 0 36 0", "look Glass"),
                "helmet GLASS x1 \"Jump and Run\"");
        hasNot(type("damage Glass 5 fall"), "takes");
        player("Bare");
        // Unnamed glass stays off the head, and the fall hurts.
        has(type("hold Bare GLASS 1", "click Bare right 0 36 0", "look Bare"), "helmet null");
        has(type("damage Bare 5 fall"), "Bare takes 5.0 damage");
        // Back in the normal world the same helmet no longer protects.
        has(type("h tp Glass", "damage Glass 5 fall"), "Glass takes 5.0 damage");
    }

    @Test
    public void spawnsInTheHalloweenWorld() {
        // Slimes are refused in this world; zombies and skeletons get a pumpkin helmet, which a
        // normal-world zombie lacks.
        assertEquals(-1, spawn(W, "SLIME", 400, 400));
        has(line(W, spawn(W, "ZOMBIE", 400, 400)), "helmet PUMPKIN x1");
        has(line(W, spawn(W, "SKELETON", 400, 400)), "helmet PUMPKIN x1");
        has(line("world", spawn("world", "ZOMBIE", 400, 400)), "helmet null");
        // Each pair is a spawned type and what may replace it, five blocks along x and z; the
        // replacement is random, so up to 200 spawns are tried.
        for (String[] c : new String[][] {{"SPIDER", "ZOMBIE"}, {"SKELETON", "SKELETON_HORSE"}, {"CREEPER", "ZOMBIE_HORSE"}}) {
            // Starting on an empty string makes the first find fail, so the loop runs at least
            // once.
            Matcher m = Pattern.compile("spawned #(\\d+) " + c[1] + " health 20.0 at " + W + " 405.0 40.0 405.0").matcher("");
            for (int i = 0; i < 200 && !m.find(); i++) {
                m.reset(type("spawn " + W + " " + c[0] + " 400 40 400"));
            }
            // Reset rewinds the last output so find runs again and its result feeds the assertion,
            // which fails after 200 misses.
            m.reset();
            assertTrue(c[0], m.find());
            has(line(W, Integer.parseInt(m.group(1))), c[1].equals("ZOMBIE") ? "ZOMBIE \"Wraith\"" : c[1]);
        }
    }

    @Test
    public void deathsInTheHalloweenWorld() {
        // A plain zombie dies with exactly one item drawn from four kinds, in any amount.
        String out = type("kill " + spawn(W, "ZOMBIE", 500, 500));
        List<String> d = drops(out);
        assertEquals(out, 1, d.size());
        assertTrue(out, d.get(0).matches("dropped (APPLE|IRON_PICKAXE|MELON|COOKIE) x\\d+ at .*"));

        player("Slayer");
        // The altar output names Herobrine's spawn as a ZOMBIE; its number is cut out and that
        // entity killed, dropping only the sword and no experience.
        int hero = Integer.parseInt(altar("Slayer", -40).replaceAll("(?s).*spawned #(\\d+) ZOMBIE .*", "$1"));
        out = type("kill " + hero);
        assertEquals(out, 1, drops(out).size());
        has(drops(out).get(0), "dropped DIAMOND_SWORD x1 \"Sword of Lighting\"");
        hasNot(out, "experience");

        out = type("kill " + wraith(520));
        // A Wraith screams and explodes on death and drops nothing.
        has(out, "sound ENTITY_ENDERMEN_SCREAM", "explosion of power");
        assertEquals(out, 0, drops(out).size());
    }

    @Test
    public void wraithHitPlaysTheWitherSound() {
        player("Hitter");
        has(type("damage " + wraith(600) + " 1 Hitter"), "sound ENTITY_WITHER_HURT", "takes 1.0 damage");
        String out = type("damage " + spawn(W, "ZOMBIE", 610, 610) + " 1 Hitter");
        has(out, "takes 1.0 damage");
        hasNot(out, "WITHER");
    }

    @Test
    public void playerDeathBringsLightningAndMaybeAZombie() {
        player("Dier");
        // With the zombie switch off, a death here brings only lightning; with it on, a zombie
        // carrying the player's name and head rises with 40 health.
        has(type("h zombie off", "kill Dier"), "lightning at " + W);
        hasNot(type("look " + W), "[Zombie] Dier");
        player("Riser");
        has(type("h zombie on", "kill Riser", "h zombie off", "look " + W), "lightning at " + W,
                "ZOMBIE \"[Zombie] Riser\" health 40.0 helmet SKULL_ITEM x1 head of Riser");
        type("join Main");
        String out = type("kill Main");
        has(out, "Main died");
        hasNot(out, "lightning");
    }

    @Test
    public void creeperExplosionOnlyWithTheSwitchOn() {
        // Off, only the effect plays and no real explosion happens; on, the blast has power 3.0,
        // and the switch is left off.
        String out = type("h explode creeper off", "explode " + spawn(W, "CREEPER", 300, 300));
        has(out, "effect EXPLOSION_HUGE");
        hasNot(out, "explosion of power");
        out = type("h explode creeper on", "explode " + spawn(W, "CREEPER", 300, 300), "h explode creeper off");
        has(out, "explosion of power 3.0");
    }

    @Test
    public void altarSummonsHerobrineOnlyWhenAllowed() {
        player("Priest");
        // With the altar off, lighting it does nothing and the netherrack stays.
        String out = type("h altar off", "h health 60") + altar("Priest", 5);
        hasNot(out, "spawned", "lightning");
        assertEquals(Material.NETHERRACK, Bukkit.getWorld(W).getBlockAt(5, 44, 5).getType());

        // One gold block short of the ring, the altar stays cold.
        out = type("h altar on", "setblock " + W + " 6 43 5 AIR", "ignite Priest 5 45 5");
        hasNot(out, "spawned", "lightning");
        out = type("setblock " + W + " 6 43 5 GOLD_BLOCK", "ignite Priest 5 45 5");
        // The full altar blasts, strikes its centre and sends the player a Herobrine message.
        has(out, "effect EXPLOSION_HUGE", "lightning at " + W + " 5.0 44.0 5.0", "[to Priest] [Herobrine] ");
        // Splitting on the bat line with limit -1 keeps trailing pieces, so the piece count minus
        // one is the ten bats.
        assertEquals(out, 10, out.split("spawned #\\d+ BAT", -1).length - 1);
        int hero = Integer.parseInt(out.replaceAll("(?s).*spawned #(\\d+) ZOMBIE .*", "$1"));
        has(type("look Priest"), "health 100.0/100.0");
        // Herobrine takes the 60 health set above, with its named skull.
        has(line(W, hero), "ZOMBIE \"Herobrine\" health 60.0 helmet SKULL_ITEM x1 \"Herobrine\" head of Herobrine");
        World w = Bukkit.getWorld(W);
        // The altar is used up: the netherrack and the whole 3 by 3 layer under it turn to air.
        assertEquals(Material.AIR, w.getBlockAt(5, 44, 5).getType());
        for (int x = 4; x <= 6; x++) {
            for (int z = 4; z <= 6; z++) {
                assertEquals(Material.AIR, w.getBlockAt(x, 43, z).getType());
            }
        }
        type("h health 100");
    }
}
