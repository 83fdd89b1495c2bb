// Stand-in for Spigot 1.8.8 (stubs/, see README): item meta, for plain items and fireworks.
package standin;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.FireworkEffect;
import org.bukkit.inventory.meta.FireworkMeta;

public class StandinMeta implements FireworkMeta {
    private final List<FireworkEffect> effects = new ArrayList<>();
    private String displayName;
    private int power;

    @Override
    public String getDisplayName() {
        return displayName;
    }

    @Override
    public void setDisplayName(String name) {
        displayName = name;
    }

    @Override
    public void addEffect(FireworkEffect effect) {
        effects.add(effect);
    }

    @Override
    public void setPower(int power) {
        // Any value is kept, while Bukkit rejects a power below 0 or above 127.
        this.power = power;
    }

    @Override
    public String toString() {
        return effects + ", power " + power;
    }
}
