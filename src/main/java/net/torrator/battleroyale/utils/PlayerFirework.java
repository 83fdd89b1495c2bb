/*
 * Launches a firework at a player's location carrying one effect of a random colour, with power 1.
 * The shared Random picks the colour.
 */
package net.torrator.battleroyale.utils;

import java.util.Random;

import org.bukkit.Color;
import org.bukkit.FireworkEffect;
import org.bukkit.entity.Firework;
import org.bukkit.entity.Player;
import org.bukkit.inventory.meta.FireworkMeta;

public class PlayerFirework {

    private static Random random = new Random();

    /**
     * Launches a firework at the player's location with one effect of a random colour.
     */
    public static void spawn(Player p) {
        Firework firework = p.getWorld().spawn(p.getLocation(), Firework.class);
        FireworkMeta meta = firework.getFireworkMeta();
        // nextInt(0x1000000) yields 0 to 0xFFFFFF, the whole 24-bit range that Color.fromRGB
        // accepts.
        meta.addEffect(FireworkEffect.builder().withColor(Color.fromRGB(random.nextInt(0x1000000))).build());
        meta.setPower(1);
        firework.setFireworkMeta(meta);
    }
}
