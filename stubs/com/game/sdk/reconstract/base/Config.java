// Stand-in for the channel platform's service library, which can't be had here: its debug switch, logged.
package com.game.sdk.reconstract.base;

import android.util.Log;

public class Config {
    public static void setIsDebug(boolean isDebug) {
        Log.d("Platform", "setIsDebug " + isDebug);
    }
}
