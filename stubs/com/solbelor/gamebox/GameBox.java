/* Stand-in for the maker's game-box library: the package name a game is known by. */
package com.solbelor.gamebox;

import android.content.Context;

public class GameBox
{
    public static String packageNameOf(final Context context)
    {
        return context.getPackageName();
    }
}
