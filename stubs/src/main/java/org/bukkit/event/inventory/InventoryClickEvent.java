// Stand-in for Spigot 1.8.8 (stubs/, see README): a player clicks a slot of an inventory.
package org.bukkit.event.inventory;

import standin.CancellableEvent;

public class InventoryClickEvent extends CancellableEvent {
}
