/*
 * Empty Listener base that marks classes for EventManager to register automatically.
 */
package net.torrator.battleroyale.utils.automated;

import org.bukkit.event.Listener;

public class Event implements Listener {
}
