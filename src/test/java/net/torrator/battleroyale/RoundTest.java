/*
 * Runs scripted games on the server that ServerFolder starts and checks what it prints in each
 * phase: logins, the lobby countdown, the pre-game hold, the round with loot chests and
 * eliminations, and the end with fireworks and shutdown. Each test writes a finished setup with
 * setUp, feeds console lines to run and slices the output per line with after. With a 1-second
 * lobby countdown, "wait 8" outlasts both the lobby and the 5-second pre-game.
 */
package net.torrator.battleroyale;

import static net.torrator.battleroyale.ServerFolder.after;
import static net.torrator.battleroyale.ServerFolder.count;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;

public class RoundTest {

    /**
     * The default Prefix '&8[&bBattleRoyale&8]' as printed, with each & turned into § and a space
     * after it.
     */
    private static final String PREFIX = "§8[§bBattleRoyale§8] ";

    /**
     * Lists, in order, the second of each lobby broadcast that is directly followed by player a's
     * countdown sound. A broadcast without that line right after it is skipped, and no match gives
     * an empty list.
     */
    private static List<String> lobbyCountdown(String output) {
        List<String> seconds = new ArrayList<>();
        Matcher m = Pattern.compile("\\[Broadcast] .*Lobby phase ending in §b(\\d+)\\.\n\\[a] sound NOTE_BASS_GUITAR\n").matcher(output);
        while (m.find()) {
            seconds.add(m.group(1));
        }
        return seconds;
    }

    @Test
    public void loginGateLetsInAsManyAsThereAreSpawnsUntilTheRoundStarts() throws Exception {
        List<String> lines = new ArrayList<>();
        for (int i = 1; i <= 30; i++) {
            lines.add("join p" + i);
        }
        // Thirty joins take every spawn, so "late" is refused as full. "wait 2" outlasts the
        // 1-second lobby and "wait 6" the 5-second pre-game, and killing p2 to p30 leaves p1
        // alone, so "pregame", "game" and "end" each log in during that phase.
        lines.addAll(List.of("join late", "wait 2", "join pregame", "wait 6", "join game"));
        for (int i = 2; i <= 30; i++) {
            lines.add("kill p" + i);
        }
        lines.add("join end");
        String output = new ServerFolder().setUp(30, 1).run(lines.toArray(new String[0]));

        assertTrue(output.contains("p30 joined, message: "));
        assertEquals("late refused at login: " + PREFIX + "§cThe Round is already full.\n", after(output, "join late"));
        for (String state : List.of("pregame", "game", "end")) {
            assertTrue(after(output, "join " + state).startsWith(state + " refused at login: " + PREFIX + "§cThe Game has already stated.\n"));
        }
    }

    @Test
    public void lobbyResetsPlayersAtItsSpawnAndCountsDownToThePreGame() throws Exception {
        String output = new ServerFolder().setUp(2, 200).run("join a", "info a", "damage a 1", "hunger a 1", "give a STONE", "drop a",
                "use a", "invclick a 0", "join q", "quit q", "join b", "wait 201", "join c");

        assertTrue(output.contains("a joined, message: " + PREFIX + "§ea§7 has §ajoined §7the game.\n"));
        // A joining player lands on the lobby spawn from setUp in survival, with full health and
        // food and an empty inventory.
        assertEquals("a at 5.5 65.0 5.5 yaw 90.0 pitch 0.0, SURVIVAL, health 20.0, food 20, exp 0.0, level 0, held slot 0, inventory: \n",
                after(output, "info a"));
        for (String event : List.of("EntityDamage", "FoodLevelChange", "PlayerDropItem", "PlayerInteract", "InventoryClick")) {
            assertTrue(output.contains(event + "Event cancelled\n"));
        }
        // The drop was cancelled, so the given stone is still in hand.
        assertTrue(after(output, "drop a").endsWith("in hand: STONE:0 x1\n"));
        assertTrue(output.contains("q left, message: " + PREFIX + "§eq§7 has §cleft §7the game.\n"));
        // Counting starts once b makes two players, and of the 200 seconds only these are
        // announced.
        assertEquals(List.of("200", "150", "100", "50", "30", "15", "10", "5", "4", "3", "2", "1"), lobbyCountdown(output));
        assertTrue(after(output, "wait 201").endsWith("[a] sound NOTE_PLING\n[b] sound NOTE_PLING\n"));
        assertTrue(after(output, "join c").contains("The Game has already stated."));
    }

    @Test
    public void lobbyCountdownStopsBelowTheMinimumAndGoesOnFromWhereItStopped() throws Exception {
        // b's arrival starts the 12-second count, and three ticks pass 10, the only announced
        // second among them. b's quit drops below the minimum of 2, so "wait 4" announces nothing.
        // With b back, five ticks reach 5 only if counting goes on from where it stopped; a
        // restart at 12 would run 12 to 8 and announce nothing.
        String output = new ServerFolder().setUp(2, 12).run("join a", "join b", "wait 3", "quit b", "wait 4", "join b", "wait 5");

        assertEquals(List.of("10"), lobbyCountdown(after(output, "wait 3")));
        assertEquals(List.of(), lobbyCountdown(after(output, "wait 4")));
        assertEquals(List.of("5"), lobbyCountdown(after(output, "wait 5")));
    }

    @Test
    public void preGameHoldsPlayersOnTheirSpawnsThenStartsTheRound() throws Exception {
        String output = new ServerFolder().setUp(2, 1).run("join a", "join b", "wait 2", "info a", "info b", "move a 11.5 64 0.5",
                "move a 10.5 70 0.5 45 20", "damage a 1", "hunger a 1", "give a STONE", "drop a", "use a", "invclick a 0",
                "wait 6", "move a 12.5 70 0.5");

        // a stands on game spawn 1 (x 10.5) and b on spawn 2 (x 20.5).
        assertTrue(after(output, "info a").startsWith("a at 10.5 64.0 0.5 "));
        assertTrue(after(output, "info b").startsWith("b at 20.5 64.0 0.5 "));
        // Leaving the spawn in x or z is undone, while height and view may change, as the next
        // move shows.
        assertEquals("a is at 10.5 64.0 0.5 yaw 0.0 pitch 0.0\n", after(output, "move a 11.5 64 0.5"));
        assertEquals("a is at 10.5 70.0 0.5 yaw 45.0 pitch 20.0\n", after(output, "move a 10.5 70 0.5 45 20"));
        for (String event : List.of("EntityDamage", "FoodLevelChange", "PlayerDropItem", "PlayerInteract", "InventoryClick")) {
            assertTrue(output.contains(event + "Event cancelled\n"));
        }
        String countdown = "";
        for (int i = 5; i >= 1; i--) {
            countdown += "[Broadcast] " + PREFIX + "§7Gaming starting in §b" + i + ".\n[a] sound NOTE_BASS_GUITAR\n[b] sound NOTE_BASS_GUITAR\n";
        }
        // assertEquals means these six seconds print nothing else.
        assertEquals(countdown + "[Broadcast] " + PREFIX + "§aThe Round begins now.\n[a] sound NOTE_PLING\n[b] sound NOTE_PLING\n",
                after(output, "wait 6"));
        // Once the round runs, moves stand, and the view set before is kept.
        assertTrue(after(output, "move a 12.5 70 0.5").startsWith("a is at 12.5 70.0 0.5 yaw 45.0 pitch 20.0\n"));
    }

    @Test
    public void roundOpensLootChestsAndEndsWithTheLastPlayer() throws Exception {
        String output = new ServerFolder().setUp(3, 1).run("join a", "join b", "join c", "wait 8", "setblock 5 64 5 CHEST",
                "setblock 6 64 5 STONE", "click a 5 64 5", "click b 5.5 64.9 5.2", "click a 6 64 5", "kill c", "kill b");

        String stack = "\\d+: (STONE:0 x16|APPLE:0 x3)";
        // Matches one to five numbered stacks, each a configured item; group 1 keeps the whole
        // list to compare with b's view.
        Matcher chest = Pattern.compile("\\[a] opened \"Lootchest\" \\(27 slots\\): (" + stack + "(, " + stack + "){0,4})\n").matcher(output);
        assertTrue(chest.find());
        // The point 5.5 64.9 5.2 lies inside block 5 64 5, and b must see the same stacks, so the
        // chest keeps its loot between openings.
        assertTrue(after(output, "click b 5.5 64.9 5.2").startsWith("[b] opened \"Lootchest\" (27 slots): " + chest.group(1) + "\n"));
        assertEquals("", after(output, "click a 6 64 5"));

        String firstDeath = after(output, "kill c");
        assertTrue(firstDeath.startsWith("c kicked: " + PREFIX + "§cGAME OVER\n"));
        assertTrue(firstDeath.contains("[Broadcast] " + PREFIX + "§bc §7was eliminated.\n"));
        // Two players remain, so no title is shown yet.
        assertFalse(firstDeath.contains("title"));
        assertTrue(after(output, "kill b").contains("[a] title: §6#1 §fVictory Royale!, subtitle: null\n"));
    }

    @Test
    public void roundAlsoEndsWhenPlayersLeaveUntilOneRemains() throws Exception {
        String output = new ServerFolder().setUp(3, 1).run("join a", "join b", "join c", "wait 8", "quit c", "quit b");

        // A player leaving mid-round gets no quit message, and a's victory title comes before b's
        // leave line.
        assertEquals("c left, no message\n", after(output, "quit c"));
        assertTrue(after(output, "quit b").startsWith("[a] title: §6#1 §fVictory Royale!, subtitle: null\nb left, no message\n"));
    }

    @Test
    public void endShowsTheTitleFireworksAndACountdownThenShutsDown() throws Exception {
        String output = new ServerFolder().setUp(2, 1).run("join a", "join b", "wait 8", "kill b", "wait 20", "info a");

        String end = after(output, "wait 20");
        assertEquals(9, count(end, "firework at 10.5 64.0 0.5 "));
        // Anchored at the start of the wait: nine firework lines at a's spot, each with one colour
        // and power 1, come before any broadcast.
        assertTrue(Pattern.compile("^(firework at .*: \\[BALL \\[#[0-9A-F]{6}]], power 1\n){9}\\[Broadcast]").matcher(end).find());
        String shutdown = "";
        for (int i = 5; i >= 1; i--) {
            shutdown += "[Broadcast] " + PREFIX + "§7Server restarting in §b" + i + ".\n[a] sound NOTE_BASS_GUITAR\n";
        }
        assertTrue(end.endsWith(shutdown + "a kicked: " + PREFIX + "§cServer is restarting...\na left, no message\n"
                + "[Console] " + PREFIX + "§bBattleRoyale §7has been §asuccessfully §7disabled.\nServer stopped\n"));
        // The server has stopped before it reads "info a", so that line is never echoed.
        assertFalse(output.contains("> info a"));
    }
}
