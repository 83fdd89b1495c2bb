// Stand-in for Spigot 1.8.8 (stubs/, see README): the kinds of click a PlayerInteractEvent reports.
package org.bukkit.event.block;

public enum Action {
    LEFT_CLICK_BLOCK, RIGHT_CLICK_BLOCK, LEFT_CLICK_AIR, RIGHT_CLICK_AIR, PHYSICAL
}
