// Stand-in for Spigot 1.8.8 (stubs/, see README): the sounds the plug-in plays by default.
package org.bukkit;

public enum Sound {
    NOTE_BASS_GUITAR, NOTE_PLING
}
