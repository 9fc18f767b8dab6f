/*
 * Shows a match-sharing screen that sets its layout and takes its title from a string resource; no
 * data is requested in initData.
 */
package com.weather.life.activity;

import android.content.Context;
import android.content.Intent;

import com.weather.life.R;
import com.weather.life.model.JsonBean;
import com.weather.life.presenter.home.ShareMatchPresenter;
import com.weather.life.util.WordUtil;
import com.weather.life.view.MvpActivity;
import com.weather.life.view.home.ShareMatchView;

public class ShareMatchActivity extends MvpActivity<ShareMatchPresenter> implements ShareMatchView{

    /**
     * Opens the screen with a plain Intent and no extras.
     */
    public static void forward(Context context){
        context.startActivity(new Intent(context, ShareMatchActivity.class));
    }

    @Override
    protected ShareMatchPresenter createPresenter() {
        // The presenter gets this activity, which implements ShareMatchView.
        return new ShareMatchPresenter(this);
    }

    @Override
    protected void initView() {
        setTitleText(WordUtil.getString(this, R.string.share_match_title));
    }

    @Override
    protected void initData() {

    }

    @Override
    public void getDataSuccess(JsonBean data) {

    }

    @Override
    public void getDataFail(String msg) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_share_match;
    }
}
