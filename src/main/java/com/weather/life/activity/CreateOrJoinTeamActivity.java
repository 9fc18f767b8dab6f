/*
 * Offers a team screen whose two buttons open the create-team or join-team screen. initData
 * immediately shows a not-open dialog and closes this screen two seconds later. The presenter
 * callbacks are empty, so no data is loaded.
 */
package com.weather.life.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.view.View;

import com.weather.life.R;
import com.weather.life.model.JsonBean;
import com.weather.life.presenter.home.CreateOrJoinTeamPresenter;
import com.weather.life.util.DialogUtil;
import com.weather.life.util.WordUtil;
import com.weather.life.view.MvpActivity;
import com.weather.life.view.home.CreateOrJoinTeamView;

public class CreateOrJoinTeamActivity extends MvpActivity<CreateOrJoinTeamPresenter> implements CreateOrJoinTeamView {


    public static void forward(Context context) {
        context.startActivity(new Intent(context,CreateOrJoinTeamActivity.class));
    }

    @Override
    protected CreateOrJoinTeamPresenter createPresenter() {
        return new CreateOrJoinTeamPresenter(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_create_or_join_team;
    }

    @Override
    protected void initView() {
        setTitleText(WordUtil.getString(this, R.string.team));
        findViewById(R.id.tv_create).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CreateTeamActivity.forward(mActivity);
            }
        });
        findViewById(R.id.tv_join).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                JoinTeamActivity.forward(mActivity);
            }
        });
    }

    @Override
    protected void initData() {
        // The notice appears as soon as data setup runs, so the two buttons can be reached only
        // during the delay.
        DialogUtil.showNotOpenDialog(mActivity);
        // The Handler is created on the UI thread and uses its looper; 2000 ms later finish()
        // closes the screen.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                finish();
            }
        },2000);
    }

    @Override
    public void getDataSuccess(JsonBean bean) {

    }

    @Override
    public void getDataFail(String msg) {

    }
}
