/* Stand-in for a third-party offer-wall SDK (its obfuscated names as the tree calls them): the SDK instance and its connect call; no network. */
package com.tapjoy;

public class b
{
    private static final b instance = new b();

    public static b a()
    {
        return instance;
    }

    public void a(final e option)
    {
    }
}
