// Stand-in for the channel platform's service library, which can't be had here: the init result.
package com.game.sdk.reconstract.listeners;

public interface InitCallback {
    void initSuccess();

    void initFail();
}
