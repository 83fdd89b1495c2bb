// Stand-in for Spigot 1.8.8 (stubs/, see README): an entity is about to take damage.
package org.bukkit.event.entity;

import standin.CancellableEvent;

public class EntityDamageEvent extends CancellableEvent {
}
