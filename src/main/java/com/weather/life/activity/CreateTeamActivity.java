/*
 * Shows the team-creation screen: forward starts it, the base MvpActivity gets its presenter and
 * layout from the overrides below, and initView sets only the title. initData and both presenter
 * callbacks take no action, so nothing is loaded or shown from the presenter.
 */
package com.weather.life.activity;

import android.content.Context;
import android.content.Intent;

import com.weather.life.R;
import com.weather.life.model.JsonBean;
import com.weather.life.presenter.home.CreateTeamPresenter;
import com.weather.life.util.WordUtil;
import com.weather.life.view.MvpActivity;
import com.weather.life.view.home.CreateTeamView;

/**
 * 创建群组
 */

public class CreateTeamActivity extends MvpActivity<CreateTeamPresenter> implements CreateTeamView {

    /**
     * Starts the screen from any Context with an explicit Intent that carries no extras.
     */
    public static void forward(Context context) {
        Intent intent = new Intent(context, CreateTeamActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected CreateTeamPresenter createPresenter() {
        return new CreateTeamPresenter(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_create_team;
    }

    @Override
    protected void initView() {
        setTitleText(WordUtil.getString(this, R.string.create_team_title));
    }

    @Override
    protected void initData() {

    }

    @Override
    public void getDataSuccess(JsonBean json) {

    }

    @Override
    public void getDataFail(String msg) {

    }
}
