/*
 * Shows a titled screen with its layout and nothing more. initData is empty and the data callbacks
 * ignore their results, so all content comes from the layout.
 */
package com.weather.life.activity;

import android.content.Context;
import android.content.Intent;

import com.weather.life.R;
import com.weather.life.model.JsonBean;
import com.weather.life.presenter.home.GolferStatisticPresenter;
import com.weather.life.util.WordUtil;
import com.weather.life.view.MvpActivity;
import com.weather.life.view.home.GolferStatisticView;

public class GolferStatisticActivity extends MvpActivity<GolferStatisticPresenter> implements GolferStatisticView {

    /**
     * Starts this screen from any context with no extras.
     */
    public static void forward(Context context) {
        Intent intent = new Intent(context, GolferStatisticActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected GolferStatisticPresenter createPresenter() {
        return new GolferStatisticPresenter(this);
    }

    @Override
    protected void initView() {
        // Only the title is set; the rest of the view comes from the layout alone.
        setTitleText(WordUtil.getString(this, R.string.golfer_statistic_title));
    }

    @Override
    protected void initData() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_golfer_statistic;
    }

    @Override
    public void getDataSuccess(JsonBean jsonBean) {

    }

    @Override
    public void getDataFail(String msg) {

    }
}
