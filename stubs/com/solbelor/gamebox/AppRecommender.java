/* Stand-in for the maker's game-box library: the related-apps list; there are no related apps here, so nothing shows. */
package com.solbelor.gamebox;

import android.app.Activity;

public class AppRecommender
{
    public AppRecommender(final Activity activity)
    {
    }

    public void show(final Activity activity, final int type)
    {
    }
}
