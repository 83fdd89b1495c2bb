/*
 * Plays one fixed sound at a player's own location, to one player or to everyone online, at volume
 * 2 and pitch 1.
 */
package net.torrator.battleroyale.utils;

import org.bukkit.Bukkit;
import org.bukkit.Sound;
import org.bukkit.entity.Player;

public class PlaySound {
    private Sound sound;
    public PlaySound(Sound sound){
        this.sound = sound;
    }
    public void playToAll(){
        for(Player all : Bukkit.getOnlinePlayers()){
            all.playSound(all.getLocation(), sound, 2, 1);
        }
    }
    public void play(Player p){
        p.playSound(p.getLocation(), sound, 2, 1);
    }
}
