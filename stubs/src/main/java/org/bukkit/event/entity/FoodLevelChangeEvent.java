// Stand-in for Spigot 1.8.8 (stubs/, see README): a player's food level is about to change.
package org.bukkit.event.entity;

import standin.CancellableEvent;

public class FoodLevelChangeEvent extends CancellableEvent {
}
