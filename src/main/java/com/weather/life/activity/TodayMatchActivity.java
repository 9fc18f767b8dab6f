/*
 * Shows a two-column grid of six empty entries, opens the not-open dialog, and closes itself two
 * seconds later. It is started through forward with REQUEST_CODE, and tapping any cell before the
 * timer fires returns RESULT_CODE to the caller. The presenter is created but its success and
 * failure callbacks do nothing here. initData relies on initView having already looked up the
 * RecyclerView.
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
import com.weather.life.adapter.TodayMatchAdapter;
import com.weather.life.model.JsonBean;
import com.weather.life.presenter.home.TodayMatchPresenter;
import com.weather.life.util.DialogUtil;
import com.weather.life.util.WordUtil;
import com.weather.life.view.BaseActivity;
import com.weather.life.view.MvpActivity;
import com.weather.life.view.home.TodayMatchView;

import java.util.Arrays;

public class TodayMatchActivity extends MvpActivity<TodayMatchPresenter> implements TodayMatchView {

    public static final int REQUEST_CODE = 204; // 启动请求码
    public static final int RESULT_CODE  = 205; // 返回请求码

    private RecyclerView      recyclerview;
    private TodayMatchAdapter mAdapter;

    /**
     * 前往
     */
    public static void forward(Context context) {
        Intent intent = new Intent(context, TodayMatchActivity.class);
        ((BaseActivity) context).startActivityForResult(intent, REQUEST_CODE);
    }

    @Override
    protected TodayMatchPresenter createPresenter() {
        return new TodayMatchPresenter(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_today_match;
    }

    @Override
    protected void initView() {
        setTitleText(WordUtil.getString(this, R.string.today_match_title));
        recyclerview = findViewById(R.id.recyclerview);
    }

    @Override
    protected void initData() {
        // Six empty strings give the two-column grid three rows of cells with no content.
        mAdapter = new TodayMatchAdapter(R.layout.item_today_match, Arrays.asList("", "", "", "", "", ""));
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The result carries an empty Intent, so the caller can only tell from RESULT_CODE
                // that a cell was chosen.
                Intent intent = new Intent();
                setResult(RESULT_CODE, intent);
                finish();
            }
        });
        recyclerview.setLayoutManager(new GridLayoutManager(this, 2));
        recyclerview.setAdapter(mAdapter);
        DialogUtil.showNotOpenDialog(mActivity);
        // The Handler is built on the thread running initData, and it closes the screen after 2000
        // ms whether or not a cell was tapped.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                finish();
            }
        }, 2000);
    }

    @Override
    public void getDataSuccess(JsonBean jsonBean) {

    }

    @Override
    public void getDataFail(String msg) {

    }
}
