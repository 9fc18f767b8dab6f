/*
 * Shows the join-team screen: a titled page with a vertical list filled by JoinTeamAdapter. The
 * list gets its rows from a fixed local array, not from the presenter, whose callbacks are empty.
 */
package com.weather.life.activity;

import android.content.Context;
import android.content.Intent;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.weather.life.R;
import com.weather.life.adapter.JoinTeamAdapter;
import com.weather.life.model.JsonBean;
import com.weather.life.presenter.home.JoinTeamPresenter;
import com.weather.life.util.WordUtil;
import com.weather.life.view.MvpActivity;
import com.weather.life.view.home.JoinTeamView;

import java.util.Arrays;

/**
 * 加入球队
 */
public class JoinTeamActivity extends MvpActivity<JoinTeamPresenter> implements JoinTeamView {

    private JoinTeamAdapter mAdapter;
    private RecyclerView recyclerview;

    public static void forward(Context context) {
        context.startActivity(new Intent(context, JoinTeamActivity.class));
    }

    @Override
    protected JoinTeamPresenter createPresenter() {
        return new JoinTeamPresenter(this);
    }

    @Override
    public void getDataSuccess(JsonBean data) {

    }

    @Override
    public void getDataFail(String message) {

    }

    @Override
    protected void initView() {
        setTitleText(WordUtil.getString(this,R.string.join_team_title));
        recyclerview = findViewById(R.id.recyclerview);
    }

    /**
     * Uses the recyclerview field, so initView must already have assigned it, or setLayoutManager
     * fails on null.
     */
    @Override
    protected void initData() {
        // Three empty-string entries give three rows, each inflated from item_join_team.
        mAdapter=new JoinTeamAdapter(R.layout.item_join_team,Arrays.asList("","",""));
        recyclerview.setLayoutManager(new LinearLayoutManager(this));
        recyclerview.setAdapter(mAdapter);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_join_team;
    }
}
