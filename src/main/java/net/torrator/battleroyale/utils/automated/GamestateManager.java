/*
 * Holds the current phase and one State object per phase, and decides during construction whether
 * setup is complete. start runs and registers the current phase's State; setState tears the old
 * one down and brings up the next. Lookup is a linear scan that compares each State's getState.
 */
package net.torrator.battleroyale.utils.automated;

import java.util.ArrayList;
import java.util.List;

import net.torrator.battleroyale.gamestates.ConfigurationManager;
import net.torrator.battleroyale.gamestates.EndManager;
import net.torrator.battleroyale.gamestates.IngameManager;
import net.torrator.battleroyale.gamestates.LobbyManager;
import net.torrator.battleroyale.gamestates.PreGameManager;
import net.torrator.battleroyale.main.Main;
import net.torrator.battleroyale.utils.location.LocationManager;

import org.bukkit.Location;

public class GamestateManager {

    private Gamestate state;
    private List<State> states;

    public GamestateManager(){
        // Starts as LOBBY and drops to CONFIGURATION below when spawns or items are missing.
        state = Gamestate.LOBBY;
        states = new ArrayList<>();
        states.add(new ConfigurationManager());
        states.add(new LobbyManager());
        states.add(new PreGameManager());
        states.add(new IngameManager());
        states.add(new EndManager());

        LocationManager locationManager;
        List<String> items;
        try{
            locationManager = new LocationManager("gamespawn");
            // Loaded only so a missing Spawn also counts as unfinished setup: getLocation throws
            // a NullPointerException when it is missing.
            new LocationManager("Spawn").getLocation();
            items = Main.getInstance().getConfigFile().getFileConfiguration().getStringList("Items");
        }catch(NullPointerException ex){
            state = Gamestate.CONFIGURATION;
            return;
        }

        // getStringList gives an empty list when Items is absent, so that case also ends here.
        if(items.size() < 1){
            state = Gamestate.CONFIGURATION;
            return;
        }

        //check if there are at least 30 locations in the config
        int locations = 0;
        for(Location ignored : locationManager.getLocations()){
            locations ++;
        }

        // Fewer than 30 gamespawn locations, for example 29, keeps the server in CONFIGURATION;
        // with 30 or more it stays in LOBBY.
        if(locations < 30){
            state = Gamestate.CONFIGURATION;
            return;
        }

    }

    public void start(){
        getStateManager().action(null);
        getStateManager().register();
    }

    public Gamestate getState(){
        return state;
    }

    /**
     * Order matters: the outgoing State's listeners are removed and it is stopped before the
     * switch, then the new State gets its data and its listeners.
     */
    public void setState(Gamestate state, Object o){
        getStateManager().unregister();
        getStateManager().stop();
        this.state = state;
        getStateManager().action(o);
        getStateManager().register();
    }

    public State getStateManager(Gamestate gamestate){
        for(State state : states){
            if(state.getState() == gamestate){
                return state;
            }
        }
        return null;
    }

    public State getStateManager(){
        for(State state : states){
            if(state.getState() == this.state){
                return state;
            }
        }
        return null;
    }

}
