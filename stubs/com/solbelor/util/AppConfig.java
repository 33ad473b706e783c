/* Stand-in for the maker's utility library: the build's ad and analytics settings (ads on). */
package com.solbelor.util;

public class AppConfig
{
    public static boolean isAdEnabled()
    {
        return true;
    }

    public static boolean isSlideAdDisabled()
    {
        return false;
    }

    public static int getAnalyticsOption()
    {
        return 0;
    }
}
