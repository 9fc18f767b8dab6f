/*
 * Shows short toasts from any thread, using the application context so no activity is needed.
 */
package com.weather.life.util;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import com.weather.life.AppManager;

/**
 * Toast提示。空文字不提示；不在主线程时转到主线程再显示。
 */
public class ToastUtil {

    public static void show(final String s) {
        if (TextUtils.isEmpty(s)) {
            return;
        }
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(AppManager.mContext, s, Toast.LENGTH_SHORT).show();
        } else {
            // Toasts must be created on the main looper, so calls from other threads post the work
            // there. s is final so the Runnable can capture it.
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(AppManager.mContext, s, Toast.LENGTH_SHORT).show();
                }
            });
        }
    }
}
