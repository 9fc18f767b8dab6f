/*
 * Shows a three-column grid of five empty placeholder items, pops a dialog saying the feature is
 * not open, and closes itself two seconds later. A presenter is created, but this screen sends no
 * request and its data callbacks do nothing.
 */
package com.weather.life.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.weather.life.R;
import com.weather.life.adapter.GolferCircleAdapter;
import com.weather.life.model.JsonBean;
import com.weather.life.presenter.home.GolferCirclePresenter;
import com.weather.life.util.DialogUtil;
import com.weather.life.util.WordUtil;
import com.weather.life.view.MvpActivity;
import com.weather.life.view.home.GolferCircleView;

import java.util.Arrays;

public class GolferCircleActivity extends MvpActivity<GolferCirclePresenter> implements GolferCircleView {

    /**
     * Starts this screen from any context with no extras.
     */
    public static void forward(Context context) {
        Intent intent = new Intent(context, GolferCircleActivity.class);
        context.startActivity(intent);
    }

    private RecyclerView recyclerview;
    private GolferCircleAdapter mAdapter;

    @Override
    protected GolferCirclePresenter createPresenter() {
        return new GolferCirclePresenter(this);
    }

    @Override
    protected void initView() {
        setTitleText(WordUtil.getString(this, R.string.personal_info_golfer_circle));
        recyclerview = findViewById(R.id.recyclerview);
    }

    @Override
    protected void initData() {
        // Five empty strings make five grid cells; what each cell shows is up to the adapter and
        // its item layout.
        mAdapter = new GolferCircleAdapter(R.layout.item_golfer_circle, Arrays.asList("", "", "", "", ""));
        // Three columns, so the five items fill one full row and two cells of a second.
        recyclerview.setLayoutManager(new GridLayoutManager(this, 3));
        recyclerview.setAdapter(mAdapter);

        DialogUtil.showNotOpenDialog(mActivity);
        // Closes the screen 2000 ms after initData runs, whatever the user does in the meantime.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                finish();
            }
        }, 2000);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_golfer_circle;
    }

    @Override
    public void getDataSuccess(JsonBean jsonBean) {

    }

    @Override
    public void getDataFail(String msg) {

    }
}
