/*
 * Shows training statistics for one golf club as six horizontal bar charts, each pairing a segment
 * average with a progressive average per bucket. forward packs the club list and the current club
 * into the intent, and initView reads them back and binds the views. setClubBean then labels and
 * colours the club and asks the presenter for its data. The presenter answers through
 * getDataSuccess, which rebuilds each chart whose list has entries, or through getDataFail; the
 * loading dialog is shown before a request and dismissed in either callback. Tapping a chart opens
 * ChartPreviewActivity with that chart's current data, and the right-hand icon opens a club
 * picker.
 */
package com.weather.life.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.coorchice.library.SuperTextView;
import com.weather.life.R;
import com.weather.life.custom.CustomHorizontalBarChart;
import com.weather.life.fragment.dialog.SelectGolfClubDialogTwoFragment;
import com.weather.life.model.BarValue;
import com.weather.life.model.ClubBean;
import com.weather.life.model.ClubDataBean;
import com.weather.life.model.ClubListBean;
import com.weather.life.model.DataAnalysisBean;
import com.weather.life.presenter.home.TrainingDataAnalysisPresenter;
import com.weather.life.util.DialogUtil;
import com.weather.life.util.WordUtil;
import com.weather.life.view.MvpActivity;
import com.weather.life.view.home.TrainingDataAnalysisView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 训练数据分析
 */
public class TrainingDataAnalysisActivity extends MvpActivity<TrainingDataAnalysisPresenter> implements TrainingDataAnalysisView, View.OnClickListener {
    /**
     * One chart per metric. Each is filled by its own block in getDataSuccess and read back by its
     * own case in onClick, so adding a metric needs a field, a binding in initView, a click case
     * and a data block.
     */
    private SuperTextView tv_club_name;
    private CustomHorizontalBarChart chart_distance;
    private CustomHorizontalBarChart chart_club_speed;
    private CustomHorizontalBarChart chart_ball_speed;
    private CustomHorizontalBarChart chart_efficiency;
    private CustomHorizontalBarChart chart_backspin;
    private CustomHorizontalBarChart chart_height;

    /**
     * Full set of clubs taken from the intent; it is only used to fill the picker dialog, which is
     * skipped while this is null.
     */
    private ClubListBean mClubListBean;
    /**
     * Club whose data is on screen. setClubBean replaces it whenever a non-null club is passed,
     * and its id is the key sent to the presenter.
     */
    private ClubBean mClubBean;
    /**
     * Created once in initView and reused for every request; a show before a request is paired
     * with a dismiss in getDataSuccess or getDataFail.
     */
    private Dialog mLoadingDialog;

    /**
     * The keys "data" and "bean" must match the ones read in initView; a null argument arrives
     * there as a null extra.
     */
    public static void forward(Context context, ClubListBean clubListBean, ClubBean clubBean) {
        Intent intent = new Intent(context, TrainingDataAnalysisActivity.class);
        intent.putExtra("data", clubListBean);
        intent.putExtra("bean", clubBean);
        context.startActivity(intent);
    }

    @Override
    protected TrainingDataAnalysisPresenter createPresenter() {
        return new TrainingDataAnalysisPresenter(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_training_data_analysis;
    }

    @Override
    protected void initView() {
        // Made before any request so that setClubBean and both callbacks can find it, though each
        // still checks it for null.
        mLoadingDialog = DialogUtil.loadingDialog(this);

        // The casts assume forward put these types under these keys; a missing extra gives null,
        // which both the click handler and setClubBean tolerate.
        mClubListBean = (ClubListBean) getIntent().getSerializableExtra("data");
        mClubBean = (ClubBean) getIntent().getSerializableExtra("bean");

        setTitleText(WordUtil.getString(this, R.string.training_analysis_title));
        ImageView right_image = findViewById(R.id.right_image);
        right_image.setImageResource(R.mipmap.icon_training_data_analysis);

        tv_club_name = findViewById(R.id.tv_club_name);
        chart_distance = findViewById(R.id.chart_distance);
        chart_club_speed = findViewById(R.id.chart_club_speed);
        chart_ball_speed = findViewById(R.id.chart_ball_speed);
        chart_efficiency = findViewById(R.id.chart_efficiency);
        chart_backspin = findViewById(R.id.chart_backspin);
        chart_height = findViewById(R.id.chart_height);

        // One listener serves the icon and all six charts, and onClick tells them apart by view
        // id.
        right_image.setOnClickListener(this);

        chart_distance.setOnClickListener(this);
        chart_club_speed.setOnClickListener(this);
        chart_ball_speed.setOnClickListener(this);
        chart_efficiency.setOnClickListener(this);
        chart_backspin.setOnClickListener(this);
        chart_height.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        // setClubBean fills the name label and colour. When the bean is non-null it also shows the
        // loading dialog and issues its own request. Without a club nothing is asked until one is
        // picked.
        setClubBean(mClubBean);
        if (mClubBean != null) {
            if (mLoadingDialog != null) {
                mLoadingDialog.show();
            }
            mvpPresenter.getData(mClubBean.getId());
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.right_image:
                // The picker receives the same club list under the "data" key; with no list, the
                // tap does nothing.
                if (mClubListBean != null) {
                    SelectGolfClubDialogTwoFragment dialog = new SelectGolfClubDialogTwoFragment();
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("data", mClubListBean);
                    dialog.setArguments(bundle);
                    dialog.show(getSupportFragmentManager(), "SelectGolfClubDialogTwoFragment");
                }
                break;
            // Each chart case sends the chart's own current axes, value map and maximum, so the
            // preview shows whatever getDataSuccess last set, together with a title and the same
            // two unit strings used in setData.
            case R.id.chart_distance:
                ChartPreviewActivity.forwardByBar(this,
                        getString(R.string.distance_analysis),
                        ChartPreviewActivity.TYPE_BAR,
                        chart_distance.getXAxis(),
                        chart_distance.getYAxis(),
                        chart_distance.getValueMap(),
                        chart_distance.getMax(),
                        getString(R.string.unit_ball_count),
                        "yd");
                break;
            case R.id.chart_club_speed:
                ChartPreviewActivity.forwardByBar(this,
                        getString(R.string.club_speed_analysis),
                        ChartPreviewActivity.TYPE_BAR,
                        chart_club_speed.getXAxis(),
                        chart_club_speed.getYAxis(),
                        chart_club_speed.getValueMap(),
                        chart_club_speed.getMax(),
                        getString(R.string.unit_ball_count),
                        "mph");
                break;
            case R.id.chart_ball_speed:
                ChartPreviewActivity.forwardByBar(this,
                        getString(R.string.ball_speed_analysis),
                        ChartPreviewActivity.TYPE_BAR,
                        chart_ball_speed.getXAxis(),
                        chart_ball_speed.getYAxis(),
                        chart_ball_speed.getValueMap(),
                        chart_ball_speed.getMax(),
                        getString(R.string.unit_ball_count),
                        "mph");
                break;
            case R.id.chart_efficiency:
                // Efficiency has no unit, so an empty string is passed, matching the one given to
                // setData.
                ChartPreviewActivity.forwardByBar(this,
                        getString(R.string.efficiency_analysis),
                        ChartPreviewActivity.TYPE_BAR,
                        chart_efficiency.getXAxis(),
                        chart_efficiency.getYAxis(),
                        chart_efficiency.getValueMap(),
                        chart_efficiency.getMax(),
                        getString(R.string.unit_ball_count),
                        "");
                break;
            case R.id.chart_backspin:
                ChartPreviewActivity.forwardByBar(this,
                        getString(R.string.backspin_analysis),
                        ChartPreviewActivity.TYPE_BAR,
                        chart_backspin.getXAxis(),
                        chart_backspin.getYAxis(),
                        chart_backspin.getValueMap(),
                        chart_backspin.getMax(),
                        getString(R.string.unit_ball_count),
                        "RPM");
                break;
            case R.id.chart_height:
                ChartPreviewActivity.forwardByBar(this,
                        getString(R.string.high_analysis),
                        ChartPreviewActivity.TYPE_BAR,
                        chart_height.getXAxis(),
                        chart_height.getYAxis(),
                        chart_height.getValueMap(),
                        chart_height.getMax(),
                        getString(R.string.unit_ball_count),
                        "m");
                break;
        }
    }

    @Override
    public void getDataSuccess(DataAnalysisBean dataAnalysisBean) {
        // Dismissed before the null check, so the dialog also closes when the reply carries no
        // body.
        if (mLoadingDialog != null) {
            mLoadingDialog.dismiss();
        }
        if (dataAnalysisBean != null) {
            // Bucket labels shared by all six charts, from largest to smallest; after reversal,
            // list entry i gets label i.
            List<String> xAxis = new ArrayList<>();
            xAxis.add("1000");
            xAxis.add("500");
            xAxis.add("200");
            xAxis.add("100");
            xAxis.add("50");
            xAxis.add("20");
            // 球杆距离数据处理
            if (dataAnalysisBean.getFlying_distance() != null && dataAnalysisBean.getFlying_distance().size() > 0) {
                // Every block below follows the same pattern: reverse the list, turn each entry
                // into two bars, key them by bucket label, then set a fixed scale whose last tick
                // equals the maximum passed to setData. A block runs only when its list is
                // non-null and non-empty; otherwise that chart keeps its earlier data.
                Map<String, List<BarValue>> valueMap = new HashMap<>();
                List<ClubDataBean> flyingDistanceList = dataAnalysisBean.getFlying_distance();
                // Reverses the bean's own list in place, so the last entry from the server maps to
                // "1000". With six entries a to f, f gets "1000" and a gets "20"; with three
                // entries a to c, c, b and a get "1000", "500" and "200", and the last three
                // labels have no map entry.
                Collections.reverse(flyingDistanceList);
                // The loop reads xAxis by position, so a list must hold at most six entries to
                // stay within the labels.
                for (int i = 0; i < flyingDistanceList.size(); i++) {
                    List<BarValue> valueList = new ArrayList<>();
                    // Empty or null text counts as 0, since TextUtils.isEmpty is true for both;
                    // any other text must parse as a float, or Float.valueOf throws
                    // NumberFormatException. The orange segment bar always comes first and the
                    // blue progressive bar second.
                    float segmental = TextUtils.isEmpty(flyingDistanceList.get(i).getSegmented()) ? 0 : Float.valueOf(flyingDistanceList.get(i).getSegmented());
                    valueList.add(new BarValue(segmental, "#EE8742", getString(R.string.segment_average_flight_distance)));
                    float progressive = TextUtils.isEmpty(flyingDistanceList.get(i).getProgressive()) ? 0 : Float.valueOf(flyingDistanceList.get(i).getProgressive());
                    valueList.add(new BarValue(progressive, "#507BC7", getString(R.string.progressive_average_flight_distance)));
                    // Each label is used once per loop, so every bucket holds exactly one two-bar
                    // list.
                    valueMap.put(xAxis.get(i), valueList);
                }
                // Ticks run from 0 to 350 in steps of 50, and the last one equals the maximum
                // passed to setData.
                List<String> scale = new ArrayList<>();
                scale.add("0");
                scale.add("50");
                scale.add("100");
                scale.add("150");
                scale.add("200");
                scale.add("250");
                scale.add("300");
                scale.add("350");
                // Arguments are the bucket labels, the tick labels, the bars per bucket, the scale
                // maximum, the count unit string and the value unit.
                chart_distance.setData(xAxis, scale, valueMap, 350, getString(R.string.unit_ball_count), "yd");
            }
            // 杆头速度数据处理
            if (dataAnalysisBean.getClubhead_speed() != null && dataAnalysisBean.getClubhead_speed().size() > 0) {
                Map<String, List<BarValue>> valueMap = new HashMap<>();
                List<ClubDataBean> clubheadSpeedList = dataAnalysisBean.getClubhead_speed();
                Collections.reverse(clubheadSpeedList);
                for (int i = 0; i < clubheadSpeedList.size(); i++) {
                    List<BarValue> valueList = new ArrayList<>();
                    float segmental = TextUtils.isEmpty(clubheadSpeedList.get(i).getSegmented()) ? 0 : Float.valueOf(clubheadSpeedList.get(i).getSegmented());
                    valueList.add(new BarValue(segmental, "#EE8742", getString(R.string.segment_average_club_speed)));
                    float progressive = TextUtils.isEmpty(clubheadSpeedList.get(i).getProgressive()) ? 0 : Float.valueOf(clubheadSpeedList.get(i).getProgressive());
                    valueList.add(new BarValue(progressive, "#507BC7", getString(R.string.progressive_average_club_speed)));
                    valueMap.put(xAxis.get(i), valueList);
                }
                // Speed ticks step by 30 up to 180, which is also the maximum; ball speed below
                // uses the same scale.
                List<String> scale = new ArrayList<>();
                scale.add("0");
                scale.add("30");
                scale.add("60");
                scale.add("90");
                scale.add("120");
                scale.add("150");
                scale.add("180");
                chart_club_speed.setData(xAxis, scale, valueMap, 180, getString(R.string.unit_ball_count), "mph");
            }
            // 球速数据处理
            if (dataAnalysisBean.getBall_speed() != null && dataAnalysisBean.getBall_speed().size() > 0) {
                Map<String, List<BarValue>> valueMap = new HashMap<>();
                List<ClubDataBean> ballSpeedList = dataAnalysisBean.getBall_speed();
                Collections.reverse(ballSpeedList);
                for (int i = 0; i < ballSpeedList.size(); i++) {
                    List<BarValue> valueList = new ArrayList<>();
                    float segmental = TextUtils.isEmpty(ballSpeedList.get(i).getSegmented()) ? 0 : Float.valueOf(ballSpeedList.get(i).getSegmented());
                    valueList.add(new BarValue(segmental, "#EE8742", getString(R.string.segment_average_ball_speed)));
                    float progressive = TextUtils.isEmpty(ballSpeedList.get(i).getProgressive()) ? 0 : Float.valueOf(ballSpeedList.get(i).getProgressive());
                    valueList.add(new BarValue(progressive, "#507BC7", getString(R.string.progressive_average_ball_speed)));
                    valueMap.put(xAxis.get(i), valueList);
                }
                List<String> scale = new ArrayList<>();
                scale.add("0");
                scale.add("30");
                scale.add("60");
                scale.add("90");
                scale.add("120");
                scale.add("150");
                scale.add("180");
                chart_ball_speed.setData(xAxis, scale, valueMap, 180, getString(R.string.unit_ball_count), "mph");
            }
            // 效率数据处理
            if (dataAnalysisBean.getEfficiency() != null && dataAnalysisBean.getEfficiency().size() > 0) {
                Map<String, List<BarValue>> valueMap = new HashMap<>();
                List<ClubDataBean> efficiencyList = dataAnalysisBean.getEfficiency();
                Collections.reverse(efficiencyList);
                for (int i = 0; i < efficiencyList.size(); i++) {
                    List<BarValue> valueList = new ArrayList<>();
                    float segmental = TextUtils.isEmpty(efficiencyList.get(i).getSegmented()) ? 0 : Float.valueOf(efficiencyList.get(i).getSegmented());
                    valueList.add(new BarValue(segmental, "#EE8742", getString(R.string.segment_average_efficiency)));
                    float progressive = TextUtils.isEmpty(efficiencyList.get(i).getProgressive()) ? 0 : Float.valueOf(efficiencyList.get(i).getProgressive());
                    valueList.add(new BarValue(progressive, "#507BC7", getString(R.string.progressive_average_efficiency)));
                    valueMap.put(xAxis.get(i), valueList);
                }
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
                // Ticks step by 0.2 up to 1.6, so the maximum is the float 1.6f and not a whole
                // number as in the other charts.
                chart_efficiency.setData(xAxis, scale, valueMap, 1.6f, getString(R.string.unit_ball_count), "");
            }
            // 后旋数据处理
            if (dataAnalysisBean.getOverhang() != null && dataAnalysisBean.getOverhang().size() > 0) {
                Map<String, List<BarValue>> valueMap = new HashMap<>();
                List<ClubDataBean> overhangList = dataAnalysisBean.getOverhang();
                Collections.reverse(overhangList);
                for (int i = 0; i < overhangList.size(); i++) {
                    List<BarValue> valueList = new ArrayList<>();
                    float segmental = TextUtils.isEmpty(overhangList.get(i).getSegmented()) ? 0 : Float.valueOf(overhangList.get(i).getSegmented());
                    valueList.add(new BarValue(segmental, "#EE8742", getString(R.string.segment_average_backspin)));
                    float progressive = TextUtils.isEmpty(overhangList.get(i).getProgressive()) ? 0 : Float.valueOf(overhangList.get(i).getProgressive());
                    valueList.add(new BarValue(progressive, "#507BC7", getString(R.string.progressive_average_backspin)));
                    valueMap.put(xAxis.get(i), valueList);
                }
                // Backspin values reach the thousands, so ticks step by 2000, and 12000 is both
                // the last tick and the maximum.
                List<String> scale = new ArrayList<>();
                scale.add("0");
                scale.add("2000");
                scale.add("4000");
                scale.add("6000");
                scale.add("8000");
                scale.add("10000");
                scale.add("12000");
                chart_backspin.setData(xAxis, scale, valueMap, 12000, getString(R.string.unit_ball_count), "RPM");
            }
            // 高度数据处理
            if (dataAnalysisBean.getFlying_height() != null && dataAnalysisBean.getFlying_height().size() > 0) {
                Map<String, List<BarValue>> valueMap = new HashMap<>();
                List<ClubDataBean> flyHeightList = dataAnalysisBean.getFlying_height();
                Collections.reverse(flyHeightList);
                for (int i = 0; i < flyHeightList.size(); i++) {
                    List<BarValue> valueList = new ArrayList<>();
                    float segmental = TextUtils.isEmpty(flyHeightList.get(i).getSegmented()) ? 0 : Float.valueOf(flyHeightList.get(i).getSegmented());
                    valueList.add(new BarValue(segmental, "#EE8742", getString(R.string.segment_average_high)));
                    float progressive = TextUtils.isEmpty(flyHeightList.get(i).getProgressive()) ? 0 : Float.valueOf(flyHeightList.get(i).getProgressive());
                    valueList.add(new BarValue(progressive, "#507BC7", getString(R.string.progressive_average_high)));
                    valueMap.put(xAxis.get(i), valueList);
                }
                // Eleven ticks in steps of 5, ending at 50, which is also the maximum.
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
                chart_height.setData(xAxis, scale, valueMap, 50, getString(R.string.unit_ball_count), "m");
            }
        }
    }

    /**
     * On failure only the dialog closes; no message is shown, and every chart keeps whatever data
     * it already had.
     */
    @Override
    public void getDataFail(String msg) {
        if (mLoadingDialog != null) {
            mLoadingDialog.dismiss();
        }
    }

    /**
     * Switches the screen to another club. A null club is ignored and changes nothing; otherwise
     * the field is replaced, the label and colour are redrawn and a new request is sent, whose
     * reply refills the charts. It needs tv_club_name, bound in initView, and the presenter.
     */
    public void setClubBean(ClubBean clubBean) {
        if (clubBean != null) {
            mClubBean = clubBean;
            // The label is the code followed by the number; for example, code "I" and number "7"
            // give "I7".
            tv_club_name.setText(mClubBean.getCode() + mClubBean.getNumber());
            // The first match wins. The fifth test compares the number, not the code, with "W", so
            // it is only reached when the code is none of D, W, U or I. A club that matches no
            // test keeps the label's earlier background colour.
            if ("D".equals(mClubBean.getCode())) {
                tv_club_name.setSolid(getResources().getColor(R.color.c_A1DBEF));
            } else if ("W".equals(mClubBean.getCode())) {
                tv_club_name.setSolid(getResources().getColor(R.color.c_07A2E2));
            } else if ("U".equals(mClubBean.getCode())) {
                tv_club_name.setSolid(getResources().getColor(R.color.c_FA7D30));
            } else if ("I".equals(mClubBean.getCode())) {
                tv_club_name.setSolid(getResources().getColor(R.color.c_B9E224));
            } else if ("W".equals(mClubBean.getNumber())) {
                tv_club_name.setSolid(getResources().getColor(R.color.c_C5BFE3));
            } else if ("P".equals(mClubBean.getCode())) {
                tv_club_name.setSolid(getResources().getColor(R.color.c_EEE4B3));
            }
            // Shown before the request so that getDataSuccess or getDataFail can close it.
            if (mLoadingDialog != null) {
                mLoadingDialog.show();
            }
            mvpPresenter.getData(mClubBean.getId());
        }
    }
}
