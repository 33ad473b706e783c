/* Stand-in for a third-party offer-wall SDK (its obfuscated names as the tree calls them): a connect option. */
package com.tapjoy;

public class e
{
    public static final e a = new e();
}
