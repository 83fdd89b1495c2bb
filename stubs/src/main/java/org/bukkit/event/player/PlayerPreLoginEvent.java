// Stand-in for Spigot 1.8.8 (stubs/, see README): a login before the player is online; a result
// other than ALLOWED refuses it with the kick message.
package org.bukkit.event.player;

import org.bukkit.event.Event;

@Deprecated
public class PlayerPreLoginEvent extends Event {
    private final String name;
    private String message = "";
    private Result result = Result.ALLOWED;

    public PlayerPreLoginEvent(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void setKickMessage(String message) {
        this.message = message;
    }

    public String getKickMessage() {
        return message;
    }

    public void setResult(Result result) {
        this.result = result;
    }

    public Result getResult() {
        return result;
    }

    public enum Result {
        ALLOWED, KICK_FULL, KICK_BANNED, KICK_WHITELIST, KICK_OTHER
    }
}
