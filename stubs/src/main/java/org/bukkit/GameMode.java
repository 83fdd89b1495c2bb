// Stand-in for Spigot 1.8.8 (stubs/, see README): the game modes the plug-in sets.
package org.bukkit;

public enum GameMode {
    SURVIVAL, CREATIVE
}
