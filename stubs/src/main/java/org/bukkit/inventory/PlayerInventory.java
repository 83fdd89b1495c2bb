// Stand-in for Spigot 1.8.8 (stubs/, see README): a player's own inventory.
package org.bukkit.inventory;

public interface PlayerInventory extends Inventory {
}
