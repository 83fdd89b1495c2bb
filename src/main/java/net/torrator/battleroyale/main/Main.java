/*
 * Plugin entry point that builds the config file, language texts and game-state manager on load.
 * On enable it either reloads the server or wires up listeners and commands and starts the first
 * game state. A static instance lets the other classes reach these shared objects.
 */
package net.torrator.battleroyale.main;

import net.torrator.battleroyale.utils.automated.CommandManager;
import net.torrator.battleroyale.utils.automated.EventManager;
import net.torrator.battleroyale.utils.automated.GamestateManager;
import net.torrator.battleroyale.utils.file.FileManager;
import net.torrator.battleroyale.utils.file.Language;

import org.bukkit.Bukkit;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin {

    private static Main instance;
    private FileManager configFile;
    private Language language;
    private GamestateManager gamestateManager;

    public static Main getInstance() {
        return instance;
    }

    /**
     * instance and configFile are assigned first because Language and GamestateManager read them
     * through getInstance while they are being constructed.
     */
    public void onLoad() {
        instance = this;
        configFile = new FileManager("config");
        language = new Language();
        gamestateManager = new GamestateManager();
        configFile.addDefault("Prefix", "&8[&bBattleRoyale&8]");
        configFile.addDefault("Language", "DE_de");
        configFile.addDefault("MinPlayersToStart", 3);
        configFile.addDefault("LobbyCountdown", 60);
        configFile.addDefault("Countdown_Sound", "NOTE_BASS_GUITAR");
        configFile.addDefault("Start_Sound", "NOTE_PLING");
        configFile.addDefault("StorageID", "CHEST");
    }

    public void onEnable() {
        // A missing PluginStart entry comes back as null, which the prefix concatenation turns
        // into the text "null". On a first run config_language was loaded before addDefaults saved
        // anything, and the reload rereads the files.
        if (language.getMessage("PluginStart", true).contains("null")) {
            Bukkit.reload();
        } else {
            new EventManager().init();
            new CommandManager().init();
            gamestateManager.start();
            Bukkit.getConsoleSender().sendMessage(language.getMessage("PluginStart", true));
        }
    }

    public void onDisable() {
        if (!language.getMessage("PluginStop", true).contains("null")) {
            Bukkit.getConsoleSender().sendMessage(language.getMessage("PluginStop", true));
        }
    }

    public GamestateManager getGamestateManager() {
        return gamestateManager;
    }

    public FileManager getConfigFile() {
        return configFile;
    }

    public Language getLanguage() {
        return language;
    }
}
