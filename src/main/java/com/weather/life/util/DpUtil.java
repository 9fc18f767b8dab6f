/*
 * Converts dp to pixels using the display density of the app context.
 */
package com.weather.life.util;

import com.weather.life.AppManager;

/**
 * dp转px
 */
public class DpUtil {

    public static int dp2px(int dpVal) {
        float scale = AppManager.mContext.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds to the nearest pixel: 10 dp at density 2.75 is
        // 27.5, which becomes 28.
        return (int) (dpVal * scale + 0.5f);
    }
}
