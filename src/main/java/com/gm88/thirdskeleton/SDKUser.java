/*
 * Holds the login flag and SDKUserInfo for the current account and sends user actions to Platform
 * on the UI thread of SDKCentral's Activity. The flag becomes true only in loginVerify, which
 * SDKInit's login-success callback calls after filling in the user info. It goes false again
 * through logout, or through the Platform logout callback via setmIsLogin. SDKCentral and SDKPay
 * read this state for getUserId, role submission and the pay guard.
 */
package com.gm88.thirdskeleton;

import com.game.sdk.Platform;
import com.gm88.gmcore.SDKUserInfo;
import com.gm88.gmcore.core.ISDKUser;
import com.gm88.gmutils.SDKLog;

import org.json.JSONObject;

public class SDKUser implements ISDKUser {
    private static final String TAG = SDKUser.class.toString();

    private static SDKUser mInstance;
    private SDKUserInfo mUserInfo = null;
    /**
     * False after construction, logout or a Platform logout callback; true after loginVerify.
     */
    private boolean mIsLogin;

    private SDKUser() {
        mIsLogin = false;
    }

    public static SDKUser getInstance() {
        if (mInstance == null)
            mInstance = new SDKUser();
        return mInstance;
    }

    public void showAd(String adInfo, String extra) {
    }

    public void showShare(String title, String content) {
    }

    public void bindVisitor() {

    }

    public void login() {
        SDKLog.d(TAG, "start login...");
        SDKCentral.getActivity().runOnUiThread(new Runnable() {
            public void run() {
        		// Checked when the UI task runs. If already logged in, or if init has not
        		// succeeded, only a log line is written; otherwise Platform.login is called.
        		if(isLogin()) {
        			SDKLog.d(TAG, "islogin...");
        		}else if( SDKCentral.getInstance().isInitSucc() ) {
					Platform.getInstance().login();
        		} else {
        			SDKLog.d(TAG, "请初始化成功后再调用登录...");
        		}
            }
        });
    }

    //注销(清除token)
    public void logout() {
        SDKLog.d(TAG, "logout...");
        SDKCentral.getActivity().runOnUiThread(new Runnable() {
			public void run() {
        		// Logout and account switch check Platform's own login state, not mIsLogin.
        		if(Platform.getInstance().isLogin()) {
					Platform.getInstance().logout();
        		} 
            }
        });
        // Runs on the calling thread, either right after the UI task is posted or, if called on
        // the UI thread, after that task has run; it clears both the user info and the flag.
        clearUserInfo();
    }

    //切换账号
    public void loginSwitch() {
        SDKLog.d(TAG, "loginSwitch...");
        SDKCentral.getActivity().runOnUiThread(new Runnable() {
			public void run() {
        		if(Platform.getInstance().isLogin()) {
					Platform.getInstance().loginSwitch();
        		} 
            }
        });
    }

    public boolean isLogin() {
        return mIsLogin;
    }

    /**
     * Called by SDKInit's logout-success callback, which clears the flag but keeps mUserInfo.
     */
    public void setmIsLogin(boolean mIsLogin) {
        this.mIsLogin = mIsLogin;
    }

    public void showUserCenter() {
        SDKLog.d(TAG, "showUserCenter... ");
        SDKCentral.getActivity().runOnUiThread(new Runnable() {
            public void run() {
                
            }
        });
    }

    /**
     * 获取用户信息
     */
    public SDKUserInfo getUserInfo() {
        return mUserInfo;
    }
    /**
     * 实名认证检查
     */
    public void realNameCheck() {
    	// realNameCheck and antiAddiction both end in Platform.realNameCheck on the UI thread.
    	SDKCentral.getActivity().runOnUiThread(new Runnable() {
            public void run() {
            	Platform.getInstance().realNameCheck();
            }
        });
    }

    public void setUserInfo(SDKUserInfo user) {
        mUserInfo = user;
    }

    private void clearUserInfo() {
        mUserInfo = null;
        mIsLogin = false;
    }
  
	@Override
	public void registRealName() {
		SDKLog.d(TAG, "registRealName...");
	}
	@Override
	public void antiAddiction() {
		SDKCentral.getActivity().runOnUiThread(new Runnable() {
            public void run() {
            	Platform.getInstance().realNameCheck();
            }
        });
	}
	@Override
	public void showToolBar() {
		SDKLog.d(TAG, "showToolBar...");
		SDKCentral.getActivity().runOnUiThread(new Runnable() {
            public void run() {
            	// Starts the float view with SDKCentral's stored Activity.
            	Platform.getInstance().startFloatView(SDKCentral.getActivity());
            }
        });
	}
	@Override
	public void hideToolBar() {
		SDKLog.d(TAG, "hideToolBar...");
		SDKCentral.getActivity().runOnUiThread(new Runnable() {
            public void run() {
            }
        });
	}
    public void loginVerify() {// 标记为已登录并把用户信息回调给游戏
        SDKLog.d(TAG, "start to loginVerify...");
        // mUserInfo must already be set; SDKInit fills it in before calling here. The flag is set
        // before the payload is built.
        mIsLogin = true;
        JSONObject userData = new JSONObject();
        try {
            // The payload looks like {"status":true,"uid":...,"nickname":...,"token":...}. If a
            // put fails, the error is logged, and the partial object is still sent.
            userData.put("status", true);
            userData.put("uid", mUserInfo.getGmUserUid());
            userData.put("nickname", mUserInfo.getGmUserName());
            userData.put("token", mUserInfo.getGmUserToken());
        } catch (Exception e) {
            SDKLog.w(TAG, "build login callback result error, ", e);
        }
        SDKLog.w(TAG, "login callback result built");

        // Reports login to the game as code 200, with the JSON text as obj.
        SDKCentral.makeCallBack(200, userData.toString());
    }
}
