/* Stand-in for the maker's sign-in service: remembers on the device the e-mail a user signed up with. */
package com.solbelor.bannerad.signup;

import android.content.Context;

public class SignUpManager
{
    private static final String PREFS = "signup";

    private static final String KEY_EMAIL = "email";

    public static boolean isSignedUp(final Context context)
    {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString(KEY_EMAIL, null) != null;
    }

    static void signUp(final Context context, final String email)
    {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putString(KEY_EMAIL, email)
                .commit();
    }
}
