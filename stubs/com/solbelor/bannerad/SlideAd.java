/* Stand-in for the maker's banner-ad library: the slide-in ad view placed in a layout. It shows no ad content. */
package com.solbelor.bannerad;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class SlideAd extends View
{
    public SlideAd(final Context context, final AttributeSet attrs)
    {
        super(context, attrs);
    }

    public void show()
    {
        setVisibility(View.VISIBLE);
    }

    public void hide()
    {
        setVisibility(View.GONE);
    }
}
