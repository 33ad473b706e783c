/*
 * Stand-in for the maker's banner-ad library: house ads, the slide ad and the exit ad. No ad is
 * fetched; the slide ad is just its view, and the exit ad is a plain exit confirmation.
 */
package com.solbelor.bannerad;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.ViewGroup;

public class BannerAdManager
{
    private static Activity activity;

    private static SlideAd slideAd;

    public static void registerActivity(final Activity act)
    {
        activity = act;
    }

    /** House ads have no content here, so there is nothing to show or hide. */
    public static void showAd(final int index)
    {
    }

    public static void hideAd()
    {
    }

    public static void setSlideAd(final SlideAd ad)
    {
        slideAd = ad;
    }

    public static void setSlideAdSize(final int width, final int height)
    {
        if (slideAd != null)
        {
            final ViewGroup.LayoutParams lp = slideAd.getLayoutParams();
            lp.width = width;
            lp.height = height;
            slideAd.setLayoutParams(lp);
        }
    }

    public static void showSlideAd(final Context context)
    {
        if (slideAd != null)
        {
            slideAd.show();
        }
    }

    public static void hideSlideAd()
    {
        if (slideAd != null)
        {
            slideAd.hide();
        }
    }

    /**
     * Shows the exit ad on the registered activity; leaving it through OK hands over to
     * listener.onExit(), Cancel stays in the app. Without a registered activity it exits at once.
     */
    public static void showExitAd(final ExitListener listener)
    {
        if (activity == null)
        {
            listener.onExit();
            return;
        }
        new AlertDialog.Builder(activity).setMessage("Exit?")
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener()
                {
                    @Override
                    public void onClick(final DialogInterface dialog, final int which)
                    {
                        listener.onExit();
                    }
                }).setNegativeButton(android.R.string.cancel, null).show();
    }
}
