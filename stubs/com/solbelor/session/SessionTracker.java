/* Stand-in for the maker's session analytics: ending a session; nothing is sent. */
package com.solbelor.session;

import android.content.Context;

public class SessionTracker
{
    public static void end(final Context context)
    {
    }
}
