/*
 * Reads and writes string and boolean values in one private preferences file, through a singleton
 * created on first use. Each call fetches the preferences from the application context again.
 * Writes use apply, so memory is updated at once and the file is written in the background.
 */
package com.weather.life.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.weather.life.AppManager;

import java.util.Map;

/**
 * SharedPreferences存取。每次都从AppManager.mContext取，不缓存旧的Context。
 */
public class SpUtil {

    private static final String SP_NAME = "SharedPreferences";
    private static SpUtil sInstance;

    private SpUtil() {
    }

    public static SpUtil getInstance() {
        if (sInstance == null) {
            synchronized (SpUtil.class) {
                // The second check inside the lock means two threads that race past the first
                // check still create only one instance.
                if (sInstance == null) {
                    sInstance = new SpUtil();
                }
            }
        }
        return sInstance;
    }

    private SharedPreferences getSp() {
        return AppManager.mContext.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }

    /**
     * 没有时返回""
     */
    public String getStringValue(String key) {
        return getSp().getString(key, "");
    }

    public void setStringValue(String key, String value) {
        getSp().edit().putString(key, value).apply();
    }

    /**
     * 一次保存多个值
     */
    public void setMultiStringValue(Map<String, String> map) {
        // All entries go into one editor and are applied together, so readers never see only part
        // of the map.
        SharedPreferences.Editor editor = getSp().edit();
        for (Map.Entry<String, String> entry : map.entrySet()) {
            editor.putString(entry.getKey(), entry.getValue());
        }
        editor.apply();
    }

    public boolean getBooleanValue(String key) {
        // A missing key reads as false.
        return getSp().getBoolean(key, false);
    }

    public void setBooleanValue(String key, boolean value) {
        getSp().edit().putBoolean(key, value).apply();
    }

    public void removeValue(String... keys) {
        // Passing zero keys still applies an empty edit, which changes nothing.
        SharedPreferences.Editor editor = getSp().edit();
        for (String key : keys) {
            editor.remove(key);
        }
        editor.apply();
    }
}
