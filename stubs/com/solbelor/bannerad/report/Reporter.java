/* Stand-in for the maker's banner-ad library: its problem-report page; no report service here, so it does nothing. */
package com.solbelor.bannerad.report;

import android.app.Activity;

public class Reporter
{
    public static void report(final Activity activity, final String packageName)
    {
    }
}
