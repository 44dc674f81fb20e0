// Stand-in for the game's core library, which can't be had here: how the core holds the channel's user part.
package com.gm88.gmcore.core;

public interface ISDKUser {
    void logout();

    void realNameCheck();

    void registRealName();

    void antiAddiction();

    void showToolBar();

    void hideToolBar();
}
