// Stand-in for the game's core library, which can't be had here: builds the pay info from the game's values.
package com.gm88.gmcore;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class SDKUtil {
    public static SDKPayInfoBean buildSDKPayInfoBean(Map<String, String> payInfo) {
        SDKPayInfoBean bean = new SDKPayInfoBean();
        bean.productPrice = payInfo.get("productPrice");
        bean.productName = payInfo.get("productName");
        bean.roleId = payInfo.get("roleId");
        bean.zoneId = payInfo.get("zoneId");
        bean.gameReceipts = payInfo.get("gameReceipts");
        return bean;
    }

    public static SDKPayInfoBean buildSDKPayInfoBean(String payInfo) {
        Map<String, String> map = new HashMap<>();
        try {
            JSONObject json = new JSONObject(payInfo);
            for (Iterator<String> keys = json.keys(); keys.hasNext(); ) {
                String key = keys.next();
                map.put(key, json.getString(key));
            }
        } catch (JSONException e) {
            throw new IllegalArgumentException("pay info is not JSON: " + payInfo, e);
        }
        return buildSDKPayInfoBean(map);
    }
}
