// Stand-in for Spigot 1.8.8 (stubs/, see README): a player, implemented by standin.StandinPlayer.
package org.bukkit.entity;

import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Sound;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;

/**
 * Bukkit's Player extends HumanEntity and more, but this one extends only Entity and
 * CommandSender.
 */
public interface Player extends Entity, CommandSender {
    void kickPlayer(String message);

    PlayerInventory getInventory();

    ItemStack getItemInHand();

    InventoryView openInventory(Inventory inventory);

    void setGameMode(GameMode mode);

    void setHealth(double health);

    void setFoodLevel(int value);

    void setExp(float exp);

    void setLevel(int level);

    void playSound(Location location, Sound sound, float volume, float pitch);

    @Deprecated
    void sendTitle(String title, String subtitle);
}
