/*
 * Looks up message, colour and item texts from a YAML language file, optionally prefixed with the
 * configured Prefix. It converts & colour codes to § and rewrites ae, oe and ue pairs into
 * umlauts. Defaults are written only to the DE_de file, while lookups read the file named by the
 * config's Language key. The three text getters share the same character loop.
 */
package net.torrator.battleroyale.utils.file;

import net.torrator.battleroyale.main.Main;

public class Language {

    /**
     * default_language receives the defaults, config_language is the file that is read, and config
     * is the main config that holds Prefix and Language.
     */
    private FileManager default_language, config_language, config;

    public Language() {
        default_language = new FileManager("DE_de");

        // When Language names DE_de, this is a second in-memory copy of the same file, loaded
        // before addDefaults runs, so it sees the defaults only after a reload.
        config_language = new FileManager(Main.getInstance()
                .getConfigFile()
                .getFileConfiguration()
                .getString("Language"));


        config = Main.getInstance().getConfigFile();
        addDefaults();
    }

    /**
     * Each key is written only if absent, so texts already in DE_de.yml are kept.
     */
    private void addDefaults() {
        /* ### MESSAGE TYPES ### */
        default_language.addDefault("Message.PluginStart", "&bBattleRoyale &7has been &asuccessfully &7enabled.");
        default_language.addDefault("Message.PluginStop", "&bBattleRoyale &7has been &asuccessfully &7disabled.");
        default_language.addDefault("Message.Join", "&e%player%&7 has &ajoined &7the game.");
        default_language.addDefault("Message.Quit", "&e%player%&7 has &cleft &7the game.");
        default_language.addDefault("Message.Kick", "&cServer is restarting...");
        default_language.addDefault("Message.NoPermission", "&cInsufficient Permissions (&e%perm%&c).");
        default_language.addDefault("Message.InSetup", "&cThe Server is in the Setup Mode.");
        default_language.addDefault("Message.CmdOnlyForPlayer", "&cThis Command is only for players.");
        default_language.addDefault("Message.ConfigMissing", "&cYou have not fully configured the server yet.");
        default_language.addDefault("Message.CommandHelp", "&cInvalid Alias. &7Available Commands:\n&8/&7battleroyale add [id]");
        default_language.addDefault("Message.CommandError", "&cInvalid Item.");
        default_language.addDefault("Message.CommandSuccess", "&e%item% &7has been &asuccessfully &7added.");
        default_language.addDefault("Message.DeathMessage", "&b%player% &7was eliminated.");
        default_language.addDefault("Message.DeathKick", "&cGAME OVER");
        default_language.addDefault("Message.Won", "&6#1 &fVictory Royale!");
        default_language.addDefault("Message.LobbyCountdown", "&7Lobby phase ending in &b%time%.");
        default_language.addDefault("Message.GameCountdown", "&7Gaming starting in &b%time%.");
        default_language.addDefault("Message.ShutdownCountdown", "&7Server restarting in &b%time%.");
        default_language.addDefault("Message.FullRound", "&cThe Round is already full.");
        default_language.addDefault("Message.RoundAlreadyStated", "&cThe Game has already stated.");
        default_language.addDefault("Message.CountdownShortened", "&7Countdown has been shortened.");
        default_language.addDefault("Message.RoundStart", "&aThe Round begins now.");
        default_language.addDefault("Message.SpawnAdded", "&7Spawn (&b%id%/30&7) has been &asuccessfully &7added.");
        default_language.addDefault("Message.MaxReached", "&cYou cannot add more than &b30 &cSpawns.");
        default_language.addDefault("Message.LobbySpawnSet", "&7The Lobbyspawn has been &asuccessfully &7set.");
        default_language.addDefault("Message.NoItemInHand", "&cPlease hold an Item in your hand.");
    }

    public String getColor(String color, boolean prefix) {
        String newColor;
        // With prefix, a missing entry or Prefix is concatenated into text containing "null"
        // rather than failing; without it, a missing entry leaves color null and the replace below
        // throws a NullPointerException.
        color = (prefix) ? config.getFileConfiguration().getString("Prefix") + " " + config_language.getFileConfiguration().getString("Color." + color) : config_language.getFileConfiguration().getString("Color." + color);
        color = color.replace("&", "§");

        // turn "ae", "oe", "ue" into umlauts
        boolean toContinue = false;
        newColor = "";
        char[] colorChars = color.toCharArray();
        // toContinue skips the character after a handled pair. A § followed by a letter and e
        // copies the § and the letter and skips the letter, so "§ae" stays "§ae" and the colour
        // code is untouched. Otherwise a letter followed by e becomes one umlaut, so "Gruesse"
        // gives "Grüsse".
        for (int i = 0; i < colorChars.length; i++) {
            if (toContinue) {
                toContinue = false;
            } else if (colorChars[i] == '§') {
                if (i + 2 < colorChars.length && isUmlaut(colorChars[i + 1], colorChars[i + 2])) {
                    newColor += colorChars[i] + "" + colorChars[i + 1];
                    toContinue = true;
                } else {
                    newColor += colorChars[i];
                }
            } else if (i + 1 < colorChars.length) {
                if (isUmlaut(colorChars[i], colorChars[i + 1])) {
                    newColor += getUmlaut(colorChars[i]);
                    toContinue = true;
                } else {
                    newColor += colorChars[i];
                }
            } else {
                // The last character has no partner, so it is copied unchanged.
                newColor += colorChars[i];
            }
        }
        return newColor;
    }

    public String getMessage(String message, boolean prefix) {
        String newMessage;
        // Same lookup as getColor but under Message.; Main's null check relies on the prefixed
        // form turning a missing text into "null".
        message = (prefix) ? config.getFileConfiguration().getString("Prefix") + " " + config_language.getFileConfiguration().getString("Message." + message) : config_language.getFileConfiguration().getString("Message." + message);
        message = message.replace("&", "§");

        // turn "ae", "oe", "ue" into umlauts
        boolean toContinue = false;
        newMessage = "";
        char[] messageChars = message.toCharArray();
        // Same pass as in getColor, so "§aDruecken" keeps §a and yields "§aDrücken".
        for (int i = 0; i < messageChars.length; i++) {
            if (toContinue) {
                toContinue = false;
            } else if (messageChars[i] == '§') {
                if (i + 2 < messageChars.length && isUmlaut(messageChars[i + 1], messageChars[i + 2])) {
                    newMessage += messageChars[i] + "" + messageChars[i + 1];
                    toContinue = true;
                } else {
                    newMessage += messageChars[i];
                }
            } else if (i + 1 < messageChars.length) {
                if (isUmlaut(messageChars[i], messageChars[i + 1])) {
                    newMessage += getUmlaut(messageChars[i]);
                    toContinue = true;
                } else {
                    newMessage += messageChars[i];
                }
            } else {
                newMessage += messageChars[i];
            }
        }
        return newMessage;
    }

    /**
     * Reads Item.<name> with no prefix and no defaults, so a missing item name throws a
     * NullPointerException at the replace.
     */
    public String getItemname(String itemname) {
        String newItemname;
        itemname = config_language.getFileConfiguration().getString("Item." + itemname);
        itemname = itemname.replace("&", "§");

        // turn "ae", "oe", "ue" into umlauts
        boolean toContinue = false;
        newItemname = "";
        char[] itemnameChars = itemname.toCharArray();
        for (int i = 0; i < itemnameChars.length; i++) {
            if (toContinue) {
                toContinue = false;
            } else if (itemnameChars[i] == '§') {
                if (i + 2 < itemnameChars.length && isUmlaut(itemnameChars[i + 1], itemnameChars[i + 2])) {
                    newItemname += itemnameChars[i] + "" + itemnameChars[i + 1];
                    toContinue = true;
                } else {
                    newItemname += itemnameChars[i];
                }
            } else if (i + 1 < itemnameChars.length) {
                if (isUmlaut(itemnameChars[i], itemnameChars[i + 1])) {
                    newItemname += getUmlaut(itemnameChars[i]);
                    toContinue = true;
                } else {
                    newItemname += itemnameChars[i];
                }
            } else {
                newItemname += itemnameChars[i];
            }
        }
        return newItemname;
    }

    /**
     * Only a, o or u of either case followed by e or E counts, so "AE", "Ae" and "aE" all qualify.
     */
    public boolean isUmlaut(char one, char two) {
        if (two != 'e' && two != 'E')
            return false;
        return one == 'a' || one == 'o' || one == 'u' || one == 'A' || one == 'O' || one == 'U';
    }

    /**
     * Maps a, o and u in either case to the matching umlaut; the final 'ä' is reached only for
     * other characters, which the callers never pass because isUmlaut guards each call.
     */
    public char getUmlaut(char one) {
        if (one == 'a')
            return 'ä';
        if (one == 'A')
            return 'Ä';
        if (one == 'o')
            return 'ö';
        if (one == 'O')
            return 'Ö';
        if (one == 'u')
            return 'ü';
        if (one == 'U')
            return 'Ü';
        return 'ä';
    }

    /**
     * Rereads both language files from disk without saving; the main config is not reloaded.
     */
    public void reload() {
        default_language.reload(false);
        config_language.reload(false);
    }
}
