// Stand-in for Spigot 1.8.8 (stubs/, see README): the base of every event.
package org.bukkit.event;

public abstract class Event {
}
