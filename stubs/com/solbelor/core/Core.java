/* Stand-in for the maker's core analytics: the level-start event; nothing is sent. */
package com.solbelor.core;

public class Core
{
    public static void onLevelStart()
    {
    }
}
