/*
 * Checks the plugin's first and later starts and where its texts come from. A first start into an
 * empty folder writes config.yml and the language file, reloads the server once and then enables.
 * A second start finds the files and enables without reloading. Messages are read from the file
 * that the Language key names, with %perm% filled in.
 */
package net.torrator.battleroyale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class StartTest {

    @Test
    public void firstStartWritesTheDefaultsReloadsOnceAndStops() throws Exception {
        ServerFolder server = new ServerFolder();
        String first = server.run("join admin op", "info admin", "stop");

        // The single reload on this first start comes right before the enable message.
        assertEquals(1, ServerFolder.count(first, "Reloading plug-ins"));
        assertTrue(first.contains("Reloading plug-ins\n[Console] §8[§bBattleRoyale§8] §bBattleRoyale §7has been §asuccessfully §7enabled.\n"));
        assertTrue(first.contains("[admin] §8[§bBattleRoyale§8] §cYou have not fully configured the server yet."));
        assertTrue(ServerFolder.after(first, "info admin").contains("inventory: 0: EYE_OF_ENDER:0 x1 \"§8» §aSet Lobby Spawn\", 1: ENDER_PEARL:0 x1"));
        assertTrue(first.contains("[Console] §8[§bBattleRoyale§8] §bBattleRoyale §7has been §asuccessfully §7disabled.\nServer stopped"));
        // The whole default config.yml, keys in this order.
        assertEquals("Prefix: '&8[&bBattleRoyale&8]'\nLanguage: DE_de\nMinPlayersToStart: 3\nLobbyCountdown: 60\n"
                + "Countdown_Sound: NOTE_BASS_GUITAR\nStart_Sound: NOTE_PLING\nStorageID: CHEST\n", server.read("config.yml"));
        assertTrue(server.read("DE_de.yml").contains("Message:\n  PluginStart: '&bBattleRoyale &7has been &asuccessfully &7enabled.'\n"));

        String second = server.run("stop");
        // The files exist now, so the second start enables with no reload.
        assertFalse(second.contains("Reloading"));
        assertTrue(second.startsWith("[Console] §8[§bBattleRoyale§8] §bBattleRoyale §7has been §asuccessfully §7enabled.\n"));
    }

    @Test
    public void textsComeFromTheConfiguredLanguageFile() throws Exception {
        ServerFolder server = new ServerFolder();
        server.write("config.yml", "Language: EN_en\nPrefix: '&6[BR]'\n");
        server.write("EN_en.yml", "Message:\n  PluginStart: Started\n  NoPermission: '&cNo %perm%'\n"
                + "  ConfigMissing: '&aeins Gruen OEL Aepfel, &oeder &Ue'\n");
        String output = server.run("join bob", "join admin op");

        // Without a prefix; with one, "ae", "oe", "ue" in any case become umlauts, but not the
        // colour code and letter right after a §.
        assertTrue(output.contains("bob kicked: §cNo battleroyale.setup\n"));
        // In "&aeins" the a is the colour code, so that "ae" stays. "Gruen", "OEL" and "Aepfel"
        // become Grün, ÖL and Äpfel.
        assertTrue(output.contains("[admin] §6[BR] §aeins Grün ÖL Äpfel, §oeder §Ue\n"));
    }
}
