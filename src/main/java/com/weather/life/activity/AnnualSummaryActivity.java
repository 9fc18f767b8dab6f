/*
 * Shows the annual summary screen: a title, a date row that opens a year-month picker, and a list
 * backed by AnnualSummaryAdapter. At startup the list is filled with three empty strings, so three
 * rows appear before any data is shown.
 */
package com.weather.life.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.weather.life.R;
import com.weather.life.adapter.AnnualSummaryAdapter;
import com.weather.life.model.JsonBean;
import com.weather.life.presenter.home.AnnualSummaryPresenter;
import com.weather.life.util.DialogUtil;
import com.weather.life.util.WordUtil;
import com.weather.life.view.MvpActivity;
import com.weather.life.view.home.AnnualSummaryView;

import java.util.Arrays;

/**
 * @classname AnnualSummaryActivity
 * @description 年度汇总
 */
public class AnnualSummaryActivity extends MvpActivity<AnnualSummaryPresenter> implements AnnualSummaryView {

    private RecyclerView recyclerview;///数据列表
    private AnnualSummaryAdapter mAdapter;


    /**
     * Opens the screen with no extras; any date choice is made inside it.
     */
    public static void forward(Context context){
        context.startActivity(new Intent(context,AnnualSummaryActivity.class));
    }

    @Override
    protected AnnualSummaryPresenter createPresenter() {
        return new AnnualSummaryPresenter(this);
    }

    @Override
    protected void initView() {
        setTitleText(WordUtil.getString(AnnualSummaryActivity.this,R.string.annual_summary_title));

        recyclerview=findViewById(R.id.recyclerview);
        // The whole ll_date row is the tap target, not just its text.
        findViewById(R.id.ll_date).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DialogUtil.showYearMonthPickerDialog(mActivity, new DialogUtil.DataPickerCallback() {
                    @Override
                    public void onConfirmClick(String date) {

                    }
                });
            }
        });
    }

    @Override
    protected void initData() {
        // Arrays.asList gives a fixed-size list, so rows cannot be added to or removed from it in
        // place. Changing the row count means handing the adapter a new list.
        mAdapter = new AnnualSummaryAdapter(R.layout.item_annual_summary, Arrays.asList("", "", ""));
        recyclerview.setLayoutManager(new LinearLayoutManager(this));
        recyclerview.setAdapter(mAdapter);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_annual_summary;
    }

    @Override
    public void getDataSuccess(JsonBean data) {

    }

    @Override
    public void getDataFail(String msg) {

    }
}
