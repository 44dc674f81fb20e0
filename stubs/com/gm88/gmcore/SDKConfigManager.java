// Stand-in for the game's core library, which can't be had here: reads the settings asset gmconfig.json.
package com.gm88.gmcore;

import android.content.Context;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

public class SDKConfigManager {
    private static SDKConfigManager mInstance;
    private final JSONObject mConfig;

    private SDKConfigManager(Context context) {
        try (InputStream in = context.getAssets().open("gmconfig.json")) {
            mConfig = new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        } catch (Exception e) {
            throw new IllegalStateException("cannot read gmconfig.json", e);
        }
    }

    public static SDKConfigManager getInstance(Context context) {
        if (mInstance == null)
            mInstance = new SDKConfigManager(context);
        return mInstance;
    }

    public String getValue(String section, String key) {
        JSONObject values = mConfig.optJSONObject(section);
        return values == null ? null : values.optString(key, null);
    }

    public String getAppId() {
        return getValue("gameinfo", "appId");
    }

    public String getChannelId() {
        return getValue("gameinfo", "channelId");
    }

    public List<String> readMiliModels() {
        JSONArray models = mConfig.optJSONArray("models");
        List<String> list = new ArrayList<>();
        for (int i = 0; models != null && i < models.length(); i++)
            list.add(models.optString(i));
        return list;
    }
}
