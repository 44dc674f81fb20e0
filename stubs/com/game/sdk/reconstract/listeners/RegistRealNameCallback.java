// Stand-in for the channel platform's service library, which can't be had here: the real-name result.
package com.game.sdk.reconstract.listeners;

public interface RegistRealNameCallback {
    void registRealNameSuccChild();

    void registRealNameSuccMinor();

    void registRealNameSuccAudlt();

    void registRealNameFailed();
}
