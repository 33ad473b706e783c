/* Stand-in for the maker's wrapper around third-party ad and analytics SDKs: no network, nothing sent. */
package com.solbelor.thirdparty;

import android.app.Activity;
import android.content.Context;

/**
 * Only initAds acts: it ignores its other arguments and calls onInitialized at once.
 */
public class ThirdPartyManager
{
    public static void disableAds()
    {
    }

    public static void initAds(final Activity activity, final String publisherId, final String packageName,
            final AdInitListener listener)
    {
        listener.onInitialized();
    }

    public static void addBanner(final AdBanner banner)
    {
    }

    public static void startAds()
    {
    }

    public static void initAnalytics(final Context context, final String trackingId, final String analyticsKey,
            final String apiKey, final int option)
    {
    }

    public static void onStart(final Activity activity)
    {
    }

    public static void onStop(final Activity activity)
    {
    }
}
