// Stand-in for Spigot 1.8.8 (stubs/, see README): a player drops the held stack.
package org.bukkit.event.player;

import org.bukkit.entity.Item;
import org.bukkit.entity.Player;

import standin.CancellableEvent;

public class PlayerDropItemEvent extends CancellableEvent {
    private final Player player;
    private final Item drop;

    public PlayerDropItemEvent(Player player, Item drop) {
        this.player = player;
        this.drop = drop;
    }

    public final Player getPlayer() {
        return player;
    }

    public Item getItemDrop() {
        return drop;
    }
}
