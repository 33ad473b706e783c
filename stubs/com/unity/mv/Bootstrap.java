/* Stand-in for a third-party SDK's start-up call; it does nothing. */
package com.unity.mv;

import android.content.Context;

public class Bootstrap
{
    public static void init(final Context context)
    {
    }
}
