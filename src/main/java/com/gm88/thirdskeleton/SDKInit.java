/*
 * Sets up the channel SDK at two points. At Application level, attachBaseContext and
 * initApplication initialise GMSDK, set the debug flag from config and call init(Context) on each
 * configured module by reflection. At Activity level, init posts to the UI thread, registers one
 * callback of each kind with Platform, then calls initPlatform with the configured app id. The
 * callbacks turn SDK events into numeric codes through SDKCentral.makeCallBack and update shared
 * state: initSucc on SDKCentral, and user info and login flag on SDKUser.
 */
package com.gm88.thirdskeleton;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import com.game.sdk.GMSDK;
import com.game.sdk.Platform;
import com.game.sdk.ad.callback.AdCallBack;
import com.game.sdk.reconstract.base.Config;
import com.game.sdk.reconstract.listeners.InitCallback;
import com.game.sdk.reconstract.listeners.LoginCallback;
import com.game.sdk.reconstract.listeners.LogoutCallback;
import com.game.sdk.reconstract.listeners.PurchaseCallback;
import com.game.sdk.reconstract.listeners.RegistRealNameCallback;
import com.game.sdk.reconstract.model.Purchase;
import com.game.sdk.reconstract.model.User;
import com.gm88.gmcore.SDKConfigManager;
import com.gm88.gmcore.SDKUserInfo;
import com.gm88.gmutils.SDKLog;

import java.lang.reflect.Method;
import java.util.List;

public class SDKInit {
    private static final String TAG = SDKInit.class.toString();

    protected static void init() {
        SDKLog.d(TAG, "start init");
        // Depends on SDKCentral.init having stored the Activity first; with none, init only logs
        // and no init result is reported.
        final Activity activity = SDKCentral.getActivity();
        if (null == activity) {
            SDKLog.e(TAG, "init failed, context is null !!!");
            return;
        }

        // Callback registration and initPlatform both run on the UI thread, and the callbacks are
        // registered before initPlatform is called.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
            	
            	Platform.getInstance().setShouldShowLoginViewAuto(true);
            	
            	Platform.getInstance().setCallbacks(new LoginCallback() {
					
					@Override
					public void loginSuccess(User user) {
						SDKLog.d(TAG, "login succ...");
                        // Reuses the existing SDKUserInfo when there is one and overwrites its
                        // name, token and uid. loginVerify then sets the login flag and sends code
                        // 200.
                        SDKUserInfo userInfo = SDKUser.getInstance().getUserInfo();
                        if (userInfo == null)
                            userInfo = new SDKUserInfo();
                        userInfo.setGmUserName(user.getNickName());
                        userInfo.setGmUserToken(user.getToken());
                        userInfo.setGmUserUid(user.getUid());
                        SDKUser.getInstance().setUserInfo(userInfo);

                        SDKUser.getInstance().loginVerify();
						
					}
					
					@Override
					public void loginFail(String message) {
						SDKLog.d(TAG, "login failed...:"+message);
                        // Failure and cancel report codes 201 and 202 with the SDK message
                        // appended, and they leave the login state unchanged.
                        SDKCentral.makeCallBack(201, "登陆验证失败:"+message);
					}
					@Override
					public void loginCancel(String message) {
						SDKLog.d(TAG, "loginCancel...:"+message);
                        SDKCentral.makeCallBack(202, "登陆验证取消:"+message);
					}
				}, new LogoutCallback() {
					@Override
					public void onLogoutSuccess() {
                        // Only the login flag is cleared here; the stored user info is cleared
                        // only by SDKUser.logout.
                        SDKUser.getInstance().setmIsLogin(false);
                        SDKCentral.makeCallBack(300, "User logout Succ...");
					}
					@Override
					public void onLogoutFail() {
                        SDKCentral.makeCallBack(301, "User logout Failed...");
					}
				}, new PurchaseCallback() {
					@Override
					public void onSuccess(String orderId, Purchase purchase) {
						  // Success, failure and cancel use codes 400, 401 and 402, the same codes
						  // as SDKPay's per-purchase callback; the success payload is an empty
						  // string.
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
				}, new InitCallback() {
					@Override
					public void initSuccess() {
						// Sets the flag that SDKUser.login checks, then reports 100; initFail
						// clears the flag and reports 101.
						SDKCentral.getInstance().setInitSucc(true);
						
	                    SDKCentral.makeCallBack(100, "INIT_SUCCESS");
					}
					@Override
					public void initFail() {
						SDKCentral.getInstance().setInitSucc(false);
						
						 SDKCentral.makeCallBack(101, "INIT_FALIED");
					}
				}, new RegistRealNameCallback() {
					@Override
					public void registRealNameSuccChild() {
						// All real-name results share code 609, and the variant travels as an
						// Integer in obj: 601, 602, 603, or 600 on failure.
						SDKCentral.makeCallBack(609, 601);
					}
					@Override
					public void registRealNameSuccMinor() {
						SDKCentral.makeCallBack(609, 602);
					}
					@Override
					public void registRealNameSuccAudlt() {
						SDKCentral.makeCallBack(609, 603);
					}
					@Override
					public void registRealNameFailed() {
						SDKCentral.makeCallBack(609, 600);
					}
				}, new AdCallBack() {
					@Override
					public void onAdFailed(String message) {
						// Ad events use codes 701 and 702, and each payload repeats its code.
						SDKCentral.makeCallBack(701, 701);
					}
					public void onVideoComplete(String message) {
						SDKCentral.makeCallBack(702, 702);
					}
				});
            	// The app id comes from config, looked up with the same Activity that is passed to
            	// initPlatform.
            	Platform.getInstance().initPlatform(activity, SDKConfigManager.getInstance(activity).getAppId());
            }
        });
    }
    
    public static void getDebug(final Context context) {
        SDKLog.e(TAG, "start  getDebug");
        // Any appMode other than exactly "release" turns debug mode on.
        String appMode = SDKConfigManager.getInstance(context).getValue("gameinfo", "appMode");
        if(appMode.equals("release")){
        	Config.setIsDebug(false);
        }else{
        	Config.setIsDebug(true);
        }
    }

    //app 初始化
    protected static void initApplication(Application context) {
        // GMSDK.initApp runs first, then the debug flag is set, then the configured modules are
        // initialised.
        GMSDK.initApp(context);
        getDebug(context);
        initMiliModels(context);
    }
    
    //app 初始化
    protected static void initApp(Context context) {
        
    }
    
    protected static void attachBaseContext(Context baseContext){
    	GMSDK.attachBaseContext(baseContext);
    }

    // 通过反射调用配置中各模块的 init(Context)
    private static void initMiliModels(Context context) {
        // Reads the list of module class names from config; a null list means no modules are
        // initialised.
        List<String> list = SDKConfigManager.getInstance(context).readMiliModels();
        if (list == null)
            return;

        for (String modelName : list) {
            try {
                // Each class must declare its own init(Context); getDeclaredMethod does not see
                // inherited methods. Because the Class object is passed as the receiver, a static
                // method is what gets called. Any failure is logged, and the loop goes on to the
                // next name.
                Class c = Class.forName(modelName);
                Method method = c.getDeclaredMethod("init", Context.class);
                method.invoke(c, context);
            } catch (Exception e) {
                SDKLog.e(TAG, "init modle error， model name:" + modelName, e);
            }
        }
    }
 
}
