// Stand-in for Spigot 1.8.8 (stubs/, see README): a player moves or looks around.
package org.bukkit.event.player;

import org.bukkit.Location;
import org.bukkit.entity.Player;

import standin.CancellableEvent;

/**
 * Unlike Bukkit's, this is not a PlayerEvent.
 */
public class PlayerMoveEvent extends CancellableEvent {
    private final Player player;
    private final Location from;
    private Location to;

    public PlayerMoveEvent(Player player, Location from, Location to) {
        this.player = player;
        this.from = from;
        this.to = to;
    }

    public final Player getPlayer() {
        return player;
    }

    public Location getFrom() {
        return from;
    }

    public Location getTo() {
        return to;
    }

    public void setTo(Location to) {
        this.to = to;
    }
}
