/*
 * Shows a list of play records with two filter controls: a court row that drops down a popup list,
 * and a date row that opens a year-month picker. initView looks up the views and registers the
 * click targets. initData then builds the popup and attaches the record adapter, and
 * showCourtPopup depends on that popup already existing. Both lists are filled from fixed lists of
 * empty strings, three records and five courts.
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
import com.weather.life.adapter.PlayRecordAdapter;
import com.weather.life.adapter.SelectCourtPopupAdapter;
import com.weather.life.model.JsonBean;
import com.weather.life.presenter.home.PlayRecordPresenter;
import com.weather.life.util.DialogUtil;
import com.weather.life.util.DpUtil;
import com.weather.life.util.WordUtil;
import com.weather.life.view.MvpActivity;
import com.weather.life.view.home.PlayRecordView;

import java.util.Arrays;

public class PlayRecordActivity extends MvpActivity<PlayRecordPresenter> implements PlayRecordView, View.OnClickListener {

    /**
     * Anchor for the court popup; kept as a field so showCourtPopup can place the popup below it.
     */
    private LinearLayout ll_court;
    /**
     * Created once in initPopupWindow and reused for every show; it stays null until initData has
     * run.
     */
    private PopupWindow popupWindow;
    private RecyclerView recyclerview;
    private PlayRecordAdapter mAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_play_record;
    }

    public static void forward(Context context) {
        Intent intent = new Intent(context, PlayRecordActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected PlayRecordPresenter createPresenter() {
        return new PlayRecordPresenter(this);
    }

    @Override
    protected void initView() {
        setTitleText(WordUtil.getString(mActivity, R.string.play_record_title));
        ll_court = findViewById(R.id.ll_court);
        recyclerview = findViewById(R.id.recyclerview);
        ll_court.setOnClickListener(this);
        findViewById(R.id.ll_date).setOnClickListener(this);
    }

    @Override
    protected void initData() {
        initPopupWindow();
        // Three empty strings give the record list three items, one row each.
        mAdapter = new PlayRecordAdapter(R.layout.item_play_record, Arrays.asList("", "", ""));
        recyclerview.setLayoutManager(new LinearLayoutManager(this));
        recyclerview.setAdapter(mAdapter);
    }

    @Override
    public void getDataSuccess(JsonBean bean) {

    }

    @Override
    public void getDataFail(String msg) {

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_court:
                showCourtPopup();
                break;
            case R.id.ll_date:
                // Opens a year-and-month picker; the callback receives the confirmed choice as a
                // String.
                DialogUtil.showYearMonthPickerDialog(this, new DialogUtil.DataPickerCallback() {
                    @Override
                    public void onConfirmClick(String date) {

                    }
                });
                break;
        }
    }


    private void initPopupWindow() {
        View contentView = LayoutInflater.from(this).inflate(R.layout.view_select_court_pop, null);
        // The size is 216 dp by 170 dp, converted to pixels. The final true makes the popup
        // focusable, so the back key can dismiss it, and with setOutsideTouchable a touch outside
        // closes it too.
        popupWindow = new PopupWindow(contentView, DpUtil.dp2px(216),
                DpUtil.dp2px(170), true);
        popupWindow.setOutsideTouchable(true);
        RecyclerView rv_court = contentView.findViewById(R.id.rv_court);
        rv_court.setLayoutManager(new LinearLayoutManager(this));
        // Five empty strings give five court rows; the adapter stays local because nothing reads
        // it after setup.
        SelectCourtPopupAdapter adapter = new SelectCourtPopupAdapter(R.layout.item_select_court_popup, Arrays.asList("", "", "", "", ""));
        rv_court.setAdapter(adapter);
    }

    private void showCourtPopup() {
        // Guards against a click arriving before initData has created the popup; showAsDropDown
        // places it directly under ll_court with zero x and y offset.
        if (popupWindow != null) {
            popupWindow.showAsDropDown(ll_court, 0, 0);
        }
    }
}
