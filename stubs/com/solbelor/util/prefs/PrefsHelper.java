/* Stand-in for the maker's utility library: the app's shared preferences. */
package com.solbelor.util.prefs;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Reads and writes one private file named after the package plus _preferences, Android's default
 * preferences name; each put commits synchronously.
 */
public class PrefsHelper
{
    private static SharedPreferences prefs(final Context context)
    {
        return context.getSharedPreferences(context.getPackageName() + "_preferences", Context.MODE_PRIVATE);
    }

    public static int getInt(final Context context, final String key, final int defValue)
    {
        return prefs(context).getInt(key, defValue);
    }

    public static void putInt(final Context context, final String key, final int value)
    {
        prefs(context).edit().putInt(key, value).commit();
    }

    public static boolean getBoolean(final Context context, final String key, final boolean defValue)
    {
        return prefs(context).getBoolean(key, defValue);
    }

    public static void putBoolean(final Context context, final String key, final boolean value)
    {
        prefs(context).edit().putBoolean(key, value).commit();
    }

    public static String getString(final Context context, final String key, final String defValue)
    {
        return prefs(context).getString(key, defValue);
    }

    public static void putString(final Context context, final String key, final String value)
    {
        prefs(context).edit().putString(key, value).commit();
    }
}
