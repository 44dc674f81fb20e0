/*
 * Connects a game-facing SDK interface to the channel SDK's Platform singleton. It keeps the
 * current Activity and the game's GmListener, forwards lifecycle, pay and role calls, and returns
 * every result through makeCallBack as an android Message whose what field holds a numeric code.
 * setListener must run before init, because init does nothing without a listener. init stores the
 * Activity and then calls SDKInit.init, which registers the Platform callbacks. Those callbacks
 * set initSucc, which SDKUser.login reads before it starts a Platform login.
 */
package com.gm88.thirdskeleton;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Message;

import com.game.sdk.Platform;
import com.gm88.gmcore.GM;
import com.gm88.gmcore.GmListener;
import com.gm88.gmcore.SDKConfigManager;
import com.gm88.gmcore.SDKUserInfo;
import com.gm88.gmcore.SDKUtil;
import com.gm88.gmcore.core.ISDKCentral;
import com.gm88.gmutils.SDKLog;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class SDKCentral implements ISDKCentral {
    private static final String TAG = SDKCentral.class.toString();

    /**
     * Created lazily on the first getInstance call; the static helpers getActivity and
     * makeCallBack reach all their state through this one instance.
     */
    private static SDKCentral mInstance;
    /**
     * Set by setActivity or init and read through getActivity by lifecycle forwarding, quitDialog,
     * config lookups and the sibling SDK classes.
     */
    private Activity mActivity;
    private GmListener mListener;// 游戏回调
    /**
     * Written only by SDKInit's InitCallback; SDKUser.login refuses to call Platform login while
     * it is false.
     */
    private boolean initSucc=false;


    private SDKCentral() {
    	
    }

    public static SDKCentral getInstance() {
        if (mInstance == null) {
            mInstance = new SDKCentral();
        }
        return mInstance;
    }

    /**
     * Static so SDKInit, SDKPay and SDKUser can reach the Activity without holding the instance;
     * returns null until setActivity or init has stored one.
     */
    public static Activity getActivity() {
        return getInstance().mActivity;
    }

    // 设置回调，接收初始化状态和应用状态
    public void setListener(GmListener listener) {
        // A null listener is only logged, and any listener set earlier stays in place.
        if (null == listener) {
            SDKLog.d(TAG, "回调不能为空，请设置listener");
            return;
        }
        mListener = listener;
    }
   
    public boolean isInitSucc(){
    	return initSucc;
    }
    public void setInitSucc(boolean initSucc){
    	this.initSucc=initSucc;
    }

    public void setActivity(Activity activity) {
        // A null activity is ignored, so the previously stored Activity keeps being used.
        if (null == activity) {
            SDKLog.d(TAG, "[setActivity]  activity is null");
            return;
        }
        mActivity = activity;
    }

    public void initApplication(Application application) {
    	SDKLog.d(TAG,"init Application ... ");
        SDKInit.initApplication(application);
    }

    public String getChannel(Activity activity) {
        return "";
    }

    public boolean requestPermissions(Activity activity) {
        return false;
    }

    protected GmListener getListener() {
        return mListener;
    }

    public void attachBaseContext(Context baseContext) {
    	SDKInit.attachBaseContext(baseContext);
    }

    //初始化方法
    public void init(Activity activity) {
    	
    	// With no listener, init stops before touching the Activity or SDKInit, because
    	// makeCallBack would drop the init result anyway.
    	if(!hasSetListener())
    		return;
    	
    	SDKLog.d(TAG,"init ... ");
    	//sdk初始化前需要初始化activity
        this.mActivity = activity;  
        
        // SDKInit.init reads the Activity back through getActivity, so it must come after the
        // assignment above.
        SDKInit.init();
    }

    private boolean hasSetListener() {
        if (mListener == null) {
            SDKLog.w(TAG, "did not set the listener. init failed");
            return false;
        }
        return true;
    }

    //支付相关..
    public void pay(Map<String, String> payInfo) {
    	SDKLog.d(TAG,"pay with map params...");
        // Both overloads build an SDKPayInfoBean through SDKUtil and hand it to SDKPay, which
        // rejects the call unless SDKUser reports a login.
        SDKPay.getInstance().pay(SDKUtil.buildSDKPayInfoBean(payInfo));
    }

    public void pay(String payInfo) {
    	SDKLog.d(TAG,"pay with json params...");
        SDKPay.getInstance().pay(SDKUtil.buildSDKPayInfoBean(payInfo));
    }

    public void onStart() {
        SDKLog.d(TAG, "onStart");
    }

    public void onResume() {
    	// Resume and pause pass the stored Activity to Platform, so setActivity or init must have
    	// run first.
    	Platform.getInstance().floatResume(getActivity());
    	
        SDKLog.d(TAG, "onResume");
    }

    public void onRestart() {
        SDKLog.d(TAG, "onRestart");
    }

    public void onAttachedToWindow() {
        SDKLog.d(TAG, "onAttachedToWindow");
    }

    public void onPause() {
        SDKLog.d(TAG, "onPause");
        Platform.getInstance().onPause(getActivity());
    }

    public void onStop() {
        SDKLog.d(TAG, "onStop");
    }

    public void onDestroy() {
    	// Platform.exit is called on every onDestroy, before the log line.
    	Platform.getInstance().exit();
        SDKLog.d(TAG, "onDestroy");
    }

    public void onNewIntent(Intent intent) {
        SDKLog.d(TAG, "onNewIntent");
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        SDKLog.d(TAG, "onActivityResult");
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    	Platform.getInstance().onRequestPermissionsResult(requestCode, permissions, grantResults); 
        SDKLog.d(TAG, "onRequestPermissionsResult");
    }

    public void onBackPressed() {
        SDKLog.d(TAG, "onBackPressed");
        // The back key always opens the quit dialog through quitDialog.
        quitDialog();
    }

    public void getSysSetting() {

    }

    public void quitDialog() {
        // GM.showQuitDialg is posted to the UI thread of the stored Activity, so mActivity must be
        // non-null here.
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                GM.showQuitDialg();
            }
        });
    }

    public void quit() {
        // Reports exit to the game as code 500 with the string "game_exit".
        makeCallBack(500, "game_exit");
    }

    public String getAppId() {
        // App id and channel id are read from SDKConfigManager, using the stored Activity as the
        // Context.
        return SDKConfigManager.getInstance(getActivity()).getAppId();
    }

    public String getChannelId() {
        return SDKConfigManager.getInstance(getActivity()).getChannelId();
    }

    public String getUserId() {
        // Returns an empty string when no login has been verified or no user info is held;
        // otherwise returns the uid copied in at login success.
        if (!SDKUser.getInstance().isLogin()) {
            SDKLog.w(TAG, "user is not on login success status");
            return "";
        }

        SDKUserInfo user = SDKUser.getInstance().getUserInfo();
        if (user == null) {
            SDKLog.w(TAG, "userInfo is null");
            return "";
        }

        return user.getGmUserUid();
    }
    public void submitRoleInfo(Map<String, String> data) {
    	 // Reads the keys dataType, roleLevel, roleName and zoneName; a missing key gives null.
    	 String dataType = data.get("dataType");
         String game_level = data.get("roleLevel");
         String role_name = data.get("roleName");
         SDKLog.d(TAG, "dataType -->" + dataType + "/t  game_level-->" + game_level+ "/t role_name-->" + role_name);
         // An empty or missing roleName falls back to the nickname of the logged-in user, so user
         // info must already be set.
         if (role_name == null || role_name.isEmpty()) {
             role_name = SDKUser.getInstance().getUserInfo().getGmUserName();
         }
         String server_id = data.get("zoneName");
       // dataType "1" or "2" calls creatRole and "5" calls overBeginnerGuide; any other value
       // skips both. For example, dataType "5" with roleLevel "10" calls overBeginnerGuide, then
       // updateRole("10", name, zone).
       switch(dataType){
       case "1":
       case "2":
          //角色创建
    	  Platform.getInstance().creatRole();
    	  break;
      case "5":
            //新手引导完成
    	  	Platform.getInstance().overBeginnerGuide();
    	  	break;
       case "3":
       case "4":
       default:
          break;
     }
       // updateRole runs for every dataType, after any create-role or guide call.
       Platform.getInstance().updateRole(game_level,role_name,server_id);
    }



	public void submitRoleInfo(String data) {
		Map<String, String> map = new HashMap<>();
		try {
			// Flattens only the top-level keys; getString turns numbers into their text, so
			// {"roleLevel":10} becomes "10". Invalid JSON is logged, and nothing is submitted.
			JSONObject json = new JSONObject(data);
			for (Iterator<String> keys = json.keys(); keys.hasNext(); ) {
				String key = keys.next();
				map.put(key, json.getString(key));
			}
		} catch (JSONException e) {
			SDKLog.e(TAG, "role info is not JSON: " + data, e);
			return;
		}
		submitRoleInfo(map);
	}

    /**
     * Without a listener the event is only logged and dropped. Otherwise a new Message carries the
     * code in what and the payload in obj, and onCallBack runs on the calling thread.
     */
    protected static void makeCallBack(int msgCode, Object msgObj) {
        if (getInstance().getListener() == null) {
            SDKLog.w(TAG, "game did not set the listener..");
            return;
        }
        Message msg = new Message();
        msg.what = msgCode;
        msg.obj = msgObj;
        getInstance().getListener().onCallBack(msg);
    }

}
