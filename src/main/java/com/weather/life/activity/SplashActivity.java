/*
 * Shows a splash layout for 1.5 seconds, then opens the training-mode screen if a user id is
 * stored or the login screen if not, and closes itself.
 */
package com.weather.life.activity;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.weather.life.CommonAppConfig;
import com.weather.life.R;
import com.weather.life.view.BaseActivity;

public class SplashActivity extends BaseActivity {

    private Handler mHandler;

    @Override
    public int getLayoutId() {
        return R.layout.activity_splash;
    }

    @Override
    protected void initView() {
        mHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                // The user id is checked when the message fires, not when the screen opens. finish
                // keeps the back button from returning here.
                if (!TextUtils.isEmpty(CommonAppConfig.getInstance().getUid())) {
                    TrainingModeActivity.forward(mActivity);
                } else {
                    LoginActivity.forward(mActivity);
                }
                finish();
            }
        };
        // The delay of 1500 ms is the only trigger for routing; initData adds nothing.
        mHandler.sendEmptyMessageDelayed(0, 1500);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onDestroy() {
        // Back during the delay: the queued routing is dropped with the screen.
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
