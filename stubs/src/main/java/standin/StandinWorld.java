// Stand-in for Spigot 1.8.8 (stubs/, see README): the one world, "world": blocks are AIR until
// placed, and it keeps the dropped items and fireworks in it.
package standin;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Firework;
import org.bukkit.entity.Item;
import org.bukkit.inventory.meta.FireworkMeta;

public class StandinWorld implements World {
    final List<Entity> entities = new ArrayList<>();
    private final Map<List<Integer>, Material> blocks = new HashMap<>();

    @Override
    public String getName() {
        return "world";
    }

    @Override
    public <T extends Entity> T spawn(Location location, Class<T> clazz) {
        StandinEntity entity;
        if (clazz == Firework.class) {
            entity = new Rocket(location);
        } else if (clazz == Item.class) {
            entity = new DroppedItem(location);
        } else {
            // Only Firework and Item can be spawned in this stub; Bukkit spawns most other entity
            // classes as well.
            throw new IllegalArgumentException("Cannot spawn " + clazz.getSimpleName());
        }
        entities.add(entity);
        return clazz.cast(entity);
    }

    void setType(Location location, Material type) {
        blocks.put(corner(location), type);
    }

    public Block getBlockAt(Location location) {
        List<Integer> corner = corner(location);
        return new Block() {
            @Override
            public Material getType() {
                return blocks.getOrDefault(corner, Material.AIR);
            }

            @Override
            public Location getLocation() {
                return new Location(StandinWorld.this, corner.get(0), corner.get(1), corner.get(2), 0, 0);
            }
        };
    }

    private static List<Integer> corner(Location location) {
        return Arrays.asList((int) Math.floor(location.getX()), (int) Math.floor(location.getY()), (int) Math.floor(location.getZ()));
    }

    static final class DroppedItem extends StandinEntity implements Item {
        private DroppedItem(Location location) {
            super(location);
        }
    }

    static final class Rocket extends StandinEntity implements Firework {
        private FireworkMeta meta = new StandinMeta();

        private Rocket(Location location) {
            super(location);
        }

        @Override
        public FireworkMeta getFireworkMeta() {
            return meta;
        }

        /**
         * The firework is launched with this meta, so this is where it is shown.
         */
        @Override
        public void setFireworkMeta(FireworkMeta meta) {
            this.meta = meta;
            System.out.println("firework at " + location + ": " + meta);
        }
    }
}
