/*
 * Phases of the server; GamestateManager looks up the State whose getState matches.
 */
package net.torrator.battleroyale.utils.automated;

public enum Gamestate {
    CONFIGURATION,
    LOBBY,
    PREGAME,
    GAME,
    END
}
