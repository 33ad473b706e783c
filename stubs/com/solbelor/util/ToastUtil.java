/* Stand-in for the maker's utility library: short toasts. */
package com.solbelor.util;

import android.content.Context;
import android.widget.Toast;

/**
 * Both overloads always use Toast.LENGTH_SHORT.
 */
public class ToastUtil
{
    public static void show(final Context context, final String text)
    {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }

    public static void show(final Context context, final int resId)
    {
        Toast.makeText(context, resId, Toast.LENGTH_SHORT).show();
    }
}
