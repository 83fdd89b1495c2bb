// Stand-in for Spigot 1.8.8 (stubs/, see README): a firework's effects and flight power.
package org.bukkit.inventory.meta;

import org.bukkit.FireworkEffect;

public interface FireworkMeta extends ItemMeta {
    void addEffect(FireworkEffect effect);

    void setPower(int power);
}
