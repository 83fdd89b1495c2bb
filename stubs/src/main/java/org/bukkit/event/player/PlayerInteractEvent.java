// Stand-in for Spigot 1.8.8 (stubs/, see README): a player clicks, with or without an item and a block.
package org.bukkit.event.player;

import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;
import org.bukkit.inventory.ItemStack;

import standin.CancellableEvent;

/**
 * Cancelling only sets a flag here, while in Bukkit it denies block and item use.
 */
public class PlayerInteractEvent extends CancellableEvent {
    private final Player player;
    private final Action action;
    private final ItemStack item;
    private final Block clickedBlock;

    public PlayerInteractEvent(Player who, Action action, ItemStack item, Block clickedBlock) {
        player = who;
        this.action = action;
        this.item = item;
        this.clickedBlock = clickedBlock;
    }

    public final Player getPlayer() {
        return player;
    }

    public ItemStack getItem() {
        return item;
    }

    public Action getAction() {
        return action;
    }

    public Block getClickedBlock() {
        return clickedBlock;
    }
}
