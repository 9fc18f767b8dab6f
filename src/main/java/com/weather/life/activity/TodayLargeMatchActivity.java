/*
 * Shows a two-column grid of six items and is started for a result through forward. Tapping an
 * item returns RESULT_CODE and closes the screen. A "not open" dialog appears as soon as initData
 * runs, and a delayed task closes the screen after two seconds. The presenter is created, but no
 * data is requested here, so its callbacks are empty.
 */
package com.weather.life.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.weather.life.R;
import com.weather.life.adapter.TodayLargeMatchAdapter;
import com.weather.life.model.JsonBean;
import com.weather.life.presenter.home.TodayLargeMatchPresenter;
import com.weather.life.util.DialogUtil;
import com.weather.life.util.WordUtil;
import com.weather.life.view.BaseActivity;
import com.weather.life.view.MvpActivity;
import com.weather.life.view.home.TodayLargeMatchView;

import java.util.Arrays;

/**
 * 今日大赛
 */
public class TodayLargeMatchActivity extends MvpActivity<TodayLargeMatchPresenter> implements TodayLargeMatchView {

    private TodayLargeMatchAdapter mAdapter;
    private RecyclerView recyclerview;

    /**
     * Callers compare these codes in onActivityResult to know that an item was picked.
     */
    public static final int REQUEST_CODE = 202;
    public static final int RESULT_CODE = 203;

    /**
     * The context is cast to BaseActivity so the result returns to that activity. Any other kind
     * of context would throw ClassCastException.
     */
    public static void forward(Context context) {
        Intent intent = new Intent(context, TodayLargeMatchActivity.class);
        ((BaseActivity) context).startActivityForResult(intent, REQUEST_CODE);
    }

    @Override
    protected TodayLargeMatchPresenter createPresenter() {
        return new TodayLargeMatchPresenter(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_today_large_match;
    }

    @Override
    protected void initView() {
        setTitleText(WordUtil.getString(this, R.string.today_large_match_title));
        recyclerview = findViewById(R.id.recyclerview);
    }

    @Override
    protected void initData() {
        // The list holds six empty strings, which gives the grid six cells.
        mAdapter = new TodayLargeMatchAdapter(R.layout.item_today_large_match, Arrays.asList("", "", "", "", "", ""));
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent();
                // The returned intent carries no extras, so only the result code tells the caller
                // that an item was picked.
                setResult(RESULT_CODE, intent);
                finish();
            }
        });
        recyclerview.setLayoutManager(new GridLayoutManager(this, 2));
        recyclerview.setAdapter(mAdapter);

        DialogUtil.showNotOpenDialog(mActivity);

        // This closes the screen after 2000 ms whether or not anything was tapped. That path sets
        // no result, so the caller gets the default RESULT_CANCELED.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                finish();
            }
        }, 2000);

    }

    @Override
    public void getDataSuccess(JsonBean bean) {

    }

    @Override
    public void getDataFail(String msg) {

    }
}
