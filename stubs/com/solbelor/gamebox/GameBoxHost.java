/* Stand-in for the maker's game-box library: what the hosting activity gives it (result handler and keys). */
package com.solbelor.gamebox;

import android.os.Handler;

public interface GameBoxHost
{
    Handler getResultHandler();

    String getAppKey();

    String getSecretKey();
}
