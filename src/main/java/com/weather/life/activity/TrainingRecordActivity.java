/*
 * Shows a paged list of training records, filtered by search text and an optional date range, with
 * an export action. The filter fields and the page counter are shared between the view listeners
 * and the presenter callbacks. A search, a new date range or the first load calls autoRefresh,
 * whose listener asks the presenter for page 1, while load-more asks for the current page. Replies
 * come back through onRefresh, which replaces the rows and resets paging, or through onLoadMore,
 * which appends rows.
 */
package com.weather.life.activity;

import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.weather.life.R;
import com.weather.life.adapter.TrainingRecordAdapter;
import com.weather.life.model.ExerciseBean;
import com.weather.life.presenter.home.TrainingRecordPresenter;
import com.weather.life.util.DialogUtil;
import com.weather.life.util.ToastUtil;
import com.weather.life.util.WordUtil;
import com.weather.life.view.MvpActivity;
import com.weather.life.view.home.TrainingRecordView;

import java.util.ArrayList;
import java.util.List;

/**
 * 训练记录
 */
public class TrainingRecordActivity extends MvpActivity<TrainingRecordPresenter> implements TrainingRecordView {
    private EditText et_search;
    private CardView cv_date;
    private SmartRefreshLayout smart_rl;
    private RecyclerView recyclerview;

    private TrainingRecordAdapter mAdapter;
    /**
     * Next page for load-more. It is set to 2 after each refresh reply and goes up after every
     * load-more reply, even an empty one.
     */
    private int page = 1;
    /**
     * Search text; it starts empty, not null, and only changes when a search is submitted, not on
     * each keystroke.
     */
    private String key = "";
    /**
     * Date range from the picker; both stay null until the user confirms a range and are sent as
     * they are to the list and export requests.
     */
    private String mStartDate;
    private String mEndDate;

    public static void forward(Context context) {
        context.startActivity(new Intent(context, TrainingRecordActivity.class));
    }

    @Override
    protected TrainingRecordPresenter createPresenter() {
        return new TrainingRecordPresenter(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_training_record;
    }

    @Override
    protected void initView() {
        setTitleText(WordUtil.getString(this, R.string.training_record));

        et_search = findViewById(R.id.et_search);
        cv_date = findViewById(R.id.cv_date);
        smart_rl = findViewById(R.id.smart_rl);
        recyclerview = findViewById(R.id.recyclerview);

        cv_date.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogUtil.showDateRangePickerDialog(mActivity, new DialogUtil.DataRangePickerCallback() {
                    @Override
                    public void onConfirmClick(String startDate, String endDate) {
                        mStartDate = startDate;
                        mEndDate = endDate;
                        // autoRefresh runs the refresh listener, so the new range is fetched from
                        // page 1.
                        smart_rl.autoRefresh();
                    }
                });
            }
        });

        ImageView right_image = findViewById(R.id.right_image);
        right_image.setImageResource(R.mipmap.icon_excel_export);
        right_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Exports with the last applied filters; text that was typed but not submitted is
                // left out.
                mvpPresenter.downloadExcel(mActivity, key, mStartDate, mEndDate);
            }
        });
    }

    @Override
    protected void initData() {
        et_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {

            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search action is handled; returning true consumes it, and any other
                // action falls through to the default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    key = et_search.getText().toString();
                    smart_rl.autoRefresh();
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (imm.isActive()) {
                        // toggleSoftInput flips the keyboard's state, which here closes it after a
                        // search.
                        imm.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, InputMethodManager.HIDE_NOT_ALWAYS);
                    }
                    return true;
                }
                return false;
            }
        });
        mAdapter = new TrainingRecordAdapter(R.layout.item_training_record, new ArrayList<>());
        recyclerview.setLayoutManager(new LinearLayoutManager(this));
        recyclerview.setAdapter(mAdapter);

        smart_rl.setRefreshHeader(new ClassicsHeader(this));
        smart_rl.setRefreshFooter(new ClassicsFooter(this));
        smart_rl.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Refresh always asks for page 1, whatever page holds; page itself is only reset
                // when the onRefresh reply arrives.
                mvpPresenter.getList(true, 1, key, mStartDate, mEndDate, 0);
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                mvpPresenter.getList(false, page, key, mStartDate, mEndDate, 0);
            }
        });
        // Triggers the first load through the same refresh path that searches use.
        smart_rl.autoRefresh();
    }

    @Override
    public void getDataSuccess(List<ExerciseBean> list) {

    }

    @Override
    public void getDataFail(String msg) {
        // The presenter's message is shown as a toast, unchanged.
        ToastUtil.show(msg);
    }

    @Override
    public void onRefresh(List<ExerciseBean> list) {
        // A null list hides the list view but leaves the adapter's old rows in place, while an
        // empty list clears them.
        smart_rl.finishRefresh();
        page = 2;
        if (list != null) {
            if (list.size() > 0) {
                recyclerview.setVisibility(View.VISIBLE);
            } else {
                recyclerview.setVisibility(View.GONE);
            }
            mAdapter.setNewData(list);
        } else {
            recyclerview.setVisibility(View.GONE);
        }
    }

    @Override
    public void onLoadMore(List<ExerciseBean> list) {
        // finishLoadMoreWithNoMoreData marks the end of the data, so the footer stops offering
        // more.
        page++;
        if (list != null && list.size() > 0) {
            smart_rl.finishLoadMore();
            mAdapter.addData(list);
        } else {
            smart_rl.finishLoadMoreWithNoMoreData();
        }
    }
}
