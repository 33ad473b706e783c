/* Stand-in for a third-party analytics SDK (its obfuscated names as the tree calls them): logging an event; nothing is sent. */
package com.flurry.android;

public class f
{
    public static void a(final String event)
    {
    }
}
