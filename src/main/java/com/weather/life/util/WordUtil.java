/*
 * Looks up a string resource by id through the resources of the given context.
 */
package com.weather.life.util;

import android.content.Context;

/**
 * 取字符串资源
 */
public class WordUtil {

    public static String getString(Context context, int res) {
        return context.getResources().getString(res);
    }
}
