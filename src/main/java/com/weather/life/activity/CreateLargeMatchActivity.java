/*
 * Shows a titled create-large-match screen whose confirm button has an empty click handler.
 * initData and both presenter callbacks do nothing, so the screen only displays its layout.
 */
package com.weather.life.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.weather.life.R;
import com.weather.life.model.JsonBean;
import com.weather.life.presenter.home.CreateLargeMatchPresenter;
import com.weather.life.util.WordUtil;
import com.weather.life.view.MvpActivity;
import com.weather.life.view.home.CreateLargeMatchView;

public class CreateLargeMatchActivity extends MvpActivity<CreateLargeMatchPresenter> implements CreateLargeMatchView {


    /**
     * Plain start, with no extras and no result expected.
     */
    public static void forward(Context context) {
        context.startActivity(new Intent(context,CreateLargeMatchActivity.class));
    }

    @Override
    protected CreateLargeMatchPresenter createPresenter() {
        return new CreateLargeMatchPresenter(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_create_large_match;
    }

    @Override
    protected void initView() {
        setTitleText(WordUtil.getString(this, R.string.create_large_match_title));
        // The button gets a listener, so it accepts taps, but a tap has no effect.
        findViewById(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
    }

    @Override
    protected void initData() {

    }

    @Override
    public void getDataSuccess(JsonBean bean) {

    }

    @Override
    public void getDataFail(String msg) {

    }
}
