// Stand-in for the game's core library, which can't be had here: how the core holds the channel.
package com.gm88.gmcore.core;

import android.app.Activity;
import android.app.Application;

import com.gm88.gmcore.GmListener;

import java.util.Map;

public interface ISDKCentral {
    void setListener(GmListener listener);

    void initApplication(Application application);

    void init(Activity activity);

    void submitRoleInfo(Map<String, String> data);

    void pay(Map<String, String> payInfo);

    void onResume();

    void onPause();

    void onBackPressed();

    void onDestroy();

    void quit();
}
