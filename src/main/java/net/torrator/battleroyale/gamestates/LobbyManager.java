/*
 * Waiting state before a round. action reads the lobby spawn, falling back to CONFIGURATION if
 * that fails, then resets every online player at that spawn. It then loads the countdown length,
 * registers this listener and starts the countdown. Joining players get the same reset, and
 * reaching MinPlayersToStart starts the countdown. The countdown ticks once a second, announces
 * chosen seconds and switches to PREGAME at zero. canJoin caps players at the number of game
 * spawns. stop unregisters the listener and cancels the timer.
 */
package net.torrator.battleroyale.gamestates;

import net.torrator.battleroyale.main.Main;
import net.torrator.battleroyale.utils.PlaySound;
import net.torrator.battleroyale.utils.automated.Gamestate;
import net.torrator.battleroyale.utils.automated.State;
import net.torrator.battleroyale.utils.file.Language;
import net.torrator.battleroyale.utils.location.LocationManager;

import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Sound;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.HandlerList;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.FoodLevelChangeEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerDropItemEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.spigotmc.event.player.PlayerSpawnLocationEvent;

public class LobbyManager extends State implements Listener {

    /**
     * Scheduler task id, or -1 when no countdown runs. startTimer only schedules while it is -1,
     * so joins above the minimum don't stack tasks, and stopTimer sets it back to -1.
     */
    private int timer = -1;
    /**
     * Seconds left, loaded in action and afterwards only decremented by the countdown task.
     */
    private int tempTime;
    private Language language = Main.getInstance().getLanguage();
    /**
     * Null until action succeeds; onJoin and onSpawnLocation both teleport players to it.
     */
    private Location spawn;

    public LobbyManager() {
        super(Gamestate.LOBBY);
    }

    @Override
    public void action(Object o) {
        try {
            // A NullPointerException while reading "Spawn" is taken to mean no lobby spawn is set,
            // and the server switches to setup mode instead.
            this.spawn = new LocationManager("Spawn").getLocation();
        } catch (NullPointerException ex) {
            Main.getInstance().getGamestateManager().setState(Gamestate.CONFIGURATION, null);
            // Returning here also skips registering this listener and starting the countdown.
            return;
        }

        for (Player all : Bukkit.getOnlinePlayers()) {
            all.teleport(this.spawn);
            all.getInventory().clear();
            all.setHealth(20);
            all.setFoodLevel(20);
            all.setExp(0);
            all.setLevel(0);
            all.setGameMode(GameMode.SURVIVAL);
        }

        this.tempTime = Main.getInstance().getConfigFile().getFileConfiguration().getInt("LobbyCountdown");

        // Registered here and unregistered in stop, so the lobby handlers only run between action
        // and stop.
        Bukkit.getPluginManager().registerEvents(this, Main.getInstance());

        // Started regardless of player count; the task's first run stops it again if fewer than
        // MinPlayersToStart are online.
        startTimer();
    }

    @Override
    public void stop() {
        HandlerList.unregisterAll(this);
        stopTimer();
    }

    @Override
    public String canJoin(String p) {
        // No more players than there are game spawns, so each one gets a spawn in PREGAME.
        int maxPlayers = new LocationManager("gamespawn").getHighest();
        // For example, with a value of 8 and 8 players online, the next attempt gets the
        // "FullRound" message.
        if (Bukkit.getOnlinePlayers().size() >= maxPlayers)
            return Main.getInstance().getLanguage().getMessage("FullRound", true);

        return "";
    }

    @EventHandler
    public void onJoin(PlayerJoinEvent e) {
        Player p = e.getPlayer();

        p.teleport(this.spawn);
        p.getInventory().clear();
        p.setHealth(20);
        p.setFoodLevel(20);
        p.setExp(0);
        p.setLevel(0);
        p.setGameMode(GameMode.SURVIVAL);

        e.setJoinMessage(this.language.getMessage("Join", true).replace("%player%", p.getName()));

        // The count includes the joining player; startTimer does nothing if the countdown already
        // runs.
        if (Bukkit.getOnlinePlayers().size() >= Main.getInstance().getConfigFile().getFileConfiguration().getInt("MinPlayersToStart")) {
            startTimer();
        }
    }

    @EventHandler
    public void onQuit(PlayerQuitEvent e) {
        e.setQuitMessage(this.language.getMessage("Quit", true).replace("%player%", e.getPlayer().getName()));
    }

    @EventHandler
    public void onSpawnLocation(PlayerSpawnLocationEvent e) {
        // Sets where a joining player first appears in the world, so joiners start at the lobby
        // spawn.
        e.setSpawnLocation(this.spawn);
    }

    private void startTimer() {
        PlaySound sound = new PlaySound(Sound.NOTE_BASS_GUITAR);
        PlaySound sound_go = new PlaySound(Sound.NOTE_PLING);

        if (this.timer == -1) {
            // Runs every 20 ticks, first after a 20-tick delay.
            this.timer = Bukkit.getScheduler().scheduleSyncRepeatingTask(Main.getInstance(), () -> {

            // Falling below the minimum cancels the countdown. tempTime is not reset, so a
            // restart continues from the remaining seconds.
            if (Bukkit.getOnlinePlayers().size() < Main.getInstance().getConfigFile().getFileConfiguration().getInt("MinPlayersToStart")) {
                stopTimer();
                return;
            }

            // Only the listed seconds are announced, and values above 200 stay silent. For
            // example, with a LobbyCountdown of 60, messages come at 50, 30, 15, 10 and 5 to 1,
            // then 0 switches to PREGAME.
            switch (this.tempTime) {

                case 0:
                    // The state switch comes before the start sound plays.
                    Main.getInstance().getGamestateManager().setState(Gamestate.PREGAME, null);
                    sound_go.playToAll();
                    break;
                case 1:
                case 2:
                case 3:
                case 4:
                case 5:
                case 10:
                case 15:
                case 30:
                case 50:
                case 100:
                case 150:
                case 200:
                    Bukkit.broadcastMessage(this.language.getMessage("LobbyCountdown", true).replace("%time%", Integer.toString(this.tempTime)));
                    sound.playToAll();
                    break;
            }
            this.tempTime--;
            }, 20L, 20L);
        }
    }
    
    private void stopTimer() {
        try {
            Bukkit.getScheduler().cancelTask(this.timer);
            this.timer = -1;
        } catch (Exception ignored) {}
    }

    @EventHandler
    public void onInteract(PlayerInteractEvent e) {
        e.setCancelled(true);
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
        e.setCancelled(true);
    }

    @EventHandler
    public void onInventoryClick(InventoryClickEvent e) {
        e.setCancelled(true);
    }
}
