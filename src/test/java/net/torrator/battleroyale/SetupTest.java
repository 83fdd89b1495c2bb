/*
 * Checks setup mode, which the server stays in while the setup is unfinished. It covers who may
 * join, the setup player's tools, how those tools store the lobby spawn and up to 30 game spawns
 * in locations.yml, and how "battleroyale add" appends the held stack to config.yml. Tests drive
 * the server through console lines and read the output and the written files back through
 * ServerFolder.
 */
package net.torrator.battleroyale;

import static net.torrator.battleroyale.ServerFolder.after;
import static net.torrator.battleroyale.ServerFolder.count;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class SetupTest {

    @Test
    public void setupModeAdmitsOneSetupPlayerWithTheTools() throws Exception {
        String output = new ServerFolder().run("join bob", "join admin op", "join eve op", "info admin",
                "damage admin 5", "hunger admin 5", "drop admin", "quit admin");

        // No one is refused at login. bob is kicked after joining for lacking battleroyale.setup,
        // and eve because admin already holds the one setup place.
        assertFalse(output.contains("refused"));
        assertTrue(output.contains("bob kicked: §cInsufficient Permissions (§ebattleroyale.setup§c).\n"));
        assertTrue(output.contains("eve kicked: §8[§bBattleRoyale§8] §cThe Round is already full.\n"));
        assertTrue(output.contains("admin joined, no message\n"));
        assertTrue(after(output, "info admin").contains(
                ", CREATIVE, health 20.0, food 20, exp 0.0, level 0, held slot 0, inventory: 0: EYE_OF_ENDER:0 x1 \"§8» §aSet Lobby Spawn\", 1: ENDER_PEARL:0 x1 \"§8» §aAdd Spawnpoint\"\n"));
        assertEquals("EntityDamageEvent cancelled\n", after(output, "damage admin 5"));
        assertEquals("FoodLevelChangeEvent cancelled\n", after(output, "hunger admin 5"));
        assertTrue(after(output, "drop admin").contains(" is not in the world, in hand: AIR:0 x1\n"));
        assertTrue(after(output, "quit admin").startsWith("admin left, no message\n"));
    }

    @Test
    public void lobbySpawnIsStoredAtTheBlockCentreLookingStraight() throws Exception {
        ServerFolder server = new ServerFolder();
        // The stored spawn is the block centre with a straight view: x 10.7 gives 10.5, z -3.2
        // gives -3.5 (block -4), y 64.3 gives 64.0, yaw -100 turns to -90 and pitch 30 to 0.
        String output = server.run("join admin op", "move admin 10.7 64.3 -3.2 -100 30", "use admin");

        assertTrue(output.contains("[admin] §8[§bBattleRoyale§8] §7The Lobbyspawn has been §asuccessfully §7set.\n"));
        assertTrue(server.read("locations.yml").startsWith("Spawn:\n  world: world\n  x: 10.5\n  y: 64.0\n  z: -3.5\n  yaw: -90.0\n  pitch: 0.0\n"));
    }

    @Test
    public void gameSpawnsAreNumberedUpToThirtyFacingTheNearestSide() throws Exception {
        // Looking within 45 degrees of a side turns to that side: 0, 90, 180 or -90.
        int[] yaws = {44, 45, 135, 225, 315, -46};
        // Traced: 44 gives 0, 45 on the boundary gives 90, 135 gives 180, 225 gives -90 rather
        // than 270, 315 wraps to 0 and -46 gives -90.
        int[] straight = {0, 90, 180, -90, 0, -90};
        List<String> lines = new ArrayList<>(List.of("join admin op", "slot admin 1"));
        for (int i = 1; i <= 31; i++) {
            // Slot 1 holds the spawn tool. Spawn i is taken at x i, z 0, with the listed yaw for
            // the first six and 0 after them, and is stored at x i + 0.5, z 0.5.
            lines.add("move admin " + i + " 64 0 " + (i <= yaws.length ? yaws[i - 1] : 0));
            lines.add("use admin");
        }
        // Slot 2 holds no tool, so using a stone there is only cancelled.
        lines.addAll(List.of("slot admin 2", "give admin STONE", "use admin"));
        ServerFolder server = new ServerFolder();
        String output = server.run(lines.toArray(new String[0]));

        for (int i = 1; i <= 30; i++) {
            assertEquals(1, count(output, "[admin] §8[§bBattleRoyale§8] §7Spawn (§b" + i + "/30§7) has been §asuccessfully §7added.\n"));
        }
        // The 31st use gets only the limit message, and no 31st spawn is stored.
        assertTrue(output.contains("30/30§7) has been §asuccessfully §7added.\nPlayerInteractEvent cancelled\n> move admin 31 64 0 0\n"
                + "admin is at 31.0 64.0 0.0 yaw 0.0 pitch 0.0\n> use admin\n[admin] §8[§bBattleRoyale§8] §cYou cannot add more than §b30 §cSpawns.\n"));
        assertTrue(output.contains("> give admin STONE\n> use admin\nPlayerInteractEvent cancelled\n[Console]"));
        String locations = server.read("locations.yml");
        for (int i = 1; i <= yaws.length; i++) {
            assertTrue(locations.contains("gamespawn" + i + ":\n  world: world\n  x: " + (i + 0.5) + "\n  y: 64.0\n  z: 0.5\n  yaw: " + (float) straight[i - 1] + "\n"));
        }
        assertTrue(locations.contains("gamespawn30:") && !locations.contains("gamespawn31"));
    }

    @Test
    public void addCommandAppendsTheHeldStackToItems() throws Exception {
        ServerFolder server = new ServerFolder();
        // Stacks are stored as material:data:amount in the order added: 16 stone become
        // STONE:0:16, and 3 apples with data 1 become APPLE:1:3.
        String output = server.run("join admin op", "slot admin 2", "give admin STONE 16", "cmd admin battleroyale add",
                "give admin APPLE 3 1", "cmd admin battleroyale add");

        assertTrue(output.contains("[admin] §8[§bBattleRoyale§8] §eSTONE:0 (16) §7has been §asuccessfully §7added.\n"));
        assertTrue(server.read("config.yml").contains("Items:\n- STONE:0:16\n- APPLE:1:3\n"));
    }

    @Test
    public void addCommandRefusesWhatItCannotStore() throws Exception {
        ServerFolder server = new ServerFolder();
        String output = server.run("console battleroyale add", "join admin op", "slot admin 2", "cmd admin battleroyale add",
                "give admin STONE", "cmd admin battleroyale list");

        assertTrue(output.contains("[Console] §8[§bBattleRoyale§8] §cThis Command is only for players.\n"));
        assertEquals("[admin] §8[§bBattleRoyale§8] §cPlease hold an Item in your hand.\n", after(output, "cmd admin battleroyale add"));
        assertTrue(output.contains("[admin] §8[§bBattleRoyale§8] §cInvalid Alias. §7Available Commands:\n§8/§7battleroyale add [id]\n"));
        // The console, an empty hand and an unknown subcommand are each refused, so no Items key
        // is written.
        assertFalse(server.read("config.yml").contains("Items"));

        // After setUp the server is past setup. bob lacks battleroyale.setup, so the items that
        // setUp wrote stay unchanged.
        server.setUp(3, 60);
        output = server.run("join bob", "give bob STONE", "cmd bob battleroyale add");
        assertTrue(output.contains("[bob] §cInsufficient Permissions (§ebattleroyale.setup§c).\n"));
        assertTrue(server.read("config.yml").contains("Items:\n- STONE:0:16\n- APPLE:0:3\n"));
    }

    @Test
    public void onlyAFinishedSetupStartsTheLobby() throws Exception {
        ServerFolder server = new ServerFolder().setUp(3, 60);
        // With a finished setup the server is in lobby mode and announces joins.
        assertTrue(server.run("join bob").contains("bob joined, message: §8[§bBattleRoyale§8] §ebob§7 has §ajoined §7the game.\n"));

        // Without the lobby spawn the server stays in setup, and each setup event is handled once.
        server.write("locations.yml", server.read("locations.yml").replaceFirst("Spawn: .*\n", ""));
        String output = server.run("join admin op", "use admin");
        assertEquals(1, count(output, "You have not fully configured the server yet."));
        assertEquals(1, count(output, "The Lobbyspawn has been"));
    }
}
