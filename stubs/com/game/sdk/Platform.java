// Stand-in for the channel platform's service library, which can't be had here. Sign-in is a plain
// login view on this device, billing answers unpaid unless a test says otherwise, there is no
// identity service for the real-name check, and the float view and role reports are only logged.
package com.game.sdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.util.Log;
import android.widget.EditText;

import com.game.sdk.ad.callback.AdCallBack;
import com.game.sdk.reconstract.listeners.InitCallback;
import com.game.sdk.reconstract.listeners.LoginCallback;
import com.game.sdk.reconstract.listeners.LogoutCallback;
import com.game.sdk.reconstract.listeners.PurchaseCallback;
import com.game.sdk.reconstract.listeners.RegistRealNameCallback;
import com.game.sdk.reconstract.model.Purchase;
import com.game.sdk.reconstract.model.User;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

public class Platform {
    private static final String TAG = "Platform";
    private static Platform mInstance;
    private LoginCallback mLoginCallback;
    private LogoutCallback mLogoutCallback;
    private PurchaseCallback mPurchaseCallback;
    private InitCallback mInitCallback;
    private RegistRealNameCallback mRealNameCallback;
    private AdCallBack mAdCallBack;
    private boolean mShowLoginViewAuto;
    private boolean mIsLogin;
    private boolean mPaid;
    private Activity mActivity;

    public static Platform getInstance() {
        if (mInstance == null)
            mInstance = new Platform();
        return mInstance;
    }

    public void setShouldShowLoginViewAuto(boolean showLoginViewAuto) {
        mShowLoginViewAuto = showLoginViewAuto;
    }

    public void setCallbacks(LoginCallback login, LogoutCallback logout, PurchaseCallback purchase,
            InitCallback init, RegistRealNameCallback realName, AdCallBack ad) {
        mLoginCallback = login;
        mLogoutCallback = logout;
        mPurchaseCallback = purchase;
        mInitCallback = init;
        mRealNameCallback = realName;
        mAdCallBack = ad;
    }

    public void initPlatform(Activity activity, String appId) {
        Log.d(TAG, "initPlatform appId=" + appId);
        mActivity = activity;
        if (appId == null || appId.isEmpty()) {
            mInitCallback.initFail();
            return;
        }
        mInitCallback.initSuccess();
        if (mShowLoginViewAuto)
            login();
    }

    public void login() {
        EditText name = new EditText(mActivity);
        name.setHint("account");
        new AlertDialog.Builder(mActivity)
                .setTitle("Login")
                .setView(name)
                .setCancelable(false)
                .setPositiveButton("Login", (dialog, which) -> {
                    String nickName = name.getText().toString().trim();
                    if (nickName.isEmpty()) {
                        mLoginCallback.loginFail("empty account name");
                        return;
                    }
                    mIsLogin = true;
                    String uid = UUID.nameUUIDFromBytes(nickName.getBytes(StandardCharsets.UTF_8)).toString();
                    mLoginCallback.loginSuccess(new User(uid, nickName, UUID.randomUUID().toString()));
                })
                .setNegativeButton("Cancel", (dialog, which) -> mLoginCallback.loginCancel("cancelled"))
                .show();
    }

    public boolean isLogin() {
        return mIsLogin;
    }

    public void logout() {
        mIsLogin = false;
        mLogoutCallback.onLogoutSuccess();
    }

    public void loginSwitch() {
        logout();
        login();
    }

    /** Billing stand-in: answers unpaid, unless a test has called setPaid(true). */
    public void setPaid(boolean paid) {
        mPaid = paid;
    }

    public void purchase(Activity activity, Purchase purchase, PurchaseCallback callback) {
        Log.d(TAG, "purchase " + purchase);
        if (mPaid)
            callback.onSuccess(UUID.randomUUID().toString(), purchase);
        else
            callback.onFail("unpaid");
    }

    public void realNameCheck() {
        Log.d(TAG, "realNameCheck: no identity service");
        mRealNameCallback.registRealNameFailed();
    }

    public void creatRole() {
        Log.d(TAG, "creatRole");
    }

    public void overBeginnerGuide() {
        Log.d(TAG, "overBeginnerGuide");
    }

    public void updateRole(String level, String name, String zone) {
        Log.d(TAG, "updateRole level=" + level + " name=" + name + " zone=" + zone);
    }

    public void startFloatView(Activity activity) {
        Log.d(TAG, "startFloatView " + activity);
    }

    public void floatResume(Activity activity) {
        Log.d(TAG, "floatResume " + activity);
    }

    public void onPause(Activity activity) {
        Log.d(TAG, "onPause " + activity);
    }

    public void exit() {
        Log.d(TAG, "exit");
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        Log.d(TAG, "onRequestPermissionsResult " + requestCode);
    }
}
