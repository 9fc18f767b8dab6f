/*
 * Shows a team menu in which each row opens another screen through that screen's static forward
 * method. The presenter and the view callbacks carry no logic here, so all of the behaviour is in
 * the click routing.
 */
package com.weather.life.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.weather.life.R;
import com.weather.life.model.JsonBean;
import com.weather.life.presenter.home.MyTeamPresenter;
import com.weather.life.util.WordUtil;
import com.weather.life.view.MvpActivity;
import com.weather.life.view.home.MyTeamView;

public class MyTeamActivity extends MvpActivity<MyTeamPresenter> implements MyTeamView, View.OnClickListener {

    public static void forward(Context context) {
        Intent intent = new Intent(context, MyTeamActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected MyTeamPresenter createPresenter() {
        return new MyTeamPresenter(this);
    }

    @Override
    protected void initView() {
        setTitleText(WordUtil.getString(this, R.string.my_team_title));
        // All four rows share this activity as their click listener, and onClick tells them apart
        // by view id.
        findViewById(R.id.ll_create_match).setOnClickListener(this);
        findViewById(R.id.ll_team_member).setOnClickListener(this);
        findViewById(R.id.ll_score_export).setOnClickListener(this);
        findViewById(R.id.ll_moving_and_album).setOnClickListener(this);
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

    @Override
    public void onClick(View v) {
        // Each handled row starts its screen with this activity as the Context, so it opens on top
        // of the team menu.
        switch (v.getId()) {
            case R.id.ll_create_match:
                CreateLargeMatchActivity.forward(this);
                break;
            case R.id.ll_team_member:
                TeamMemberActivity.forward(this);
                break;
            case R.id.ll_score_export:
                ScoreExportActivity.forward(this);
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_team;
    }
}
