/*
 * Setup-mode state (CONFIGURATION), used by LobbyManager when the lobby spawn can't be read. Its
 * listener lets one player with the setup permission onto the server, clears their inventory and
 * puts them in creative mode with two tool items. Clicking with those tools stores locations
 * through LocationManager: the lobby spawn under "Spawn" and game spawns under "gamespawn".
 * Hunger, damage and interaction are cancelled, and dropped items are deleted. action and stop do
 * nothing, and canJoin returns null.
 */
package net.torrator.battleroyale.gamestates;

import net.torrator.battleroyale.main.Main;
import net.torrator.battleroyale.utils.Item;
import net.torrator.battleroyale.utils.automated.Gamestate;
import net.torrator.battleroyale.utils.automated.State;
import net.torrator.battleroyale.utils.file.Language;
import net.torrator.battleroyale.utils.location.LocationManager;

import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.FoodLevelChangeEvent;
import org.bukkit.event.player.PlayerDropItemEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;

public class ConfigurationManager extends State implements Listener {

    private Language language = Main.getInstance().getLanguage();
    /**
     * onInteract finds the tools by comparing the held stack with setSpawn.get() and
     * addSpawn.get() using equals, so the name and material given here decide which stacks count
     * as tools.
     */
    private Item setSpawn = new Item("\u00a78\u00bb \u00a7aSet Lobby Spawn", Material.EYE_OF_ENDER);
    private Item addSpawn = new Item("\u00a78\u00bb \u00a7aAdd Spawnpoint", Material.ENDER_PEARL);

    public ConfigurationManager() {
        super(Gamestate.CONFIGURATION);
    }

    @Override
    public void action(Object o) {
    }

    @Override
    public void stop() {
    }

    @Override
    public String canJoin(String p) {
        return null;
    }

    @EventHandler
    public void onJoin(PlayerJoinEvent e) {
        Player p = e.getPlayer();

        e.setJoinMessage(null);

        // The count already includes the joining player, so a second player sees 2 and is kicked.
        if (Bukkit.getOnlinePlayers().size() > 1) {
            p.kickPlayer(Main.getInstance().getLanguage().getMessage("FullRound", true));
            return;
        }

        if (!p.hasPermission("battleroyale.setup")){
            p.kickPlayer(Main.getInstance().getLanguage().getMessage("NoPermission", false).replace("%perm%", "battleroyale.setup"));
            return;
        }

        // The inventory is cleared before the tools go into slots 0 and 1.
        p.getInventory().clear();
        p.getInventory().setItem(0, this.setSpawn.get());
        p.getInventory().setItem(1, this.addSpawn.get());
        p.setGameMode(GameMode.CREATIVE);

        p.sendMessage(Main.getInstance().getLanguage().getMessage("ConfigMissing", true));
    }

    @EventHandler
    public void onQuit(PlayerQuitEvent e) {
        e.setQuitMessage(null);
    }

    @EventHandler
    public void onFoodLevelChange(FoodLevelChangeEvent e) {
        e.setCancelled(true);
    }

    @EventHandler
    public void onDamage(EntityDamageEvent e) {
        e.setCancelled(true);
    }

    @EventHandler
    public void onDrop(PlayerDropItemEvent e) {
        // The dropped entity is removed rather than the event cancelled, so a dropped item
        // disappears from the world.
        e.getItemDrop().remove();
    }

    @EventHandler
    public void onInteract(PlayerInteractEvent e) {
        Player p = e.getPlayer();

        // Cancelled before any checks, so no click places or uses an item, even when it is not a
        // tool.
        e.setCancelled(true);

        if (e.getItem() == null) {
            return;
        }

        if (e.getItem().equals(addSpawn.get())) {
            LocationManager locationManager = new LocationManager("gamespawn");

            // A null result means no game spawns are stored yet, so the first one is reported as
            // number 1.
            if (locationManager.getLocations() == null) {
                locationManager.setLocation(p.getLocation(), true);
                p.sendMessage(language.getMessage("SpawnAdded", true).replace("%id%", "1"));
            } else {
                // id ends as the stored count plus one, the number the new spawn will get. With 30
                // stored, id becomes 31 and the spawn is refused, so at most 30 are stored.
                int id = 1;

                for (Location ignored : locationManager.getLocations()) {
                    id++;
                }

                if (id > 30) {
                    p.sendMessage(language.getMessage("MaxReached", true));
                } else {
                    locationManager.setLocation(p.getLocation(), true);
                    p.sendMessage(language.getMessage("SpawnAdded", true).replace("%id%", Integer.toString(id)));
                }
            }
        } else if (e.getItem().equals(this.setSpawn.get())) {
            // The lobby spawn is written under "Spawn", the key LobbyManager.action reads.
            new LocationManager("Spawn").setLocation(p.getLocation(), false);
            p.sendMessage(language.getMessage("LobbySpawnSet", true));
        }
    }
}
