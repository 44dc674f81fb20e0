// Stand-in for the game's core library, which can't be had here: what the game pays for.
package com.gm88.gmcore;

public class SDKPayInfoBean {
    String productPrice;
    String productName;
    String roleId;
    String zoneId;
    String gameReceipts;

    public String getProductPrice() {
        return productPrice;
    }

    public String getProductName() {
        return productName;
    }

    public String getRoleId() {
        return roleId;
    }

    public String getZoneId() {
        return zoneId;
    }

    public String getGameReceipts() {
        return gameReceipts;
    }
}
