// Stand-in for the channel platform's service library, which can't be had here: the logout result.
package com.game.sdk.reconstract.listeners;

public interface LogoutCallback {
    void onLogoutSuccess();

    void onLogoutFail();
}
