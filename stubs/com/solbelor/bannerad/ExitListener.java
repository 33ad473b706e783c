/* Stand-in for the maker's banner-ad library: the callback its exit ad calls once the user leaves. */
package com.solbelor.bannerad;

public interface ExitListener
{
    void onExit();
}
