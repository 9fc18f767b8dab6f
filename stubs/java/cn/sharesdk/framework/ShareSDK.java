// Stand-in for ShareSDK (cn.sharesdk): platforms by name, and the accounts a test gives them.
package cn.sharesdk.framework;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class ShareSDK {
    private static final Map<String, Platform> sPlatforms = new HashMap<>();
    private static final Map<String, String> sAccounts = new HashMap<>();

    /**
     * One Platform per name, kept for the process.
     */
    public static synchronized Platform getPlatform(String name) {
        Platform platform = sPlatforms.get(name);
        if (platform == null) {
            platform = new Platform(name);
            sPlatforms.put(name, platform);
        }
        return platform;
    }

    // 没有授权界面，不需要 Activity
    public static void setActivity(Activity activity) {
    }

    /**
     * Test side: the account that signing in to platformName gives, as the JSON object text that
     * PlatformDb.exportData() then returns. null takes it away and signs the platform out.
     */
    public static synchronized void setTestAccount(String platformName, String exportDataJson) {
        if (exportDataJson == null) {
            sAccounts.remove(platformName);
            Platform platform = sPlatforms.get(platformName);
            if (platform != null) {
                platform.removeAccount(true);
            }
        } else {
            sAccounts.put(platformName, exportDataJson);
        }
    }

    static synchronized String getTestAccount(String platformName) {
        return sAccounts.get(platformName);
    }
}
