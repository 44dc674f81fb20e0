// Stand-in for the game's core library, which can't be had here: the game's callback.
package com.gm88.gmcore;

import android.os.Message;

public interface GmListener {
    void onCallBack(Message msg);
}
