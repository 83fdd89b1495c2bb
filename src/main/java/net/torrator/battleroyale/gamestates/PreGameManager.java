/*
 * Countdown between the lobby and the game. action places each online player on a separate stored
 * game spawn, then runs a once-per-second task. The task broadcasts 5 down to 1 with the
 * configured countdown sound, then switches to GAME with the start message and sound. While it
 * runs, players can't change their X or Z position, and interaction, hunger, damage, drops and
 * inventory clicks are cancelled. Join and quit messages are hidden and canJoin always refuses.
 * stop cancels the task if it was scheduled.
 */
package net.torrator.battleroyale.gamestates;

import java.util.ArrayList;
import java.util.Arrays;

import net.torrator.battleroyale.main.Main;
import net.torrator.battleroyale.utils.PlaySound;
import net.torrator.battleroyale.utils.automated.Gamestate;
import net.torrator.battleroyale.utils.automated.State;
import net.torrator.battleroyale.utils.file.Language;
import net.torrator.battleroyale.utils.location.LocationManager;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Sound;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.FoodLevelChangeEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerDropItemEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.event.player.PlayerQuitEvent;

public class PreGameManager extends State implements Listener {

    private int timer = -1;
    /**
     * Traced: runs one to five broadcast 5 to 1, and the sixth run, at 0, switches to GAME.
     */
    private int tempTime = 5;

    public PreGameManager() {
        super(Gamestate.PREGAME);
    }

    @Override
    public void action(Object o) {
        // Spawns are used in stored order, and each one is removed once taken, so no two players
        // share a spawn. LobbyManager lets no more players in than there are spawns.
        ArrayList<Location> freeLocations = new ArrayList<>(Arrays.asList(new LocationManager("gamespawn").getLocations()));

        for (Player p : Bukkit.getOnlinePlayers()) {
            p.teleport(freeLocations.get(0));
            freeLocations.remove(0);
        }

        // Both sounds are resolved before the task is scheduled; enum valueOf throws
        // IllegalArgumentException for an unknown name, so the countdown would not start.
        PlaySound sound = new PlaySound(Sound.valueOf(Main.getInstance().getConfigFile().getFileConfiguration().getString("Countdown_Sound")));
        PlaySound sound_go = new PlaySound(Sound.valueOf(Main.getInstance().getConfigFile().getFileConfiguration().getString("Start_Sound")));

        this.timer = Bukkit.getScheduler().scheduleSyncRepeatingTask(Main.getInstance(), () -> {
            Language lang = Main.getInstance().getLanguage();
            if (this.tempTime <= 0) {
                // The switch to GAME comes before the start message and sound.
                Main.getInstance().getGamestateManager().setState(Gamestate.GAME, null);
                Bukkit.broadcastMessage(lang.getMessage("RoundStart", true));
                sound_go.playToAll();
            } else {
                Bukkit.broadcastMessage(lang.getMessage("GameCountdown", true).replace("%time%", Integer.toString(this.tempTime)));
                sound.playToAll();
            }
            this.tempTime--;
        }, 20L, 20L);
    }

    @Override
    public void stop() {
        // A timer of -1 means action never scheduled the task, so there is nothing to cancel.
        if (this.timer != -1)
            Bukkit.getScheduler().cancelTask(this.timer);
    }

    @Override
    public String canJoin(String p) {
        return Main.getInstance().getLanguage().getMessage("RoundAlreadyStated", true);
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
    public void onMove(PlayerMoveEvent e) {
        // Only X and Z are compared, so jumping and falling still go through. A horizontal step is
        // undone by setting the target back to the start position.
        if (e.getTo().getX() != e.getFrom().getX() || e.getTo().getZ() != e.getFrom().getZ()) {
            e.setTo(e.getFrom());
        }
    }

    @EventHandler
    public void onInventoryClick(InventoryClickEvent e) {
        e.setCancelled(true);
    }

    @EventHandler
    public void onJoin(PlayerJoinEvent e) {
        e.setJoinMessage(null);
    }

    @EventHandler
    public void onQuit(PlayerQuitEvent e) {
        e.setQuitMessage(null);
    }
}
