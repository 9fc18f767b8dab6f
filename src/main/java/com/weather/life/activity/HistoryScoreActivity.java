/*
 * Shows a history-score menu in which each row opens a separate record or statistics screen
 * through that screen's static forward helper. On load it shows the not-open dialog and closes
 * itself after two seconds. The click routing in onClick therefore only runs if a row is tapped
 * within that window. The presenter is created, but its success and failure callbacks do nothing.
 */
package com.weather.life.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.view.View;

import com.weather.life.R;
import com.weather.life.model.JsonBean;
import com.weather.life.presenter.home.HistoryScorePresenter;
import com.weather.life.util.DialogUtil;
import com.weather.life.util.WordUtil;
import com.weather.life.view.MvpActivity;
import com.weather.life.view.home.HistoryScoreView;

/**
 * 历史成绩
 */
public class HistoryScoreActivity extends MvpActivity<HistoryScorePresenter> implements HistoryScoreView, View.OnClickListener {

    /**
     * Starts the screen with a plain Intent that carries no extras and no flags, so the caller's
     * Context must be able to start an activity directly.
     */
    public static void forward(Context context) {
        context.startActivity(new Intent(context, HistoryScoreActivity.class));
    }

    @Override
    protected HistoryScorePresenter createPresenter() {
        return new HistoryScorePresenter(this);
    }

    @Override
    public void getDataSuccess(JsonBean data) {

    }

    @Override
    public void getDataFail(String message) {

    }

    @Override
    protected void initView() {
        setTitleText(WordUtil.getString(this, R.string.history_score_title));
        // Every row shares this activity as its listener, and onClick tells the rows apart by view
        // id. A row added to the layout needs both a registration here and a matching case in
        // onClick.
        findViewById(R.id.cl_play_record).setOnClickListener(this);
        findViewById(R.id.cl_look_on).setOnClickListener(this);
        findViewById(R.id.cl_court).setOnClickListener(this);
        findViewById(R.id.cl_score_card).setOnClickListener(this);
        findViewById(R.id.cl_recent_score).setOnClickListener(this);
        findViewById(R.id.cl_annual_summary).setOnClickListener(this);
        findViewById(R.id.ll_statistic).setOnClickListener(this);
    }

    @Override
    protected void initData() {
        DialogUtil.showNotOpenDialog(mActivity);
        // The Handler binds to the looper of the thread running initData, so finish is posted back
        // to that same thread 2000 ms later.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                finish();
            }
        }, 2000);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_history_score;
    }

    @Override
    public void onClick(View v) {
        // A view id without a case falls through and does nothing. ll_statistic is the one row
        // without a label comment, and it opens the golfer statistics screen.
        switch (v.getId()) {
            case R.id.cl_play_record://打球记录
                PlayRecordActivity.forward(this);
                break;
            case R.id.cl_look_on://观赛记录
                LookOnRecordActivity.forward(this);
                break;
            case R.id.cl_court://球场
                CourtRecordActivity.forward(this);
                break;
            case R.id.cl_score_card://记分卡
                ScoreCardActivity.forward(this);
                break;
            case R.id.cl_recent_score://最近成绩
                RecentScoreActivity.forward(this);
                break;
            case R.id.cl_annual_summary://年度总结
                AnnualSummaryActivity.forward(this);
                break;
            case R.id.ll_statistic:
                GolferStatisticActivity.forward(this);
                break;
        }
    }
}
