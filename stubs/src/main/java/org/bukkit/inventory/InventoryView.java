// Stand-in for Spigot 1.8.8 (stubs/, see README): an inventory that a player has open.
package org.bukkit.inventory;

public abstract class InventoryView {
}
