package com.solbelor.dragon.debug;

import android.util.Log;

/**
 * Debug output of the game, sent to the system log.
 */
public class DebugLog {

    public static void log(String tag, String msg) {
        Log.d(tag, msg);
    }
}
