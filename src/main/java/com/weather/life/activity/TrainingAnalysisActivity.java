/*
 * Takes a ClubListBean from the launching Intent and flattens its five club groups into one
 * eight-column grid where up to six clubs can be selected. Confirm joins the selected club ids
 * into a comma-separated string, shows the shared loading dialog and asks the presenter for data.
 * The presenter answers through getDataSuccess, which fills one line chart and six horizontal bar
 * charts, or through getDataFail; both close the same dialog. Tapping any chart opens
 * ChartPreviewActivity with that chart's current axes, values, maximum and unit. The filter icon
 * opens SelectGolfClubDialogTwoFragment with the same bean.
 */
package com.weather.life.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.weather.life.R;
import com.weather.life.adapter.SelectGolfClubTwoAdapter;
import com.weather.life.custom.CustomHorizontalBarChart;
import com.weather.life.custom.CustomLineChart;
import com.weather.life.fragment.dialog.SelectGolfClubDialogTwoFragment;
import com.weather.life.model.AnalysisBean;
import com.weather.life.model.BarValue;
import com.weather.life.model.ClubBean;
import com.weather.life.model.ClubDataBean;
import com.weather.life.model.ClubListBean;
import com.weather.life.presenter.home.TrainingAnalysisPresenter;
import com.weather.life.util.DialogUtil;
import com.weather.life.util.WordUtil;
import com.weather.life.view.MvpActivity;
import com.weather.life.view.home.TrainingAnalysisView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TrainingAnalysisActivity extends MvpActivity<TrainingAnalysisPresenter> implements TrainingAnalysisView, View.OnClickListener {

    private RecyclerView                  rv_club;                // 球杆列表
    private TextView                      tv_count;               // 已选球杆数
    private TextView                      tv_confirm;             // 确定按钮
    private CustomLineChart               chart_recent;           // 近期练习
    private CustomHorizontalBarChart      chart_distance;         // 飞行距离指数
    private CustomHorizontalBarChart      chart_speed;            // 速度指数
    private CustomHorizontalBarChart      chart_efficiency;       // 效率指数
    private CustomHorizontalBarChart      chart_backspin;         // 倒旋指数
    private CustomHorizontalBarChart      chart_height;           // 平均飞行高度
    private CustomHorizontalBarChart      chart_practice;         // 每日练习量
    private SelectGolfClubTwoAdapter      mAdapter;
    /**
     * Read from the "data" extra in initView; it is null when the extra is missing, which leaves
     * the grid empty and the filter icon inert.
     */
    private ClubListBean                  mClubListBean;          // 球杆列表
    /**
     * Created once in initView and reused for every request; it is shown before a request and
     * dismissed in both result callbacks.
     */
    private Dialog                        mLoadingDialog;         // 等待框
    /**
     * Counts selections made through the item click listener, starting at 0, and is kept between 0
     * and 6 by that listener.
     */
    private int                           mSelectCount = 0;       // 选择的球杆的数量

    /**
     * 前往
     */
    public static void forward(Context context, ClubListBean clubListBean) {
        Intent intent = new Intent(context, TrainingAnalysisActivity.class);
        // The key "data" must match the one read in initView, and the bean travels as a
        // Serializable extra.
        intent.putExtra("data", clubListBean);
        context.startActivity(intent);
    }

    @Override
    protected TrainingAnalysisPresenter createPresenter() {
        return new TrainingAnalysisPresenter(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_training_analysis;
    }

    @Override
    protected void initView() {
        mLoadingDialog = DialogUtil.loadingDialog(this);
        // getSerializableExtra returns null when no "data" extra was supplied, so every later use
        // checks for null.
        mClubListBean = (ClubListBean) getIntent().getSerializableExtra("data");
        setTitleText(WordUtil.getString(this, R.string.training_analysis_title));
        ImageView right_image = findViewById(R.id.right_image);
        right_image.setImageResource(R.mipmap.icon_training_data_analysis);
        rv_club = findViewById(R.id.rv_club);
        tv_count = findViewById(R.id.tv_count);
        tv_confirm = findViewById(R.id.tv_confirm);
        chart_recent = findViewById(R.id.chart_recent);
        chart_distance = findViewById(R.id.chart_distance);
        chart_speed = findViewById(R.id.chart_speed);
        chart_efficiency = findViewById(R.id.chart_efficiency);
        chart_backspin = findViewById(R.id.chart_backspin);
        chart_height = findViewById(R.id.chart_height);
        chart_practice = findViewById(R.id.chart_practice);
        // The filter icon, the confirm button and all seven charts share this activity as click
        // listener, and onClick tells them apart by view id.
        right_image.setOnClickListener(this);
        tv_confirm.setOnClickListener(this);
        chart_recent.setOnClickListener(this);
        chart_distance.setOnClickListener(this);
        chart_speed.setOnClickListener(this);
        chart_efficiency.setOnClickListener(this);
        chart_backspin.setOnClickListener(this);
        chart_height.setOnClickListener(this);
        chart_practice.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.right_image:  // 筛选
                if (mClubListBean != null) {
                    // The dialog gets the same bean under the same "data" key used by forward.
                    SelectGolfClubDialogTwoFragment fragment = new SelectGolfClubDialogTwoFragment();
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("data", mClubListBean);
                    fragment.setArguments(bundle);
                    fragment.show(getSupportFragmentManager(), "SelectGolfClubDialogTwoFragment");
                }
                break;
            case R.id.tv_confirm:   // 确定
                if (mAdapter != null && mAdapter.getData() != null) {
                    // Ids are collected in adapter order, which is the group order built in
                    // initData.
                    List<String> ids = new ArrayList<>();
                    for (int i = 0; i < mAdapter.getData().size(); i++) {
                        ClubBean clubBean = mAdapter.getItem(i);
                        if (clubBean.isSelect()) {
                            ids.add(String.valueOf(clubBean.getId()));
                        }
                    }
                    // Joins the ids with commas and no trailing comma; for example, ids 3, 7 and
                    // 12 become "3,7,12".
                    String club_type_ids = "";
                    for (int i = 0; i < ids.size(); i++) {
                        if (i < ids.size() - 1) {
                            club_type_ids += ids.get(i) + ",";
                        } else {
                            club_type_ids += ids.get(i);
                        }
                    }
                    // With nothing selected the string stays empty, so no dialog is shown and no
                    // request is sent.
                    if (!TextUtils.isEmpty(club_type_ids)) {
                        if (mLoadingDialog != null) {
                            mLoadingDialog.show();
                        }
                        // The reply arrives in getDataSuccess or getDataFail, and both dismiss the
                        // dialog shown above.
                        mvpPresenter.getData(club_type_ids);
                    }
                }
                break;
            case R.id.chart_recent: // 近期训练
                // The line preview needs only the two axes, while the bar previews below also pass
                // the value map, maximum, axis title and unit.
                ChartPreviewActivity.forwardByLine(this, getString(R.string.recent_practice), ChartPreviewActivity.TYPE_LINE, chart_recent.getXAxis(), chart_recent.getYAxis());
                break;
            case R.id.chart_distance:   // 飞行距离指数
                // The unit passed here must match the one given to setData for the same chart in
                // getDataSuccess, so the preview labels agree with the inline chart.
                ChartPreviewActivity.forwardByBar(this, getString(R.string.fly_distance_index_chart), ChartPreviewActivity.TYPE_BAR, chart_distance.getXAxis(), chart_distance.getYAxis(), chart_distance.getValueMap(), chart_distance.getMax(), getString(R.string.training_record_club_number), "yd");
                break;
            case R.id.chart_speed:  // 速度指数
                ChartPreviewActivity.forwardByBar(this, getString(R.string.speed_index), ChartPreviewActivity.TYPE_BAR, chart_speed.getXAxis(), chart_speed.getYAxis(), chart_speed.getValueMap(), chart_speed.getMax(), getString(R.string.training_record_club_number), "mph");
                break;
            case R.id.chart_efficiency:     // 效率指数
                // Efficiency is unitless, so an empty unit is passed, as in its setData call.
                ChartPreviewActivity.forwardByBar(this, getString(R.string.efficiency_index), ChartPreviewActivity.TYPE_BAR, chart_efficiency.getXAxis(), chart_efficiency.getYAxis(), chart_efficiency.getValueMap(), chart_efficiency.getMax(), getString(R.string.training_record_club_number), "");
                break;
            case R.id.chart_backspin:   // 倒旋指数
                ChartPreviewActivity.forwardByBar(this, getString(R.string.backspin_index_chart), ChartPreviewActivity.TYPE_BAR, chart_backspin.getXAxis(), chart_backspin.getYAxis(), chart_backspin.getValueMap(), chart_backspin.getMax(), getString(R.string.training_record_club_number), "RPM");
                break;
            case R.id.chart_height:
                ChartPreviewActivity.forwardByBar(this, getString(R.string.each_pole_average_fly_height), ChartPreviewActivity.TYPE_BAR, chart_height.getXAxis(), chart_height.getYAxis(), chart_height.getValueMap(), chart_height.getMax(), getString(R.string.training_record_club_number), "m");
                break;
            case R.id.chart_practice:   // 每日练习量
                ChartPreviewActivity.forwardByBar(this, getString(R.string.recent_daily_practice), ChartPreviewActivity.TYPE_BAR, chart_practice.getXAxis(), chart_practice.getYAxis(), chart_practice.getValueMap(), chart_practice.getMax(), getString(R.string.training_record_club_number), getString(R.string.unit_ball_count));
                break;
        }
    }

    @Override
    protected void initData() {
        // Groups are appended in the order D, W, U, I, NW, and any null group is skipped; a null
        // bean yields an empty grid.
        List<ClubBean> clubBeans = new ArrayList<>();
        if (mClubListBean != null) {
            if (mClubListBean.getD() != null) {
                clubBeans.addAll(mClubListBean.getD());
            }
            if (mClubListBean.getW() != null) {
                clubBeans.addAll(mClubListBean.getW());
            }
            if (mClubListBean.getU() != null) {
                clubBeans.addAll(mClubListBean.getU());
            }
            if (mClubListBean.getI() != null) {
                clubBeans.addAll(mClubListBean.getI());
            }
            if (mClubListBean.getNW() != null) {
                clubBeans.addAll(mClubListBean.getNW());
            }
        }
        // The adapter holds the same ClubBean objects as the bean, so toggling isSelect here
        // changes those objects.
        mAdapter = new SelectGolfClubTwoAdapter(R.layout.item_select_golf_club_two, clubBeans, null);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Deselecting is always allowed, but a club is selected only while fewer than six
                // are chosen; a seventh tap leaves the item unselected yet still refreshes the
                // grid.
                if (mAdapter.getItem(position).isSelect()) {
                    mAdapter.getItem(position).setSelect(false);
                    mSelectCount--;
                } else {
                    if (mSelectCount < 6) {
                        mAdapter.getItem(position).setSelect(true);
                        mSelectCount++;
                    }
                }
                // Every item is redrawn because only the data flag changed and no
                // position-specific notify is used.
                mAdapter.notifyDataSetChanged();
                // Shows the count against the limit; for example, three selected clubs read "3/6".
                tv_count.setText(mSelectCount + "/6");
            }
        });
        rv_club.setLayoutManager(new GridLayoutManager(this, 8));
        rv_club.setAdapter(mAdapter);
    }

    @Override
    public void getDataSuccess(AnalysisBean analysisBean) {
        // The dialog is dismissed first, even when the result is null or every list is empty.
        if (mLoadingDialog != null) {
            mLoadingDialog.dismiss();
        }
        if (analysisBean != null) {
            // Each section below runs only when its list is non-null and non-empty, so a chart
            // whose list is missing keeps whatever it showed before.
            if (analysisBean.getRecent() != null && analysisBean.getRecent().size() > 0) {    // 近期训练
                List<ClubDataBean> recentBeans = analysisBean.getRecent();
                List<String> xAxis = new ArrayList<>();
                List<Integer> yAxis = new ArrayList<>();
                for (int i = 0; i < recentBeans.size(); i++) {
                    if (!TextUtils.isEmpty(recentBeans.get(i).getDate())) {
                        // Drops the first five characters, so a value in yyyy-MM-dd form keeps
                        // only MM-dd. A non-empty date shorter than five characters throws
                        // StringIndexOutOfBoundsException.
                        xAxis.add(recentBeans.get(i).getDate().substring(5));
                    } else {
                        // An empty label keeps the x and y lists the same length.
                        xAxis.add("");
                    }
                    yAxis.add(Integer.valueOf(recentBeans.get(i).getNum()));
                }
                chart_recent.setData(xAxis, yAxis);
            }
            if (analysisBean.getFlying_distance() != null && analysisBean.getFlying_distance().size() > 0) {    // 飞行距离指数
                List<ClubDataBean> distanceBeans = analysisBean.getFlying_distance();
                List<String> names = new ArrayList<>();
                Map<String, List<BarValue>> values = new HashMap<>();
                for (int i = 0; i < distanceBeans.size(); i++) {
                    names.add(distanceBeans.get(i).getCue());
                    List<BarValue> barValues = new ArrayList<>();
                    // TextUtils.isEmpty treats null and "" alike, so both become 0; any other text
                    // must parse as a float or Float.valueOf throws NumberFormatException.
                    float maxValue = TextUtils.isEmpty(distanceBeans.get(i).getMax()) ? 0 : Float.valueOf(distanceBeans.get(i).getMax());
                    // Each club gets three bars in the order highest, average, lowest, each with
                    // its own color and label.
                    barValues.add(new BarValue(maxValue, "#5AD486", getString(R.string.highest)));
                    float avgValue = TextUtils.isEmpty(distanceBeans.get(i).getAvg()) ? 0 : Float.valueOf(distanceBeans.get(i).getAvg());
                    barValues.add(new BarValue(avgValue, "#EE8742", getString(R.string.fly_average_distance)));
                    float minValue = TextUtils.isEmpty(distanceBeans.get(i).getMin()) ? 0 : Float.valueOf(distanceBeans.get(i).getMin());
                    barValues.add(new BarValue(minValue, "#507BC7", getString(R.string.lowest)));
                    // Values are keyed by club name, so two entries with the same name share one
                    // map slot: the later bars replace the earlier ones, while names still lists
                    // both.
                    values.put(distanceBeans.get(i).getCue(), barValues);
                }
                // The labels run from 0 to 350 in steps of 50, and the numeric maximum passed to
                // setData equals the last label so bars scale to the same range.
                List<String> scale = new ArrayList<>();
                scale.add("0");
                scale.add("50");
                scale.add("100");
                scale.add("150");
                scale.add("200");
                scale.add("250");
                scale.add("300");
                scale.add("350");
                chart_distance.setData(names, scale, values, 350, getString(R.string.training_record_club_number), "yd");
            }
            // Each club gets two bars, ball speed and then club-head speed, with the same
            // empty-to-zero rule.
            if (analysisBean.getSpeed() != null && analysisBean.getSpeed().size() > 0) {      // 速度指数
                List<ClubDataBean> speedBeans = analysisBean.getSpeed();
                List<String> names = new ArrayList<>();
                Map<String, List<BarValue>> values = new HashMap<>();
                for (int i = 0; i < speedBeans.size(); i++) {
                    names.add(speedBeans.get(i).getCue());
                    List<BarValue> barValues = new ArrayList<>();
                    // The first bar is ball speed and the second is club-head speed.
                    float ballSpeed = TextUtils.isEmpty(speedBeans.get(i).getBall_speed()) ? 0 : Float.valueOf(speedBeans.get(i).getBall_speed());
                    barValues.add(new BarValue(ballSpeed, "#EE8742", getString(R.string.average_ball_speed)));
                    float clubheadSpeed = TextUtils.isEmpty(speedBeans.get(i).getClubhead_speed()) ? 0 : Float.valueOf(speedBeans.get(i).getClubhead_speed());
                    barValues.add(new BarValue(clubheadSpeed, "#507BC7", getString(R.string.average_club_speed)));
                    values.put(speedBeans.get(i).getCue(), barValues);
                }
                // Seven labels from 0 to 180 in steps of 30, matching the maximum of 180.
                List<String> scale = new ArrayList<>();
                scale.add("0");
                scale.add("30");
                scale.add("60");
                scale.add("90");
                scale.add("120");
                scale.add("150");
                scale.add("180");
                chart_speed.setData(names, scale, values, 180, getString(R.string.training_record_club_number), "mph");
            }
            // Each club shows its reference efficiency bar first and its own efficiency bar
            // second.
            if (analysisBean.getEfficiency() != null && analysisBean.getEfficiency().size() > 0) {    // 效率指数
                List<ClubDataBean> efficiencyBeans = analysisBean.getEfficiency();
                List<String> names = new ArrayList<>();
                Map<String, List<BarValue>> values = new HashMap<>();
                for (int i = 0; i < efficiencyBeans.size(); i++) {
                    names.add(efficiencyBeans.get(i).getCue());
                    List<BarValue> barValues = new ArrayList<>();
                    float referenceValue = TextUtils.isEmpty(efficiencyBeans.get(i).getReference_efficiency()) ? 0 : Float.valueOf(efficiencyBeans.get(i).getReference_efficiency());
                    barValues.add(new BarValue(referenceValue, "#EE8742", getString(R.string.reference_efficiency)));
                    float efficiencyValue = TextUtils.isEmpty(efficiencyBeans.get(i).getEfficiency()) ? 0 : Float.valueOf(efficiencyBeans.get(i).getEfficiency());
                    barValues.add(new BarValue(efficiencyValue, "#507BC7", getString(R.string.each_pole_efficiency)));
                    values.put(efficiencyBeans.get(i).getCue(), barValues);
                }
                // Nine labels from 0 to 1.6 in steps of 0.2; the maximum is passed as the float
                // 1.6f to match.
                List<String> scale = new ArrayList<>();
                scale.add("0");
                scale.add("0.2");
                scale.add("0.4");
                scale.add("0.6");
                scale.add("0.8");
                scale.add("1.0");
                scale.add("1.2");
                scale.add("1.4");
                scale.add("1.6");
                chart_efficiency.setData(names, scale, values, 1.6f, getString(R.string.training_record_club_number), "");
            }
            // The overhang list feeds the backspin chart, pairing a reference average with the
            // club's own average.
            if (analysisBean.getOverhang() != null && analysisBean.getOverhang().size() > 0) {    // 倒旋指数
                List<ClubDataBean> overhangBeans = analysisBean.getOverhang();
                List<String> names = new ArrayList<>();
                Map<String, List<BarValue>> values = new HashMap<>();
                for (int i = 0; i < overhangBeans.size(); i++) {
                    names.add(overhangBeans.get(i).getCue());
                    List<BarValue> barValues = new ArrayList<>();
                    float referenceValue = TextUtils.isEmpty(overhangBeans.get(i).getReference_backspin()) ? 0 : Float.valueOf(overhangBeans.get(i).getReference_backspin());
                    barValues.add(new BarValue(referenceValue, "#EE8742", getString(R.string.reference_backspin_average_value)));
                    float avgValue = TextUtils.isEmpty(overhangBeans.get(i).getAvg()) ? 0 : Float.valueOf(overhangBeans.get(i).getAvg());
                    barValues.add(new BarValue(avgValue, "#507BC7", getString(R.string.each_pole_backspin_average_value)));
                    values.put(overhangBeans.get(i).getCue(), barValues);
                }
                // Seven labels from 0 to 12000 in steps of 2000, matching the maximum of 12000.
                List<String> scale = new ArrayList<>();
                scale.add("0");
                scale.add("2000");
                scale.add("4000");
                scale.add("6000");
                scale.add("8000");
                scale.add("10000");
                scale.add("12000");
                chart_backspin.setData(names, scale, values, 12000, getString(R.string.training_record_club_number), "RPM");
            }
            // The height chart has a single bar per club, the average flying height.
            if (analysisBean.getFlying_height() != null && analysisBean.getFlying_height().size() > 0) {    // 平均飞行高度
                List<ClubDataBean> heightBeans = analysisBean.getFlying_height();
                List<String> names = new ArrayList<>();
                Map<String, List<BarValue>> values = new HashMap<>();
                for (int i = 0; i < heightBeans.size(); i++) {
                    names.add(heightBeans.get(i).getCue());
                    List<BarValue> barValues = new ArrayList<>();
                    float avgValue = TextUtils.isEmpty(heightBeans.get(i).getAvg()) ? 0 : Float.valueOf(heightBeans.get(i).getAvg());
                    barValues.add(new BarValue(avgValue, "#EE8742", getString(R.string.each_pole_average_fly_height)));
                    values.put(heightBeans.get(i).getCue(), barValues);
                }
                // Eleven labels from 0 to 50 in steps of 5, matching the maximum of 50.
                List<String> scale = new ArrayList<>();
                scale.add("0");
                scale.add("5");
                scale.add("10");
                scale.add("15");
                scale.add("20");
                scale.add("25");
                scale.add("30");
                scale.add("35");
                scale.add("40");
                scale.add("45");
                scale.add("50");
                chart_height.setData(names, scale, values, 50, getString(R.string.training_record_club_number), "m");
            }
            if (analysisBean.getPractice_volume() != null && analysisBean.getPractice_volume().size() > 0) {    // 每日练习量
                List<ClubDataBean> practiceBeans = analysisBean.getPractice_volume();
                List<String> names = new ArrayList<>();
                Map<String, List<BarValue>> values = new HashMap<>();
                for (int i = 0; i < practiceBeans.size(); i++) {
                    names.add(practiceBeans.get(i).getCue());
                    List<BarValue> barValues = new ArrayList<>();
                    // The daily count is converted directly, without the empty-to-zero fallback
                    // the other bar sections use.
                    float practiceCount = Float.valueOf(practiceBeans.get(i).getNum());
                    barValues.add(new BarValue(practiceCount, "#EE8742", getString(R.string.recent_daily_practice)));
                    values.put(practiceBeans.get(i).getCue(), barValues);
                }
                // Nine labels from 0 to 200 in steps of 25, matching the maximum of 200.
                List<String> scale = new ArrayList<>();
                scale.add("0");
                scale.add("25");
                scale.add("50");
                scale.add("75");
                scale.add("100");
                scale.add("125");
                scale.add("150");
                scale.add("175");
                scale.add("200");
                chart_practice.setData(names, scale, values, 200, getString(R.string.training_record_club_number), getString(R.string.unit_ball_count));
            }
        }
    }

    @Override
    public void getDataFail(String msg) {
        // Only the dialog is closed: the message is not shown, and the charts keep their previous
        // contents.
        if (mLoadingDialog != null) {
            mLoadingDialog.dismiss();
        }
    }
}
