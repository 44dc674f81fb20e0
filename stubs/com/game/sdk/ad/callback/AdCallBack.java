// Stand-in for the channel platform's service library, which can't be had here: the ad result.
package com.game.sdk.ad.callback;

public interface AdCallBack {
    void onAdFailed(String message);

    void onVideoComplete(String message);
}
