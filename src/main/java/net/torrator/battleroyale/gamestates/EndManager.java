/*
 * Final state of a round. action shows every online player a "Won" title and starts a
 * once-per-second firework task. When that task finishes, it starts a shutdown countdown that
 * broadcasts the remaining seconds with the configured sound, then kicks everyone and shuts the
 * server down. Interaction, hunger, damage, drops and inventory clicks are cancelled, and join and
 * quit messages are hidden. canJoin always refuses with the "RoundAlreadyStated" message, and stop
 * does nothing, so neither task is cancelled from outside.
 */
package net.torrator.battleroyale.gamestates;

import net.torrator.battleroyale.main.Main;
import net.torrator.battleroyale.utils.PlaySound;
import net.torrator.battleroyale.utils.PlayerFirework;
import net.torrator.battleroyale.utils.Title;
import net.torrator.battleroyale.utils.automated.Gamestate;
import net.torrator.battleroyale.utils.automated.State;
import net.torrator.battleroyale.utils.file.Language;

import org.bukkit.Bukkit;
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
import org.bukkit.event.player.PlayerQuitEvent;

public class EndManager extends State implements Listener {

    /**
     * Scheduler task ids, -1 until scheduled; each task cancels itself through its own id.
     */
    private int shutdownTimer = -1;
    private int fireworksTimer = -1;
    private int tempTime = 5;
    /**
     * Traced: runs 1 to 9 take fireworks from 12 down to 3 and spawn fireworks. Runs 10 to 12 take
     * it to 0 silently, and run 13 sees 0 and starts the shutdown, about 13 seconds after action.
     */
    private int fireworks = 12;

    public EndManager() {
        super(Gamestate.END);
    }

    @Override
    public void action(Object o) {
        for (Player p : Bukkit.getOnlinePlayers()) {
            // "%player%" is replaced with each recipient's own name, so every player sees a title
            // naming themselves.
            Title.sendTitle(p, 20, 320, 20, Main.getInstance().getLanguage().getMessage("Won", false).replace("%player%", p.getName()), null);
        }

        fireworksTimer = Bukkit.getScheduler().scheduleSyncRepeatingTask(Main.getInstance(), () -> {
            if (fireworks < 1) {
                Bukkit.getScheduler().cancelTask(fireworksTimer);
                startShutdownTimer();
            } else {
                fireworks--;

                if (fireworks > 2) {
                    for (Player p : Bukkit.getOnlinePlayers()) {
                        PlayerFirework.spawn(p);
                    }
                }
            }
        }, 20L, 20L);
    }

    @Override
    public void stop() {
    }

    @Override
    public String canJoin(String p) {
        return Main.getInstance().getLanguage().getMessage("RoundAlreadyStated", true);
    }

    private void startShutdownTimer() {
        // Enum valueOf throws IllegalArgumentException if "Countdown_Sound" names no Sound
        // constant, so the countdown is never scheduled.
        PlaySound sound = new PlaySound(Sound.valueOf(Main.getInstance().getConfigFile().getFileConfiguration().getString("Countdown_Sound")));

        shutdownTimer = Bukkit.getScheduler().scheduleSyncRepeatingTask(Main.getInstance(), () -> {
            Language lang = Main.getInstance().getLanguage();
            // Traced from 5: runs one to five broadcast 5, 4, 3, 2 and 1, and the sixth run kicks
            // all players and shuts the server down.
            if (tempTime <= 0) {
                Bukkit.getScheduler().cancelTask(shutdownTimer);
                for (Player all : Bukkit.getOnlinePlayers()) {
                    // Players are kicked with the "Kick" message before the shutdown call, one by
                    // one.
                    all.kickPlayer(Main.getInstance().getLanguage().getMessage("Kick", true));
                }
                Bukkit.shutdown();
            } else {
                Bukkit.broadcastMessage(lang.getMessage("ShutdownCountdown", true).replace("%time%", Integer.toString(tempTime)));
                sound.playToAll();
            }
            tempTime--;
        }, 20L, 20L);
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

    @EventHandler
    public void onJoin(PlayerJoinEvent e) {
        e.setJoinMessage(null);
    }

    @EventHandler
    public void onQuit(PlayerQuitEvent e) {
        e.setQuitMessage(null);
    }
}
