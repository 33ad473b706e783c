/*
 * Checks under Robolectric that the home-screen widget shows the level the game saved and that its
 * button starts FirstPage. The menu launch posts first, so a level is saved before the shadow
 * widget manager creates the widget from DragonWidget and its layout. The click is then traced to
 * the activity it starts and to the immutable pending intent left behind.
 */
package com.solbelor.dragon.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.solbelor.dragon.GameConfig;
import com.solbelor.dragon.Launch;
import com.solbelor.dragon.ice.FirstPage;
import com.solbelor.dragon.ice.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAppWidgetManager;

/**
 * The home-screen widget shows the level the game saved and its button opens the start page.
 */
@RunWith(RobolectricTestRunner.class)
public class DragonWidgetTest
{
    @Test
    public void showsTheSavedLevelAndOpensFirstPage() throws Exception
    {
        GameConfig.leftApp = false;
        // Starting a level saves it.
        Launch.toMenu().post(3000);

        // The shadow widget manager builds a widget for the provider class and layout without a
        // launcher, and gives back the view it inflated.
        final ShadowAppWidgetManager widgets = shadowOf(
                AppWidgetManager.getInstance(RuntimeEnvironment.getApplication()));
        final View view = widgets.getViewFor(widgets.createWidget(DragonWidget.class, R.layout.widget));
        // The expected text is "L" followed by the saved level, for example "L3" when
        // GameConfig.level is 3.
        assertEquals("L" + GameConfig.level, ((TextView) view.findViewById(R.id.score)).getText().toString());

        view.findViewById(R.id.btn).performClick();
        // Robolectric records each started activity instead of starting it, so the next one's
        // component names the page the button opened.
        assertEquals(FirstPage.class.getName(), shadowOf(RuntimeEnvironment.getApplication())
                .getNextStartedActivity().getComponent().getClassName());
        // Immutable, as Android 12 and later require of it.
        final Context app = RuntimeEnvironment.getApplication();
        // FLAG_NO_CREATE gives back an existing matching pending intent or null, so non-null shows
        // that one for FirstPage with request code 0 is already held.
        assertNotNull(PendingIntent.getActivity(app, 0, new Intent(app, FirstPage.class),
                PendingIntent.FLAG_NO_CREATE | PendingIntent.FLAG_IMMUTABLE));
    }
}
