/*
 * Walks players through portals, building, the special items, registered chests and helmets,
 * checking both the printed lines and what the plugin leaves in blocks and in its data files under
 * world_halloween/data. Each test joins its own players and sets the switches it relies on; the
 * apple cooldowns in Manager.PlayerApple are cleared before and after use, because the server runs
 * on through every method.
 */
package halloween;

import static halloween.Console.has;
import static halloween.Console.hasNot;
import static halloween.Console.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.util.Arrays;
import java.util.List;

import halloween.manager.Manager;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.junit.Test;

/** The player-facing listener jobs, driven through the stand-in console. */
public class PlayerActionsTest {
    /**
     * Begins at the closing bracket so it matches the tail of "[to Name] ..." for any player.
     */
    private static final String NO_BUILD = "] [Halloween] Sorry, no Build!";

    private static long count(String out, String part) {
        // Unlike an exact match, this counts every line that contains the part.
        return Arrays.stream(out.split("\n")).filter(l -> l.contains(part)).count();
    }

    private static World hw() {
        return Bukkit.getWorld("world_halloween");
    }

    private static Material at(int x, int y, int z) {
        return hw().getBlockAt(x, y, z).getType();
    }

    private static YamlConfiguration dat(String name) {
        // Read from disk on each call, so it shows what the plugin last saved.
        return YamlConfiguration.loadConfiguration(new File("world_halloween/data/" + name + ".dat"));
    }

    @Test
    public void portalTravelsThereAndBackByStoredSpotsAndHonoursTheWhitelist() {
        // Builds the same frame in both worlds: netherrack under a centre spot, soul sand at four
        // points around it, and water one block along x that the player steps into.
        type("h whitelist off", "join Porter",
                "setblock world 10 63 10 NETHERRACK", "setblock world 9 64 10 SOUL_SAND", "setblock world 13 64 10 SOUL_SAND",
                "setblock world 10 64 9 SOUL_SAND", "setblock world 10 64 13 SOUL_SAND", "setblock world 11 64 10 WATER",
                "setblock world_halloween 0 36 0 NETHERRACK", "setblock world_halloween -1 37 0 SOUL_SAND",
                "setblock world_halloween 3 37 0 SOUL_SAND", "setblock world_halloween 0 37 -1 SOUL_SAND",
                "setblock world_halloween 0 37 3 SOUL_SAND", "setblock world_halloween 1 37 0 WATER");
        // Stepping from the centre into the water sends Porter to 0 37 0 and stores the spot he
        // left, 10.5 64 10.5, under his name.
        String out = type("move Porter 10.5 64 10.5", "move Porter 11.5 64 10.5");
        has(out, "Porter moved to world 10.5 64.0 10.5\n", "Porter teleported to world_halloween 0.0 37.0 0.0\n");
        YamlConfiguration pot = dat("portal");
        assertEquals("world", pot.getString("normal world portal.Porter.world"));
        assertEquals(10.5, pot.getDouble("normal world portal.Porter.x"), 0);
        assertEquals(64.0, pot.getDouble("normal world portal.Porter.y"), 0);
        assertEquals(10.5, pot.getDouble("normal world portal.Porter.z"), 0);

        // Going back lands two blocks along z from the stored spot, 10.5 to 12.5, and stores the
        // Halloween spot at y 37 and z 0, so the next trip lands at z 2.
        has(type("move Porter 1.5 37 0.5"), "Porter teleported to world 10.5 64.0 12.5\n");
        pot = dat("portal");
        assertEquals("world_halloween", pot.getString("halloween world portal.Porter.world"));
        assertEquals(37.0, pot.getDouble("halloween world portal.Porter.y"), 0);
        assertEquals(0.0, pot.getDouble("halloween world portal.Porter.z"), 0);
        has(type("move Porter 10.5 64 10.5", "move Porter 11.5 64 10.5"), "Porter teleported to world_halloween 0.0 37.0 2.0\n");

        // Rule: with the whitelist on, an unlisted non-op just walks into the water.
        out = type("h whitelist on", "join Stranger", "move Stranger 10.5 64 10.5", "move Stranger 11.5 64 10.5");
        has(out, "Stranger moved to world 11.5 64.0 10.5\n");
        hasNot(out, "Stranger teleported");
        // Once listed, the same walk teleports; the listing and the switch are then undone.
        out = type("h whitelist add Stranger", "move Stranger 10.5 64 10.5", "move Stranger 11.5 64 10.5",
                "h whitelist remove Stranger", "h whitelist off");
        has(out, "Stranger teleported to world_halloween 0.0 37.0 0.0\n");
    }

    @Test
    public void buildProtectionRefusesNonOpsSaveListedBlocks() {
        // Build is off; Builder is not op and BuildOp is, and both stand in the Halloween world.
        type("h build off", "join Builder", "join BuildOp op", "h tp Builder", "h tp BuildOp",
                "setblock world_halloween 30 100 30 STONE", "setblock world_halloween 31 100 30 GOLD_BLOCK",
                "setblock world_halloween 32 100 30 LAVA");
        String out = type("break Builder 30 100 30", "place Builder 30 101 30 STONE", "place Builder 30 102 30 NETHERRACK",
                "break Builder 31 100 30", "fill Builder 32 100 30", "hold Builder LAVA_BUCKET", "empty Builder 33 100 30");
        // Four refusals: breaking stone, placing stone, filling a bucket from lava and emptying
        // lava; placing netherrack and breaking gold pass, as the blocks below show.
        assertEquals(out, 4, count(out, "[to Builder" + NO_BUILD));
        assertEquals(Material.STONE, at(30, 100, 30));
        assertEquals(Material.AIR, at(30, 101, 30));
        assertEquals(Material.NETHERRACK, at(30, 102, 30));
        assertEquals(Material.AIR, at(31, 100, 30));
        assertEquals(Material.LAVA, at(32, 100, 30));
        assertEquals(Material.AIR, at(33, 100, 30));

        // An op passes; so does anyone with build on.
        out = type("break BuildOp 30 100 30", "place BuildOp 30 101 30 STONE");
        assertEquals(Material.AIR, at(30, 100, 30));
        assertEquals(Material.STONE, at(30, 101, 30));
        // Build is turned off again afterwards, and the combined output of both passes must hold
        // no refusal.
        out += type("h build on", "break Builder 30 101 30", "place Builder 30 103 30 STONE", "h build off");
        hasNot(out, NO_BUILD);
        assertEquals(Material.AIR, at(30, 101, 30));
        assertEquals(Material.STONE, at(30, 103, 30));
    }

    @Test
    public void bowOfTeleportingMovesTheShooterToTheArrow() {
        type("h bow off", "join Archer", "h tp Archer", "hold Archer BOW 1 &cBow of Teleporting");
        // With the bow switch off, the named bow still works in the Halloween world and moves the
        // shooter to the arrow's spot.
        has(type("shoot Archer 8 40 8"), "Archer teleported to world_halloween 8.0 40.0 8.0\n");
        // An unnamed bow moves no one.
        hasNot(type("hold Archer BOW", "shoot Archer 9 40 9"), "teleported");
        type("h tp Archer", "hold Archer BOW 1 &cBow of Teleporting");
        // In the normal world the named bow needs the switch on, and the switch is left off.
        hasNot(type("shoot Archer 5 64 5"), "teleported");
        has(type("h bow on", "shoot Archer 5 64 5", "h bow off"), "Archer teleported to world 5.0 64.0 5.0\n");
    }

    @Test
    public void swordOfLightingStrikesTheClickedBlock() {
        type("h sword off", "join Knight", "h tp Knight", "hold Knight DIAMOND_SWORD 1 &c&lSword of Lighting");
        // The name carries a bold code as well as the colour; lightning hits the clicked block.
        has(type("click Knight left 3 30 3"), "lightning at world_halloween 3.0 30.0 3.0\n");
        hasNot(type("hold Knight DIAMOND_SWORD", "click Knight left 3 30 3"), "lightning");
        type("h tp Knight", "hold Knight DIAMOND_SWORD 1 &c&lSword of Lighting");
        // As with the bow, in the normal world the sword works only with its switch on.
        hasNot(type("click Knight left 3 30 3"), "lightning");
        has(type("h sword on", "click Knight left 3 30 3", "h sword off"), "lightning at world 3.0 30.0 3.0\n");
    }

    @Test
    public void appleOfDeathKillsEveryMobThenRecharges() {
        // Cooldowns live in Manager.PlayerApple across tests, so they are cleared before and
        // after.
        Manager.PlayerApple.clear();
        type("join Eater", "join Bystander", "h tp Eater", "h tp Bystander", "spawn world_halloween ZOMBIE 5 40 5",
                "spawn world_halloween ZOMBIE 60 40 60", "hold Eater GOLDEN_APPLE 1 &cApple of Death");
        // Every non-player counts, including mobs left by other tests, and all of them must die.
        long mobs = hw().getLivingEntities().stream().filter(e -> !(e instanceof Player)).count();
        assertTrue(mobs >= 2);
        String out = type("click Eater right 3 30 3");
        // The apple sets off a power 0.0 explosion at the eater, kills each mob and hurts neither
        // player.
        has(out, "explosion of power 0.0 at world_halloween 0.0 37.0 0.0\n", "[to Eater] Apple of Death is recharging!\n");
        assertEquals(out, mobs, count(out, " died"));
        hasNot(out, "Bystander takes", "Eater takes");
        List<LivingEntity> left = hw().getLivingEntities();
        assertTrue(left.toString(), left.stream().allMatch(e -> e instanceof Player));
        has(type("look Eater", "look Bystander"), "Eater in world_halloween 0.0 37.0 0.0, health 20.0",
                "Bystander in world_halloween 0.0 37.0 0.0, health 20.0");

        // Rule: a second click inside the cooldown does nothing.
        type("spawn world_halloween ZOMBIE 5 40 5");
        out = type("click Eater right 3 30 3");
        hasNot(out, "explosion", "died", "recharging");
        // Only the zombie spawned after the first click is left alive.
        assertEquals(1, hw().getLivingEntities().stream().filter(e -> !(e instanceof Player)).count());
        Manager.PlayerApple.clear();
    }

    @Test
    public void registeredChestsGiveLootOrSpringATrapOnce() {
        // Each pass picks the first spot listed in chests.dat, stored as x,y,z, where a chest
        // still stands.
        type("h explode chest off", "join Looter", "h tp Looter");
        for (String explode : new String[] {"off", "on"}) {
            type("h explode chest " + explode);
            String spot = dat("chests").getStringList("setup.chest").stream().filter(s -> {
                String[] p = s.split(",");
                return at(Integer.parseInt(p[0]), Integer.parseInt(p[1]), Integer.parseInt(p[2])) == Material.CHEST;
            }).findFirst().orElseThrow(AssertionError::new);
            String[] p = spot.split(",");
            String out = type("click Looter right " + p[0] + " " + p[1] + " " + p[2]);
            // A registered chest never opens; it either drops loot or springs a trap.
            hasNot(out, "opened the chest");
            boolean loot = out.contains("dropped ");
            if (loot) {
                hasNot(out, "EXPLOSION_HUGE", "explosion of power", "Looter takes");
            } else if (explode.equals("off")) {
                // With chest explosions off the trap only shows effects and deals 8 damage; on, a
                // power 4.0 explosion happens at the chest.
                has(out, "effect EXPLOSION_HUGE", "sound ENTITY_GENERIC_EXPLODE", "Looter takes 8.0 damage");
            } else {
                has(out, "explosion of power 4.0 at world_halloween " + p[0] + ".0 " + p[1] + ".0 " + p[2] + ".0");
            }
            // Loot or trap, the chest becomes air and its spot leaves the list, so each chest
            // fires once.
            assertEquals(Material.AIR, at(Integer.parseInt(p[0]), Integer.parseInt(p[1]), Integer.parseInt(p[2])));
            assertFalse(dat("chests").getStringList("setup.chest").contains(spot));
        }
        type("h explode chest off", "setblock world_halloween 20 100 20 CHEST");
        // A chest not in the list opens normally.
        has(type("click Looter right 20 100 20"), "Looter opened the chest at world_halloween 20.0 100.0 20.0");
    }

    @Test
    public void pumpkinAndNamedGlassAreWornOnClick() {
        type("join Wearer", "hold Wearer PUMPKIN");
        String out = type("click Wearer right 3 30 3", "look Wearer");
        // A held pumpkin goes on the head with a greeting and leaves the hand empty.
        has(out, "[to Wearer] [Halloween] Happy Halloween!\n", "helmet PUMPKIN x1, hand AIR x0");
        out = type("hold Wearer GLASS 1 &cJump and Run", "click Wearer right 3 30 3", "look Wearer");
        // The named glass takes its place and the pumpkin returns to slot 1.
        has(out, "helmet GLASS x1 \"Jump and Run\", hand AIR x0", "inventory [1: PUMPKIN x1]");
        // Only the held stack goes on the head; the old helmet drops when the inventory is full.
        Player p = (Player) Bukkit.getServer().getPlayer("Wearer");
        p.getInventory().setItem(3, new ItemStack(Material.PUMPKIN, 5));
        // All five held pumpkins go on the head together.
        has(type("hold Wearer PUMPKIN 5", "click Wearer right 3 30 3", "look Wearer"), "helmet PUMPKIN x5, hand AIR x0", "3: PUMPKIN x5");
        while (p.getInventory().addItem(new ItemStack(Material.COOKIE, 1)).isEmpty()) {
            // until every slot is taken
        }
        // The cookie loop above fills every slot, as addItem returns an empty map only while the
        // item fits; with no room, the pumpkins taken off are dropped.
        has(type("hold Wearer GLASS 1 &cJump and Run", "click Wearer right 3 30 3"), "dropped PUMPKIN x5 at world ");
    }

    @Test
    public void jumpAndRunGlassGivesSpeedAndJumpWhileWorn() {
        type("join Jumper", "h tp Jumper", "hold Jumper GLASS 1 &cJump and Run", "click Jumper right 3 30 3");
        // Moving while wearing the glass applies speed and jump at level 5; swapping to a pumpkin
        // clears them on the next move.
        has(type("move Jumper 0.5 60 0.5", "look Jumper"), "effects [SPEED 5, JUMP 5]");
        has(type("hold Jumper PUMPKIN", "click Jumper right 3 30 3", "move Jumper 0.5 61 0.5", "look Jumper"),
                "helmet PUMPKIN x1", "effects []");
    }
}
