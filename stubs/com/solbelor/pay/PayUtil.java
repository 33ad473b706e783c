/*
 * Stand-in for the maker's billing library. No payment goes through (the user is taken to have
 * cancelled) unless a test's own call approves payments. A paid purchase is delivered like earned
 * points, through the game activity's reward path, so its gold is credited there.
 */
package com.solbelor.pay;

import android.app.Activity;

import com.solbelor.offerwall.gl2d.FTOfferWallActivity;

public class PayUtil
{
    private static boolean approved = false;

    /** For tests only. */
    public static void setApproved(final boolean value)
    {
        approved = value;
    }

    public static boolean isPayAvailable(final Activity activity)
    {
        return true;
    }

    public static void pay(final Activity activity, final PayInfo info)
    {
        if (approved && activity instanceof FTOfferWallActivity)
        {
            ((FTOfferWallActivity) activity).earnPoints(info.amount);
        }
    }
}
