/*
 * Opens the expense-record screen with a three-row list, then shows a not-open dialog and closes
 * itself after two seconds. The RecyclerView is looked up in initView and wired in initData, so
 * initData depends on initView having run first. Presenter results are ignored.
 */
package com.weather.life.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.weather.life.R;
import com.weather.life.adapter.ExpenseRecordAdapter;
import com.weather.life.model.JsonBean;
import com.weather.life.presenter.home.ExpenseRecordPresenter;
import com.weather.life.util.DialogUtil;
import com.weather.life.util.WordUtil;
import com.weather.life.view.MvpActivity;
import com.weather.life.view.home.ExpenseRecordView;

import java.util.Arrays;

/**
 * 消费记录
 */

public class ExpenseRecordActivity extends MvpActivity<ExpenseRecordPresenter> implements ExpenseRecordView {

    public static void forward(Context context) {
        Intent intent = new Intent(context, ExpenseRecordActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected ExpenseRecordPresenter createPresenter() {
        return new ExpenseRecordPresenter(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_expense_record;
    }

    private RecyclerView recyclerview;
    private ExpenseRecordAdapter mAdapter;

    @Override
    protected void initView() {
        setTitleText(WordUtil.getString(this, R.string.personal_expense_record));
        recyclerview = findViewById(R.id.recyclerview);
    }

    @Override
    protected void initData() {
        // The list of three empty strings yields three item_expense_record rows. The adapter
        // receives these strings, not any loaded data.
        mAdapter = new ExpenseRecordAdapter(R.layout.item_expense_record, Arrays.asList("", "", ""));
        recyclerview.setLayoutManager(new LinearLayoutManager(this));
        recyclerview.setAdapter(mAdapter);

        DialogUtil.showNotOpenDialog(mActivity);
        // The delayed Runnable calls finish after 2000 ms on the Looper of the calling thread, so
        // the screen closes with no user action.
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
