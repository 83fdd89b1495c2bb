// Stand-in for Spigot 1.8.8 (stubs/, see README): a player; what the player would see is printed
// behind the name in brackets.
package standin;

import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.entity.Player;

public class StandinPlayer extends StandinEntity implements Player {
    final StandinInventory inventory = new StandinInventory(36, "container.inventory");
    int heldSlot;
    double health = 20;
    int foodLevel = 20;
    boolean left;
    private final StandinServer server;
    private final String name;
    private final boolean op;
    private GameMode gameMode = GameMode.SURVIVAL;
    private float exp;
    private int level;

    StandinPlayer(StandinServer server, String name, boolean op, Location location) {
        super(location);
        this.server = server;
        this.name = name;
        this.op = op;
    }

    @Override
    public void sendMessage(String message) {
        if (!left) {
            System.out.println("[" + name + "] " + message);
        }
    }

    @Override
    public boolean hasPermission(String permission) {
        // Ignores the permission name and answers with the op flag, while Bukkit checks each
        // permission's own setting.
        return op;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public void kickPlayer(String message) {
        System.out.println(name + " kicked: " + message);
        server.quit(this);
    }

    @Override
    public PlayerInventory getInventory() {
        return inventory;
    }

    @Override
    public ItemStack getItemInHand() {
        ItemStack item = inventory.getItem(heldSlot);
        return item == null ? new ItemStack(Material.AIR) : item;
    }

    @Override
    public InventoryView openInventory(Inventory inventory) {
        sendMessage("opened \"" + inventory.getTitle() + "\" (" + inventory.getSize() + " slots): " + inventory);
        return new InventoryView() {
        };
    }

    @Override
    public void setGameMode(GameMode mode) {
        // Fires no game mode change event, unlike Bukkit.
        gameMode = mode;
    }

    @Override
    public void setHealth(double health) {
        // Any value is kept, while Bukkit rejects health below 0 or above the maximum.
        this.health = health;
    }

    @Override
    public void setFoodLevel(int value) {
        foodLevel = value;
    }

    @Override
    public void setExp(float exp) {
        this.exp = exp;
    }

    @Override
    public void setLevel(int level) {
        this.level = level;
    }

    @Override
    public void playSound(Location location, Sound sound, float volume, float pitch) {
        sendMessage("sound " + sound);
    }

    @Override
    @Deprecated
    public void sendTitle(String title, String subtitle) {
        sendMessage("title: " + title + ", subtitle: " + subtitle);
    }

    @Override
    public String toString() {
        return name + " at " + location + ", " + gameMode + ", health " + health + ", food " + foodLevel + ", exp " + exp
                + ", level " + level + ", held slot " + heldSlot + ", inventory: " + inventory;
    }
}
