/* Stand-in for the maker's play-count statistics: counting a play; nothing is sent. */
package com.solbelor.counter;

public class PlayCounter
{
    public static void increase()
    {
    }
}
