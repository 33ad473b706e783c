/* Stand-in for the maker's offer-wall library: its set-up call; there is no offer-wall service here. */
package com.solbelor.offerwall.gl2d;

import android.app.Activity;

public class OfferWallManager
{
    public static void init(final Activity activity, final String packageName, final String appId)
    {
    }
}
