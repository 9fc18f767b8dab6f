/*
 * Opens the coach information screen with no extras. Every lifecycle hook and presenter callback
 * here has an empty body, so the screen shows only what its layout defines.
 */
package com.weather.life.activity;

import android.content.Context;
import android.content.Intent;

import com.weather.life.R;
import com.weather.life.model.JsonBean;
import com.weather.life.presenter.home.CoachInfoPresenter;
import com.weather.life.view.MvpActivity;
import com.weather.life.view.home.CoachInfoView;

/**
 * 教练信息
 */
public class CoachInfoActivity extends MvpActivity<CoachInfoPresenter> implements CoachInfoView{
    public static void forward(Context context) {
        Intent pageIntent = new Intent(context, CoachInfoActivity.class);
        context.startActivity(pageIntent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_coach_info;
    }

    /**
     * The presenter is given this activity, which implements CoachInfoView.
     */
    @Override
    protected CoachInfoPresenter createPresenter() {
        return new CoachInfoPresenter(this);
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {

    }

    @Override
    public void getDataSuccess(JsonBean data) {

    }

    @Override
    public void getDataFail(String message) {

    }
}
