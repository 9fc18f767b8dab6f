/*
 * Shows court records in a two-column grid. forward starts it with no extras, initView sets the
 * title and finds the RecyclerView, and initData attaches the adapter. The presenter callbacks
 * have empty bodies, so the grid's content comes only from initData.
 */
package com.weather.life.activity;

import android.content.Context;
import android.content.Intent;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.weather.life.R;
import com.weather.life.adapter.CourtRecordAdapter;
import com.weather.life.model.JsonBean;
import com.weather.life.presenter.home.CourtRecordPresenter;
import com.weather.life.util.WordUtil;
import com.weather.life.view.MvpActivity;
import com.weather.life.view.home.CourtRecordView;

import java.util.Arrays;

public class CourtRecordActivity extends MvpActivity<CourtRecordPresenter> implements CourtRecordView{


    private RecyclerView recyclerview;
    private CourtRecordAdapter mAdapter;

    public static void forward( Context context) {
        Intent pageIntent = new Intent(context, CourtRecordActivity.class);
        context.startActivity(pageIntent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_court_record;
    }

    @Override
    protected CourtRecordPresenter createPresenter() {
        return new CourtRecordPresenter(this);
    }

    @Override
    protected void initView() {
        setTitleText(WordUtil.getString(mActivity,R.string.court_record_title));
        recyclerview = findViewById(R.id.recyclerview);
    }

    @Override
    protected void initData() {
        // Seven empty-string items fill the grid two per row, giving four rows with a single cell
        // in the last; Arrays.asList returns a fixed-size list, so add or remove cannot change its
        // size.
        mAdapter = new CourtRecordAdapter(R.layout.item_court_record, Arrays.asList("","","","","","",""));
        recyclerview.setLayoutManager(new GridLayoutManager(this,2));
        recyclerview.setAdapter(mAdapter);
    }

    @Override
    public void getDataSuccess(JsonBean data) {

    }

    @Override
    public void getDataFail(String message) {

    }
}
