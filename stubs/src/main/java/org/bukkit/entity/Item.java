// Stand-in for Spigot 1.8.8 (stubs/, see README): a dropped item lying in the world.
package org.bukkit.entity;

public interface Item extends Entity {
}
