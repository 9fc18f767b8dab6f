/*
 * Shows team members in a three-column grid, with an add label in the title bar. initView finds
 * the list and initData gives it an adapter built from a fixed list, so initView must run first.
 * No data comes from the presenter, because both callbacks are empty.
 */
package com.weather.life.activity;

import android.content.Context;
import android.content.Intent;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.weather.life.R;
import com.weather.life.adapter.TeamMemberAdapter;
import com.weather.life.model.JsonBean;
import com.weather.life.presenter.home.TeamMemberPresenter;
import com.weather.life.util.WordUtil;
import com.weather.life.view.MvpActivity;
import com.weather.life.view.home.TeamMemberView;

import java.util.Arrays;

public class TeamMemberActivity extends MvpActivity<TeamMemberPresenter> implements TeamMemberView {
    private RecyclerView recyclerView;
    private TeamMemberAdapter mAdapter;

    public static void forward(Context context) {
        context.startActivity(new Intent(context, TeamMemberActivity.class));
    }

    @Override
    protected TeamMemberPresenter createPresenter() {
        return new TeamMemberPresenter(this);
    }

    @Override
    protected void initView() {
        setTitleText(WordUtil.getString(this, R.string.team_member_title));
        // Only the label is set here; this class attaches no click handling to it.
        setRightTitleText(WordUtil.getString(this, R.string.team_member_add));
        recyclerView = findViewById(R.id.recyclerview);
    }

    @Override
    protected void initData() {
        // Four empty strings give the adapter four items to draw. Arrays.asList returns a
        // fixed-size list, so adding or removing items through the adapter's data would throw
        // UnsupportedOperationException.
        mAdapter = new TeamMemberAdapter(R.layout.item_team_member, Arrays.asList("", "", "", ""));
        // Four items in three columns make one full row plus one item alone on a second row.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        recyclerView.setAdapter(mAdapter);
    }

    @Override
    public void getDataSuccess(JsonBean data) {

    }

    @Override
    public void getDataFail(String msg) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_team_member;
    }
}
