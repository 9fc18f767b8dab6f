/*
 * Shows a score-export list that can be filtered by court and by month. The court row opens a
 * popup list anchored below it, and the date row opens a year-month picker dialog. The popup
 * window is created once, in initData, before the list adapter is set. Every later tap on the
 * court row shows that same instance again.
 */
package com.weather.life.activity;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.weather.life.R;
import com.weather.life.adapter.ScoreExportAdapter;
import com.weather.life.adapter.SelectCourtPopupAdapter;
import com.weather.life.model.JsonBean;
import com.weather.life.presenter.home.ScoreExportPresenter;
import com.weather.life.util.DialogUtil;
import com.weather.life.util.DpUtil;
import com.weather.life.util.WordUtil;
import com.weather.life.view.MvpActivity;
import com.weather.life.view.home.ScoreExportView;

import java.util.Arrays;

public class ScoreExportActivity extends MvpActivity<ScoreExportPresenter> implements ScoreExportView, View.OnClickListener {


    /**
     * Starts this screen with an Intent that carries no extras.
     */
    public static void forward(Context context) {
        context.startActivity(new Intent(context, ScoreExportActivity.class));
    }

    private LinearLayout ll_court;
    private RecyclerView recyclerview;
    private ScoreExportAdapter mAdapter;
    /**
     * Created once in initPopupWindow and reused, so tapping the court row again reopens the same
     * window and list.
     */
    private PopupWindow popupWindow;

    @Override
    protected ScoreExportPresenter createPresenter() {
        return new ScoreExportPresenter(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_score_export;
    }

    @Override
    protected void initView() {
        setTitleText(WordUtil.getString(mActivity, R.string.score_export_title));
        ll_court = findViewById(R.id.ll_court);
        recyclerview = findViewById(R.id.recyclerview);
        ll_court.setOnClickListener(this);
        findViewById(R.id.ll_date).setOnClickListener(this);
    }

    @Override
    protected void initData() {
        // Builds the popup first, so a later court tap finds it; showCourtPopup still guards
        // against null in case the tap arrives earlier.
        initPopupWindow();
        mAdapter = new ScoreExportAdapter(R.layout.item_score_export, Arrays.asList("", "", ""));
        recyclerview.setLayoutManager(new LinearLayoutManager(this));
        recyclerview.setAdapter(mAdapter);
    }

    @Override
    public void getDataSuccess(JsonBean data) {

    }

    @Override
    public void getDataFail(String msg) {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_court:
                showCourtPopup();
                break;
            case R.id.ll_date:
                DialogUtil.showYearMonthPickerDialog(this, new DialogUtil.DataPickerCallback() {
                    @Override
                    public void onConfirmClick(String time) {

                    }
                });
                break;
        }
    }

    private void initPopupWindow() {
        View contentView = LayoutInflater.from(this).inflate(R.layout.view_select_court_pop, null);
        // Sized to 216 by 170 dp, converted to pixels by DpUtil. Passing true makes it focusable,
        // and setOutsideTouchable lets a tap outside dismiss it.
        popupWindow = new PopupWindow(contentView, DpUtil.dp2px(216), DpUtil.dp2px(170), true);
        popupWindow.setOutsideTouchable(true);
        RecyclerView rv_court = contentView.findViewById(R.id.rv_court);
        rv_court.setLayoutManager(new LinearLayoutManager(this));
        rv_court.setAdapter(new SelectCourtPopupAdapter(R.layout.item_select_court_popup, Arrays.asList("", "", "", "", "")));
    }

    private void showCourtPopup() {
        if (popupWindow != null) {
            // Anchors the popup under the court row with a 3 dp vertical offset and no horizontal
            // shift.
            popupWindow.showAsDropDown(ll_court, 0, DpUtil.dp2px(3));
        }
    }
}
