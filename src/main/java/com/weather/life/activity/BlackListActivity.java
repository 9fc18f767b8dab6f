/*
 * Shows a list with three placeholder rows, then at once shows a not-open dialog and closes the
 * screen two seconds later. Nothing here requests data from the presenter.
 */
package com.weather.life.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.weather.life.R;
import com.weather.life.adapter.BlackListAdapter;
import com.weather.life.model.JsonBean;
import com.weather.life.presenter.home.BlackListPresenter;
import com.weather.life.util.DialogUtil;
import com.weather.life.util.WordUtil;
import com.weather.life.view.MvpActivity;
import com.weather.life.view.home.BlackListView;

import java.util.Arrays;

/**
 * 黑名单
 */
public class BlackListActivity extends MvpActivity<BlackListPresenter> implements BlackListView {

    public static void forward(Context context) {
        Intent intent = new Intent(context, BlackListActivity.class);
        context.startActivity(intent);
    }

    private RecyclerView recyclerview;
    private BlackListAdapter mAdapter;

    @Override
    protected BlackListPresenter createPresenter() {
        return new BlackListPresenter(this);
    }

    @Override
    protected void initView() {
        setTitleText(WordUtil.getString(this, R.string.black_list_title));
        recyclerview = findViewById(R.id.recyclerview);
    }

    @Override
    protected void initData() {
        // Arrays.asList returns a fixed-size list of three empty strings, which serve only as the
        // row count.
        mAdapter = new BlackListAdapter(R.layout.item_black_list, Arrays.asList("", "", ""));
        recyclerview.setLayoutManager(new LinearLayoutManager(this));
        recyclerview.setAdapter(mAdapter);

        // The no-argument Handler posts to the looper of the thread running initData, with a delay
        // of 2000 milliseconds.
        DialogUtil.showNotOpenDialog(mActivity);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Finishes the screen whether or not the dialog was dismissed first.
                BlackListActivity.this.finish();
            }
        },2000);
    }

    @Override
    public void getDataSuccess(JsonBean data) {

    }

    @Override
    public void getDataFail(String errer) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_black_list;
    }
}
