/*
 * A privacy settings screen that currently sets its title, shows the not-open dialog, and then
 * closes itself two seconds later. The presenter callbacks are empty, so nothing is loaded for
 * this page.
 */
package com.weather.life.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;

import com.weather.life.R;
import com.weather.life.model.JsonBean;
import com.weather.life.presenter.home.PersonalPrivacyPresenter;
import com.weather.life.util.DialogUtil;
import com.weather.life.util.WordUtil;
import com.weather.life.view.MvpActivity;
import com.weather.life.view.home.PersonalPrivacyView;

/**
 * 隐私设置页面
 */
public class PersonalPrivacyActivity extends MvpActivity<PersonalPrivacyPresenter> implements PersonalPrivacyView {

    public static void forward(Context context) {
        Intent intent = new Intent(context, PersonalPrivacyActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected PersonalPrivacyPresenter createPresenter() {
        return new PersonalPrivacyPresenter(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_personal_privacy;
    }

    @Override
    protected void initView() {
        setTitleText(WordUtil.getString(this, R.string.personal_privacy_title));

    }

    @Override
    protected void initData() {
        // mActivity comes from MvpActivity and is passed so the dialog is attached to this screen.
        DialogUtil.showNotOpenDialog(mActivity);

        // The Handler is created on the main thread inside initData, so the Runnable runs on the
        // main looper after 2000 ms. It closes the page whether or not the user has dismissed the
        // dialog.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                finish();
            }
        },2000);
    }

    @Override
    public void getDataSuccess(JsonBean jsonBean) {

    }

    @Override
    public void getDataFail(String msg) {

    }
}
