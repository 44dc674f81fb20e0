// Stand-in for the channel platform's service library, which can't be had here: its app start, logged.
package com.game.sdk;

import android.content.Context;
import android.util.Log;

public class GMSDK {
    public static void initApp(Context context) {
        Log.d("Platform", "initApp " + context);
    }

    public static void attachBaseContext(Context context) {
        Log.d("Platform", "attachBaseContext " + context);
    }
}
