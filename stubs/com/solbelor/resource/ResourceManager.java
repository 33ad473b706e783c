/* Stand-in for the maker's resource library: its downloadable extra resources; there are none here. */
package com.solbelor.resource;

import android.content.Context;

public class ResourceManager
{
    public static void init(final Context context)
    {
    }

    public static void load()
    {
    }
}
