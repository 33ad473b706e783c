/* Stand-in for the maker's utility library: the edition check. This is the lite edition unless a test's own call says otherwise. */
package com.solbelor.util;

public class LiteVersion
{
    private static boolean lite = true;

    public static boolean isLite()
    {
        return lite;
    }

    /** For tests only. */
    public static void setLite(final boolean value)
    {
        lite = value;
    }
}
