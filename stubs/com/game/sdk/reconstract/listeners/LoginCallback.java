// Stand-in for the channel platform's service library, which can't be had here: the login result.
package com.game.sdk.reconstract.listeners;

import com.game.sdk.reconstract.model.User;

public interface LoginCallback {
    void loginSuccess(User user);

    void loginFail(String message);

    void loginCancel(String message);
}
