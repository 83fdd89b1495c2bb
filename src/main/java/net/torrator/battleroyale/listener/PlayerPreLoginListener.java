/*
 * Before a player finishes logging in, asks the manager of the current game state whether that
 * name may join, and refuses the login with the returned text when the answer is no.
 */
package net.torrator.battleroyale.listener;

import net.torrator.battleroyale.main.Main;
import net.torrator.battleroyale.utils.automated.Event;
import net.torrator.battleroyale.utils.automated.GamestateManager;

import org.bukkit.event.EventHandler;
import org.bukkit.event.player.PlayerPreLoginEvent;

public class PlayerPreLoginListener extends Event {

    @EventHandler
    public void onLogin(PlayerPreLoginEvent e){
        GamestateManager gm = Main.getInstance().getGamestateManager();
        String p = e.getName();
        String kickMsg = gm.getStateManager().canJoin(p);
        // A null or empty answer lets the login through unchanged.
        if(kickMsg == null) return;
        if(!kickMsg.isEmpty()) {
            e.setKickMessage(kickMsg);
            e.setResult(PlayerPreLoginEvent.Result.KICK_OTHER);
        }
    }
}
