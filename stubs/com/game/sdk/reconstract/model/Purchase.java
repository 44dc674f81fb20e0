// Stand-in for the channel platform's service library, which can't be had here: what is bought.
package com.game.sdk.reconstract.model;

public class Purchase {
    private double coins;
    private String roleid;
    private String serverid;
    private String developerInfo;
    private String productName;

    public void setCoins(double coins) {
        this.coins = coins;
    }

    public void setRoleid(String roleid) {
        this.roleid = roleid;
    }

    public void setServerid(String serverid) {
        this.serverid = serverid;
    }

    public void setDeveloperInfo(String developerInfo) {
        this.developerInfo = developerInfo;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    @Override
    public String toString() {
        return "coins=" + coins + " roleid=" + roleid + " serverid=" + serverid
                + " developerInfo=" + developerInfo + " productName=" + productName;
    }
}
