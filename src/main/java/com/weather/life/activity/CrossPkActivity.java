/*
 * Opens the PK match screen, fills its list with three rows, then shows a not-open dialog and
 * closes itself two seconds later. initView must find the RecyclerView before initData attaches
 * the adapter to it. The presenter callbacks take no action.
 */
package com.weather.life.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.weather.life.R;
import com.weather.life.adapter.CrossPkAdapter;
import com.weather.life.model.JsonBean;
import com.weather.life.presenter.home.CrossPkPresenter;
import com.weather.life.util.DialogUtil;
import com.weather.life.util.WordUtil;
import com.weather.life.view.MvpActivity;
import com.weather.life.view.home.CrossPkView;

import java.util.Arrays;

/**
 * 跨界PK赛
 */

public class CrossPkActivity extends MvpActivity<CrossPkPresenter> implements CrossPkView {

    public static void forward(Context context) {
        Intent intent = new Intent(context, CrossPkActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected CrossPkPresenter createPresenter() {
        return new CrossPkPresenter(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_cross_pk;
    }

    private RecyclerView recyclerview;
    private CrossPkAdapter mAdapter;

    @Override
    protected void initView() {
        setTitleText(WordUtil.getString(this, R.string.main_pk_match));
        recyclerview = findViewById(R.id.recyclerview);
    }

    @Override
    protected void initData() {
        // Three empty strings give the adapter three items, so the list shows three rows built
        // from item_cross_pk.
        mAdapter = new CrossPkAdapter(R.layout.item_cross_pk, Arrays.asList("", "", ""));
        recyclerview.setLayoutManager(new LinearLayoutManager(this));
        recyclerview.setAdapter(mAdapter);

        DialogUtil.showNotOpenDialog(mActivity);
        // A no-argument Handler posts to the Looper of the thread that runs initData. After 2000
        // ms the activity finishes, whether or not the dialog has been closed.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                finish();
            }
        }, 2000);
    }

    @Override
    public void getDataSuccess(JsonBean json) {

    }

    @Override
    public void getDataFail(String msg) {

    }
}
