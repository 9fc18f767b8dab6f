/*
 * Static about screen: it only sets its title and layout and loads no data.
 */
package com.weather.life.activity;

import android.content.Context;
import android.content.Intent;

import com.weather.life.R;
import com.weather.life.view.BaseActivity;

public class AboutUsActivity extends BaseActivity {

    /**
     * Starts the screen with a plain intent and expects no result back.
     */
    public static void forward(Context context) {
        Intent intent = new Intent(context, AboutUsActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void initView() {
        setTitleText(getString(R.string.personal_about_us));
    }

    @Override
    protected void initData() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_about_us;
    }
}
