// Stand-in for Spigot 1.8.8 (stubs/, see README): what an inventory belongs to.
package org.bukkit.inventory;

public interface InventoryHolder {
}
