/* Stand-in for the maker's third-party ad wrapper: a banner shown in a container view; no ad content is loaded. */
package com.solbelor.thirdparty;

import android.app.Activity;
import android.view.View;

public class AdBanner
{
    private final View container;

    public AdBanner(final Activity activity, final int containerId)
    {
        container = activity.findViewById(containerId);
    }

    public void show()
    {
        container.setVisibility(View.VISIBLE);
    }

    public void hide()
    {
        container.setVisibility(View.GONE);
    }
}
