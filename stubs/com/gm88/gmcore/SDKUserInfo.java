// Stand-in for the game's core library, which can't be had here: the logged-in user.
package com.gm88.gmcore;

public class SDKUserInfo {
    private String gmUserUid;
    private String gmUserName;
    private String gmUserToken;

    public String getGmUserUid() {
        return gmUserUid;
    }

    public void setGmUserUid(String gmUserUid) {
        this.gmUserUid = gmUserUid;
    }

    public String getGmUserName() {
        return gmUserName;
    }

    public void setGmUserName(String gmUserName) {
        this.gmUserName = gmUserName;
    }

    public String getGmUserToken() {
        return gmUserToken;
    }

    public void setGmUserToken(String gmUserToken) {
        this.gmUserToken = gmUserToken;
    }
}
