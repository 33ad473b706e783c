/* Stand-in for the maker's offer-wall library: opening the offer wall; there are no offers here, so nothing opens. */
package com.solbelor.offerwall.gl2d;

import android.app.Activity;

public class OfferWall
{
    public static void show(final Activity activity, final String appId)
    {
    }
}
