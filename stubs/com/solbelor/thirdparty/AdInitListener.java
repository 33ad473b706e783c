/* Stand-in for the maker's third-party ad wrapper: called once the ad network is set up. */
package com.solbelor.thirdparty;

public interface AdInitListener
{
    void onInitialized();
}
