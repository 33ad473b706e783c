/*
 * Stand-in for the maker's banner-ad library: its problem-report page. No report service here, so
 * it opens a mail form with the package name as its subject: the app leaves for another screen.
 */
package com.solbelor.bannerad.report;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

public class Reporter
{
    public static void report(final Activity activity, final String packageName)
    {
        activity.startActivity(new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"))
                .putExtra(Intent.EXTRA_SUBJECT, packageName));
    }
}
