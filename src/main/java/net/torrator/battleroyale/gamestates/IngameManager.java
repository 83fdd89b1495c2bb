/*
 * Running-round state. A death kicks the dead player and broadcasts a message, and the round
 * switches to END once one player is left; a quit can end it the same way. Right-clicking a block
 * whose material matches the config "StorageID" opens a loot chest. The chest is filled from the
 * config "Items" list on first open and kept per block location, so later opens show the same
 * inventory. The dying field links onDeath and onQuit: the kick inside onDeath raises a quit, and
 * that quit must not end the round a second time.
 */
package net.torrator.battleroyale.gamestates;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Random;

import net.torrator.battleroyale.main.Main;
import net.torrator.battleroyale.utils.automated.Gamestate;
import net.torrator.battleroyale.utils.automated.State;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

public class IngameManager extends State implements Listener {

    /**
     * Keyed by block location and kept for as long as this object lives; every player opening the
     * same block shares one inventory.
     */
    private HashMap<Location, Inventory> chest = new HashMap<>();

    /**
     * The player whose death is being handled; the quit that the death's kick causes leaves the
     * end of the round to onDeath.
     */
    private Player dying;

    public IngameManager() {
        super(Gamestate.GAME);
    }

    @Override
    public void action(Object o) {
    }

    @Override
    public void stop() {
    }

    @Override
    public String canJoin(String p) {
        return Main.getInstance().getLanguage().getMessage("RoundAlreadyStated", true);
    }

    @EventHandler
    public void onDeath(PlayerDeathEvent e) {
        e.setDeathMessage(null);

        Player p = e.getEntity();
        // Set before the kick so that the quit event raised by the kick already sees this player.
        this.dying = p;
        p.kickPlayer(Main.getInstance().getLanguage().getMessage("DeathKick", true));

        Bukkit.broadcastMessage(Main.getInstance().getLanguage().getMessage("DeathMessage", true).replace("%player%", e.getEntity().getName()));

        // Checked after the kick and broadcast; the round ends when exactly one player is counted
        // online at this point.
        if (Bukkit.getOnlinePlayers().size() == 1) {
            Main.getInstance().getGamestateManager().setState(Gamestate.END, null);
        }
    }

    @EventHandler
    public void onInteract(PlayerInteractEvent e) {
        // The action is checked first, so getClickedBlock is only read on block clicks. An unknown
        // "StorageID" name gives a null material, which matches no block.
        if (e.getAction() == Action.RIGHT_CLICK_BLOCK && e.getClickedBlock().getType() == Material.getMaterial(Main.getInstance().getConfigFile().getFileConfiguration().getString("StorageID"))) {
            // Cancelling stops the block's own right-click behaviour, so only the generated loot
            // inventory opens.
            e.setCancelled(true);

            if (this.chest.containsKey(e.getClickedBlock().getLocation())) {
                e.getPlayer().openInventory(this.chest.get(e.getClickedBlock().getLocation()));
            } else {
                Inventory inv = Bukkit.createInventory(null, 27, "Lootchest");
                List<ItemStack> items = new ArrayList<>();

                // config entries are "MATERIAL:data:amount"
                for (String s : Main.getInstance().getConfigFile().getFileConfiguration().getStringList("Items")) {
                    String[] id = s.split(":");

                    // The entry order is material, data, amount, while this constructor takes
                    // amount before data. For example, "STONE:0:16" becomes 16 STONE with data 0.
                    ItemStack item = new ItemStack(Material.getMaterial(id[0]), Integer.parseInt(id[2]), Byte.parseByte(id[1]));
                    items.add(item);
                }

                // Five draws each pick a random item and a random slot out of 27. A repeated slot
                // overwrites the earlier draw, so a chest gets one to five stacks. An empty
                // "Items" list makes nextInt(0) throw IllegalArgumentException.
                for (int i = 0; i < 5; i++) {
                    Random r = new Random();
                    ItemStack current = items.get(r.nextInt(items.size()));
                    inv.setItem(r.nextInt(27), current);
                }

                e.getPlayer().openInventory(inv);
                // Stored after opening, so the next click on this location reopens this same
                // inventory with whatever players left in it.
                this.chest.put(e.getClickedBlock().getLocation(), inv);
            }

        }
    }

    @EventHandler
    public void onJoin(PlayerJoinEvent e) {
        e.setJoinMessage(null);
    }

    @EventHandler
    public void onQuit(PlayerQuitEvent e) {
        e.setQuitMessage(null);

        // Leaving also ends the round once a single other player remains. The leaving player is
        // still counted while this event runs.
        if (!e.getPlayer().equals(this.dying) && Bukkit.getOnlinePlayers().size() == 2) {
            Main.getInstance().getGamestateManager().setState(Gamestate.END, null);
        }
    }
}
