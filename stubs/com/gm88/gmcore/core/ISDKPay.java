// Stand-in for the game's core library, which can't be had here: the channel's pay part.
package com.gm88.gmcore.core;

public interface ISDKPay {
}
