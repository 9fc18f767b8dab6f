/*
 * Resolves a directory path for app cache files, preferring the app's canonical external cache
 * directory and otherwise building a path under external storage named after the package.
 */
package com.weather.life.util;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;

import java.io.IOException;

public class StorageUtil {

    /**
     * 获取App缓存目录
     */
    public static String getAppCacheDir(Context context) {
        String path = null;
        try {
            if (context.getExternalCacheDir() != null) {
                path = context.getExternalCacheDir().getCanonicalPath();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        // This branch runs when the external cache directory is unavailable or canonicalization
        // threw, which leaves path null.
        if (TextUtils.isEmpty(path)) {
            path = Environment.getExternalStorageDirectory()
                    + "/" + context.getPackageName();
        }

        return path;
    }
}
