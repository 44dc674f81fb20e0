// Stand-in for the channel platform's service library, which can't be had here: the purchase result.
package com.game.sdk.reconstract.listeners;

import com.game.sdk.reconstract.model.Purchase;

public interface PurchaseCallback {
    void onSuccess(String orderId, Purchase purchase);

    void onFail(String message);

    void onCancel(String message);
}
