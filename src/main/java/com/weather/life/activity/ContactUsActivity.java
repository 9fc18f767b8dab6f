/*
 * Shows the contact-us layout under the personal_contact_us title string; forward starts it with
 * no extras, and initData adds nothing further.
 */
package com.weather.life.activity;

import android.content.Context;
import android.content.Intent;

import com.weather.life.R;
import com.weather.life.view.BaseActivity;

/**
 * 联系我们
 */
public class ContactUsActivity extends BaseActivity {

    public static void forward(Context context) {
        Intent pageIntent = new Intent(context, ContactUsActivity.class);
        context.startActivity(pageIntent);
    }

    @Override
    protected void initView() {
        setTitleText(getString(R.string.personal_contact_us));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_contact_us;
    }

    @Override
    protected void initData() {

    }
}
