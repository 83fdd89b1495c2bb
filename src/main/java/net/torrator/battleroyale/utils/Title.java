package net.torrator.battleroyale.utils;

import org.bukkit.entity.Player;

public class Title {

    /**
     * Spigot 1.8.8 shows titles with its own fade and stay times, so the given ones are not sent.
     */
    @SuppressWarnings("deprecation")
    public static void sendTitle(Player p, int fadeIn, int stay, int fadeOut, String title, String subtitle) {
        p.sendTitle(title, subtitle);
    }
}
