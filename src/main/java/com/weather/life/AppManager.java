/*
 * Application subclass that runs once per process before any activity. It publishes itself through
 * the static mContext, then starts Bugly crash reporting and MobSDK, and reports privacy-policy
 * consent to MobSDK asynchronously.
 */
package com.weather.life;

import android.util.Log;

import androidx.multidex.MultiDexApplication;

import com.mob.MobSDK;
import com.mob.OperationCallback;
import com.tencent.bugly.crashreport.CrashReport;

public class AppManager extends MultiDexApplication {

    public static AppManager mContext;

    @Override
    public void onCreate() {
        super.onCreate();
        // This is set before anything else so that classes reading AppManager.mContext, such as
        // the path constants in CommonAppConfig, get a non-null context.
        mContext = this;

        CrashReport.initCrashReport(getApplicationContext(), "YOUR_BUGLY_APP_ID", false);
        MobSDK.init(this);
        //隐私协议授权上报
        MobSDK.submitPolicyGrantResult(true, new OperationCallback<Void>() {
            @Override
            public void onComplete(Void data) {
                //上报隐私结果成功
                Log.d("ShareSDK", "隐私协议授权结果提交：成功");
            }

            @Override
            public void onFailure(Throwable t) {
                //上报隐私结果失败
                Log.d("ShareSDK", "隐私协议授权结果提交：失败");
            }
        });
    }
}
