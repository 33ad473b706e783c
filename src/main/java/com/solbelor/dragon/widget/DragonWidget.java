/*
 * Home-screen widget provider: each update binds the widget's button to launch FirstPage and shows
 * the saved stage as text. The same RemoteViews is pushed to every widget id in the batch.
 */
package com.solbelor.dragon.widget;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;
import android.widget.RemoteViews;

import com.solbelor.dragon.ice.FirstPage;
import com.solbelor.dragon.ice.R;
import com.solbelor.util.prefs.PrefsHelper;

public class DragonWidget extends AppWidgetProvider
{
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds)
    {
        // Create an Intent to launch the activity
        RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.widget);
        Intent configIntent = new Intent(context, FirstPage.class);
        // The launch comes from the widget rather than an activity, so the activity needs its own
        // task.
        configIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        PendingIntent btnPendingIntent = PendingIntent.getActivity(context, 0, configIntent,
                PendingIntent.FLAG_IMMUTABLE);
        views.setOnClickPendingIntent(R.id.btn, btnPendingIntent);

        updateViews(context, views, appWidgetIds);
    }

    private void updateViews(Context context, RemoteViews views, int[] appWidgetIds)
    {
        AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
        // Reads the stage saved under "XML_STAGE", defaulting to 1, so the widget shows "L1" when
        // nothing is stored yet.
        views.setTextViewText(R.id.score,
                "L" + PrefsHelper.getInt(context, "XML_STAGE", 1));
        appWidgetManager.updateAppWidget(appWidgetIds, views);
    }
}
