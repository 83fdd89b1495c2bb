package net.torrator.battleroyale;

import static java.nio.charset.StandardCharsets.UTF_8;

import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

import org.bukkit.Bukkit;

/**
 * A fresh server folder with the built plugin jar in plugins/, run on the Spigot 1.8.8 stand-in
 * through its console, as the README starts it.
 */
class ServerFolder {

    private final Path dir;

    ServerFolder() throws IOException {
        dir = Files.createTempDirectory("server");
        Files.createDirectories(dir.resolve("plugins/BattleRoyale"));
        Files.copy(Paths.get("target/BattleRoyale.jar"), dir.resolve("plugins/BattleRoyale.jar"));
    }

    /**
     * Starts the server, types the lines into its console and returns all it printed once the
     * input has run out and the server has stopped.
     */
    String run(String... lines) throws Exception {
        Path server = Paths.get(Bukkit.class.getProtectionDomain().getCodeSource().getLocation().toURI());
        Process process = new ProcessBuilder(Paths.get(System.getProperty("java.home"), "bin", "java").toString(), "-jar", server.toString())
                .directory(dir.toFile()).redirectErrorStream(true).start();
        try (Writer console = new OutputStreamWriter(process.getOutputStream(), UTF_8)) {
            console.write(String.join("\n", lines) + "\n");
        }
        String output = new String(process.getInputStream().readAllBytes(), UTF_8);
        process.waitFor();
        return output;
    }

    void write(String file, String text) throws IOException {
        Files.write(dir.resolve("plugins/BattleRoyale/" + file), text.getBytes(UTF_8));
    }

    String read(String file) throws IOException {
        return Files.readString(dir.resolve("plugins/BattleRoyale/" + file));
    }

    /**
     * A finished setup: the lobby spawn at 5.5 65 5.5, game spawn N at N*10+0.5 64 0.5, and two
     * loot items.
     */
    ServerFolder setUp(int minPlayersToStart, int lobbyCountdown) throws IOException {
        StringBuilder locations = new StringBuilder("Spawn: {world: world, x: 5.5, y: 65.0, z: 5.5, yaw: 90.0, pitch: 0.0}\n");
        for (int i = 1; i <= 30; i++) {
            locations.append("gamespawn" + i + ": {world: world, x: " + (i * 10 + 0.5) + ", y: 64.0, z: 0.5, yaw: 0.0, pitch: 0.0}\n");
        }
        write("locations.yml", locations.toString());
        write("config.yml", "Language: DE_de\nMinPlayersToStart: " + minPlayersToStart + "\nLobbyCountdown: " + lobbyCountdown
                + "\nItems:\n- STONE:0:16\n- APPLE:0:3\n");
        return this;
    }

    /**
     * What was printed after the console line, up to the next console line.
     */
    static String after(String output, String line) {
        String rest = output.substring(output.indexOf("> " + line + "\n") + line.length() + 3);
        int next = ("\n" + rest).indexOf("\n> ");
        return next < 0 ? rest : rest.substring(0, next);
    }

    static int count(String output, String text) {
        return output.split(java.util.regex.Pattern.quote(text), -1).length - 1;
    }
}
