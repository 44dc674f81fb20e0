/*
 * Starts a channel purchase for the game. pay checks SDKUser's login flag, and getOrderID passes
 * the request straight to startPay. startPay copies fields from the SDKPayInfoBean into a Purchase
 * and calls Platform.purchase with the current Activity. Results go back to the game as codes 400,
 * 401 or 402.
 */
package com.gm88.thirdskeleton;

import com.game.sdk.Platform;
import com.game.sdk.reconstract.listeners.PurchaseCallback;
import com.game.sdk.reconstract.model.Purchase;
import com.gm88.gmcore.SDKPayInfoBean;
import com.gm88.gmcore.core.ISDKPay;
import com.gm88.gmutils.SDKLog;
import com.gm88.gmutils.ToastHelper;

public class SDKPay implements ISDKPay{
    private static final String TAG = SDKPay.class.toString();
    private static final String URL_PAY_CALLBACK = "/gss/payment/callback";

    private static SDKPay mInstance;
    private String mOrderId = "";

    private SDKPay(){

    }
    protected static SDKPay getInstance(){
        if (mInstance == null)
            mInstance = new SDKPay();
        return mInstance;
    }

    /**
     * @param payInfo 渠道需要携带的支付信息，非支付回调信息
     */
    public void pay(SDKPayInfoBean payInfo) {
        // If no login has been verified, the user sees a toast, and the game receives no callback.
        if (!SDKUser.getInstance().isLogin()) {
            ToastHelper.toast(SDKCentral.getActivity(), "请先登录");
            SDKLog.w(TAG, "user is not login ...");
            return;
        }
        SDKLog.d(TAG, "do pay");
        getOrderID(payInfo);
    }

    private void getOrderID(SDKPayInfoBean payInfo) {
        startPay(payInfo);
    }


    private void startPay(SDKPayInfoBean payInfo) {
    	Purchase purchase=new Purchase();
    	// The price string is parsed with Double.valueOf, so "6.00" becomes 6.0, while non-numeric
    	// text throws NumberFormatException.
    	purchase.setCoins(Double.valueOf(payInfo.getProductPrice()));
    	purchase.setRoleid(payInfo.getRoleId());
    	purchase.setServerid(payInfo.getZoneId());
    	// The game's receipt string is sent to the channel as the developer info.
    	purchase.setDeveloperInfo(payInfo.getGameReceipts());
    	purchase.setProductName(payInfo.getProductName());
    	// The orderId and Purchase in onSuccess are not forwarded; the game receives code 400 with
    	// an empty payload.
    	Platform.getInstance().purchase(SDKCentral.getActivity(), purchase,new PurchaseCallback() {
			@Override
			public void onSuccess(String orderId, Purchase purchase) {
				  SDKCentral.makeCallBack(400, "");
			}
			@Override
			public void onFail(String message) {
				 SDKCentral.makeCallBack(401, "pay failed:"+message);
			}
			@Override
			public void onCancel(String message) {
				 SDKCentral.makeCallBack(402, "pay cancel:"+message);				
			}
		} );
    }
 
}
