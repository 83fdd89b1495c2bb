/*
 * Base for one game phase: action starts it with optional data, stop ends it, and while it is
 * current it is registered as a Bukkit listener. canJoin returns null or empty to admit a player,
 * and otherwise a kick message.
 */
package net.torrator.battleroyale.utils.automated;

import net.torrator.battleroyale.main.Main;

import org.bukkit.Bukkit;
import org.bukkit.event.HandlerList;
import org.bukkit.event.Listener;

public abstract class State implements Listener {

    private Gamestate state;
    public State(Gamestate state){
        this.state = state;
    }

    public abstract void action(Object data);

    public abstract void stop();

    public abstract String canJoin(String playerName);

    public void register(){
        Bukkit.getPluginManager().registerEvents(this, Main.getInstance());
    }
    public void unregister(){
        HandlerList.unregisterAll(this);
    }

    public Gamestate getState(){
        return state;
    }

}
