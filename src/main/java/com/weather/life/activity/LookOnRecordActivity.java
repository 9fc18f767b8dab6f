/*
 * Shows the match-watching record list with two filters: a court picker shown as a drop-down popup
 * under ll_court, and a year-month picker dialog. initData builds the popup once and fills the
 * record list. A tap on the court filter shows that same popup again and does not rebuild it. Both
 * the record list and the popup's court list are filled from fixed arrays of empty strings.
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
import com.weather.life.adapter.LookOnRecordAdapter;
import com.weather.life.adapter.SelectCourtPopupAdapter;
import com.weather.life.model.JsonBean;
import com.weather.life.presenter.home.LookOnRecordPresenter;
import com.weather.life.util.DialogUtil;
import com.weather.life.util.DpUtil;
import com.weather.life.util.WordUtil;
import com.weather.life.view.MvpActivity;
import com.weather.life.view.home.LookOnRecordView;

import java.util.Arrays;

/**
 * 观赛记录
 */
public class LookOnRecordActivity extends MvpActivity<LookOnRecordPresenter> implements LookOnRecordView, View.OnClickListener {
    private RecyclerView recyclerview;
    private LookOnRecordAdapter mAdapter;
    private LinearLayout ll_court;
    /**
     * Created once in initData and reused for every tap. It stays null until then, which is what
     * showCourtPopup checks.
     */
    private PopupWindow popupWindow;

    public static void forward(Context context) {
        context.startActivity(new Intent(context, LookOnRecordActivity.class));
    }

    @Override
    protected LookOnRecordPresenter createPresenter() {
        return new LookOnRecordPresenter(this);
    }

    @Override
    public void getDataSuccess(JsonBean data) {

    }

    @Override
    public void getDataFail(String message) {

    }

    @Override
    protected void initView() {
        setTitleText(WordUtil.getString(mActivity, R.string.look_on_record_title));
        ll_court = findViewById(R.id.ll_court);
        recyclerview = findViewById(R.id.recyclerview);
        ll_court.setOnClickListener(this);
        findViewById(R.id.ll_date).setOnClickListener(this);
    }

    @Override
    protected void initData() {
        initPopupWindow();
        // Three empty-string entries give three rows, each inflated from item_look_on_record.
        mAdapter = new LookOnRecordAdapter(R.layout.item_look_on_record, Arrays.asList("", "", ""));
        recyclerview.setLayoutManager(new LinearLayoutManager(this));
        recyclerview.setAdapter(mAdapter);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_look_on_record;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_court://球场筛选
                showCourtPopup();
                break;

            case R.id.ll_date://时间筛选
                // Opens the year-month picker. The chosen value reaches onConfirmClick as a
                // String.
                DialogUtil.showYearMonthPickerDialog(this, new DialogUtil.DataPickerCallback() {
                    @Override
                    public void onConfirmClick(String time) {

                    }
                });
                break;
        }
    }

    private void initPopupWindow() {
        View view = LayoutInflater.from(this).inflate(R.layout.view_select_court_pop, null);
        // The window is 216 by 170 dp. The final true makes it focusable, so while it is shown it
        // takes touch and key events, including Back.
        popupWindow = new PopupWindow(view,
                DpUtil.dp2px(216), DpUtil.dp2px(170), true);
        // 设置可以使用外部点击消失
        popupWindow.setOutsideTouchable(true);

        // The court list lives in the popup's own view, so it is looked up on that view and not on
        // the activity. Five empty-string entries give five rows.
        RecyclerView rvCourt = view.findViewById(R.id.rv_court);
        rvCourt.setLayoutManager(new LinearLayoutManager(this));
        rvCourt.setAdapter(new SelectCourtPopupAdapter(R.layout.item_select_court_popup,
                Arrays.asList("", "", "", "", "")));
    }

    private void showCourtPopup() {
        if (popupWindow != null) {
            // Anchors the popup below ll_court with no horizontal shift and a 3 dp vertical gap.
            popupWindow.showAsDropDown(ll_court, 0, DpUtil.dp2px(3));
        }
    }
}
