/* Stand-in for the maker's game-box library: its settings. */
package com.solbelor.gamebox;

public class GameBoxSettings
{
    /** While set, rank results are not shown to the user. */
    public static boolean silent = false;
}
