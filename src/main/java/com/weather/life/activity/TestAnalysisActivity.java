/*
 * Shows a test-statistics screen. initData asks the presenter for a TestAnalysisBean, and
 * getDataSuccess uses it to fill the header text views, colour the club badge, draw a three-slice
 * pie chart and feed six horizontal bar charts. Each bar chart gets per-shot values, fixed tick
 * labels, a maximum and reference lines. The bean is kept in mBean so that tapping the pie can
 * forward its reach data. Tapping a bar chart instead reads back what that chart received through
 * setData and passes it to ChartPreviewActivity for an enlarged view. getDataSuccess writes to the
 * views that initView looks up, so it relies on initView having run first.
 */
package com.weather.life.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.coorchice.library.SuperTextView;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.weather.life.R;
import com.weather.life.custom.CustomHorizontalBarTwoChart;
import com.weather.life.model.BarValue;
import com.weather.life.model.LineValue;
import com.weather.life.model.ReachAnalysisBean;
import com.weather.life.model.TestAnalysisBean;
import com.weather.life.presenter.home.TestAnalysisPresenter;
import com.weather.life.util.WordUtil;
import com.weather.life.view.MvpActivity;
import com.weather.life.view.home.TestAnalysisView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 测试统计
 */
public class TestAnalysisActivity extends MvpActivity<TestAnalysisPresenter> implements TestAnalysisView, View.OnClickListener {

    private SuperTextView tv_club;
    private TextView tv_test_item, tv_value, tv_unit, tv_hits;
    private PieChart pieChart;
    /**
     * One chart per metric. Each is filled in getDataSuccess, and onClick later reads its data
     * back through its getters.
     */
    private CustomHorizontalBarTwoChart chart_distance, chart_club_speed, chart_ball_speed, chart_efficiency, chart_backspin, chart_height;

    /**
     * Holds the last non-null bean passed to getDataSuccess. It is null before that, which is why
     * the pie branch of onClick checks it.
     */
    private TestAnalysisBean mBean;

    /**
     * Starts the screen with no extras, because the activity loads its own data through the
     * presenter.
     */
    public static void forward(Context context) {
        Intent intent = new Intent(context, TestAnalysisActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected TestAnalysisPresenter createPresenter() {
        return new TestAnalysisPresenter(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_test_analysis;
    }

    @Override
    protected void initView() {
        setTitleText(WordUtil.getString(this, R.string.title_test_analysis));
        tv_club = findViewById(R.id.tv_club);
        tv_test_item = findViewById(R.id.tv_test_item);
        tv_value = findViewById(R.id.tv_value);
        tv_unit = findViewById(R.id.tv_unit);
        tv_hits = findViewById(R.id.tv_hits);
        pieChart = findViewById(R.id.pieChart);
        chart_distance = findViewById(R.id.chart_distance);
        chart_club_speed = findViewById(R.id.chart_club_speed);
        chart_ball_speed = findViewById(R.id.chart_ball_speed);
        chart_efficiency = findViewById(R.id.chart_efficiency);
        chart_backspin = findViewById(R.id.chart_backspin);
        chart_height = findViewById(R.id.chart_height);
        // All seven charts share this listener, and onClick tells them apart by view id.
        pieChart.setOnClickListener(this);
        chart_distance.setOnClickListener(this);
        chart_club_speed.setOnClickListener(this);
        chart_ball_speed.setOnClickListener(this);
        chart_efficiency.setOnClickListener(this);
        chart_backspin.setOnClickListener(this);
        chart_height.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        // The answer arrives through the TestAnalysisView callbacks getDataSuccess or getDataFail.
        mvpPresenter.getData();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.pieChart:
                if (mBean != null) {
                    // The pie preview receives the reach analysis bean itself, so it can only open
                    // after data has loaded.
                    ChartPreviewActivity.forwardByPie(this, getString(R.string.reach_analysis), ChartPreviewActivity.TYPE_PIE, mBean.getReach_analysis());
                }
                break;
            case R.id.chart_distance:
                // Bar previews take the axes, value map, maximum and lines stored in the chart.
                // The title and unit strings here match the ones getDataSuccess passes to the same
                // chart, so the preview shows the same labels.
                ChartPreviewActivity.forwardByBarTwo(this, getString(R.string.distance_index_two), ChartPreviewActivity.TYPE_BAR_TWO,
                        chart_distance.getXAxis(), chart_distance.getYAxis(), chart_distance.getValueMap(), chart_distance.getMax(), getString(R.string.unit_hit_count), "yd", chart_distance.getLineValues());
                break;
            case R.id.chart_club_speed:
                ChartPreviewActivity.forwardByBarTwo(this, getString(R.string.club_speed_index), ChartPreviewActivity.TYPE_BAR_TWO,
                        chart_club_speed.getXAxis(), chart_club_speed.getYAxis(), chart_club_speed.getValueMap(), chart_club_speed.getMax(), getString(R.string.unit_hit_count), "mph", chart_club_speed.getLineValues());
                break;
            case R.id.chart_ball_speed:
                ChartPreviewActivity.forwardByBarTwo(this, getString(R.string.ball_speed_index), ChartPreviewActivity.TYPE_BAR_TWO,
                        chart_ball_speed.getXAxis(), chart_ball_speed.getYAxis(), chart_ball_speed.getValueMap(), chart_ball_speed.getMax(), getString(R.string.unit_hit_count), "mph", chart_ball_speed.getLineValues());
                break;
            case R.id.chart_efficiency:
                ChartPreviewActivity.forwardByBarTwo(this, getString(R.string.training_efficiency), ChartPreviewActivity.TYPE_BAR_TWO,
                        chart_efficiency.getXAxis(), chart_efficiency.getYAxis(), chart_efficiency.getValueMap(), chart_efficiency.getMax(), getString(R.string.unit_hit_count), "", chart_efficiency.getLineValues());
                break;
            case R.id.chart_backspin:
                ChartPreviewActivity.forwardByBarTwo(this, getString(R.string.back_spin_index), ChartPreviewActivity.TYPE_BAR_TWO,
                        chart_backspin.getXAxis(), chart_backspin.getYAxis(), chart_backspin.getValueMap(), chart_backspin.getMax(), getString(R.string.unit_hit_count), "RPM", chart_backspin.getLineValues());
                break;
            case R.id.chart_height:
                ChartPreviewActivity.forwardByBarTwo(this, getString(R.string.height_index), ChartPreviewActivity.TYPE_BAR_TWO,
                        chart_height.getXAxis(), chart_height.getYAxis(), chart_height.getValueMap(), chart_height.getMax(), getString(R.string.unit_hit_count), "m", chart_height.getLineValues());
                break;
        }
    }

    @Override
    public void getDataSuccess(TestAnalysisBean bean) {
        // A null bean is ignored, so every view keeps whatever it showed before.
        if (bean != null) {
            mBean = bean;

            tv_club.setText(mBean.getTest_cue_name());
            // The badge colour depends on the first letter of the club name, a wedge's (PW, AW,
            // SW, LW) on its last. A name with no match keeps the badge's current colour.
            if (mBean.getTest_cue_name().startsWith("D")) {
                tv_club.setSolid(getResources().getColor(R.color.c_A1DBEF));
            } else if (mBean.getTest_cue_name().startsWith("W")) {
                tv_club.setSolid(getResources().getColor(R.color.c_07A2E2));
            } else if (mBean.getTest_cue_name().startsWith("U")) {
                tv_club.setSolid(getResources().getColor(R.color.c_FA7D30));
            } else if (mBean.getTest_cue_name().startsWith("I")) {
                tv_club.setSolid(getResources().getColor(R.color.c_B9E224));
            } else if (mBean.getTest_cue_name().endsWith("W")) {
                tv_club.setSolid(getResources().getColor(R.color.c_C5BFE3));
            } else if (mBean.getTest_cue_name().startsWith("P")) {
                tv_club.setSolid(getResources().getColor(R.color.c_EEE4B3));
            }

            // Only status values 0 to 3 have a label. Any other value leaves the previous text in
            // place.
            if (mBean.getTest_status() == 0) {
                tv_test_item.setText(getString(R.string.test_distance));
            } else if (mBean.getTest_status() == 1) {
                tv_test_item.setText(getString(R.string.test_speed));
            } else if (mBean.getTest_status() == 2) {
                tv_test_item.setText(getString(R.string.test_efficiency));
            } else if (mBean.getTest_status() == 3) {
                tv_test_item.setText(getString(R.string.test_backspin));
            }

            // TextUtils.isEmpty treats null and "" alike. Either case clears the field instead of
            // leaving stale text.
            if (!TextUtils.isEmpty(mBean.getTest_line())) {
                tv_value.setText(mBean.getTest_line());
            } else {
                tv_value.setText("");
            }

            if (!TextUtils.isEmpty(mBean.getTest_unit())) {
                tv_unit.setText(mBean.getTest_unit());
            } else {
                tv_unit.setText("");
            }

            // Shows the number of test hits as a plain decimal string.
            tv_hits.setText(String.valueOf(mBean.getTest_num()));

            // When the reach analysis bean is null, initPieChart does nothing and the pie is left
            // untouched.
            initPieChart(mBean.getReach_analysis());

            // All six metric blocks follow this pattern. A null target skips its chart entirely.
            // Entry i of the list becomes a category labelled i+1 that holds one bar of a fixed
            // colour. For example, [210, 230, 190] gives the keys "1", "2" and "3" with those
            // values. Only the label list is then reversed, to ["3","2","1"], while the map is
            // still keyed by label. An empty or null list leaves both collections empty, but the
            // lines are still set.
            if (mBean.getFlying_target() != null) {
                List<String> xAxis = new ArrayList<>();
                Map<String, List<BarValue>> valueMap = new HashMap<>();
                if (mBean.getFlying_target().getList() != null && mBean.getFlying_target().getList().size() > 0) {
                    for (int i = 0; i < mBean.getFlying_target().getList().size(); i++) {
                        List<BarValue> barValues = new ArrayList<>();
                        float v = mBean.getFlying_target().getList().get(i);
                        xAxis.add(String.valueOf(i + 1));
                        barValues.add(new BarValue(v, "#94A7D8", ""));
                        valueMap.put(String.valueOf(i + 1), barValues);
                    }
                    Collections.reverse(xAxis);
                }

                // These are fixed tick labels. The 350f passed to setData below equals the top
                // tick, so the scale and labels line up.
                List<String> yAxis = new ArrayList<>();
                yAxis.add("0");
                yAxis.add("50");
                yAxis.add("100");
                yAxis.add("150");
                yAxis.add("200");
                yAxis.add("250");
                yAxis.add("300");
                yAxis.add("350");

                List<LineValue> lineValues = new ArrayList<>();
                // The red test line is added only when its value is positive. The blue average
                // line is always added, even when the average is 0.
                if (mBean.getFlying_target().getTest_line() > 0f) {
                    lineValues.add(new LineValue(mBean.getFlying_target().getTest_line(), "#FF0000", getString(R.string.test_line)));
                }
                lineValues.add(new LineValue(mBean.getFlying_target().getAvg(), "#3F48CC", getString(R.string.avg_line)));

                // Passes 350 as the maximum, with the hit-count string and yards as the two unit
                // labels. onClick later reads these back for the preview.
                chart_distance.setData(xAxis, yAxis, valueMap, 350f, getString(R.string.unit_hit_count), "yd", lineValues);
            }

            // Built the same way as the distance chart, with ticks in steps of 30 up to the 180f
            // maximum and mph as the unit.
            if (mBean.getClubhead_speed_target() != null) {
                List<String> xAxis = new ArrayList<>();
                Map<String, List<BarValue>> valueMap = new HashMap<>();
                if (mBean.getClubhead_speed_target().getList() != null && mBean.getClubhead_speed_target().getList().size() > 0) {
                    for (int i = 0; i < mBean.getClubhead_speed_target().getList().size(); i++) {
                        List<BarValue> barValues = new ArrayList<>();
                        float v = mBean.getClubhead_speed_target().getList().get(i);
                        xAxis.add(String.valueOf(i + 1));
                        barValues.add(new BarValue(v, "#94A7D8", ""));
                        valueMap.put(String.valueOf(i + 1), barValues);
                    }
                    Collections.reverse(xAxis);
                }

                List<String> yAxis = new ArrayList<>();
                yAxis.add("0");
                yAxis.add("30");
                yAxis.add("60");
                yAxis.add("90");
                yAxis.add("120");
                yAxis.add("150");
                yAxis.add("180");

                List<LineValue> lineValues = new ArrayList<>();
                if (mBean.getClubhead_speed_target().getTest_line() > 0f) {
                    lineValues.add(new LineValue(mBean.getClubhead_speed_target().getTest_line(), "#FF0000", getString(R.string.test_line)));
                }
                lineValues.add(new LineValue(mBean.getClubhead_speed_target().getAvg(), "#3F48CC", getString(R.string.avg_line)));

                chart_club_speed.setData(xAxis, yAxis, valueMap, 180f, getString(R.string.unit_hit_count), "mph", lineValues);
            }

            // Uses the same scale and unit as club speed, 0 to 180 mph, so the two speed charts
            // can be compared directly.
            if (mBean.getBall_speed_target() != null) {
                List<String> xAxis = new ArrayList<>();
                Map<String, List<BarValue>> valueMap = new HashMap<>();
                if (mBean.getBall_speed_target().getList() != null && mBean.getBall_speed_target().getList().size() > 0) {
                    for (int i = 0; i < mBean.getBall_speed_target().getList().size(); i++) {
                        List<BarValue> barValues = new ArrayList<>();
                        float v = mBean.getBall_speed_target().getList().get(i);
                        xAxis.add(String.valueOf(i + 1));
                        barValues.add(new BarValue(v, "#94A7D8", ""));
                        valueMap.put(String.valueOf(i + 1), barValues);
                    }
                    Collections.reverse(xAxis);
                }

                List<String> yAxis = new ArrayList<>();
                yAxis.add("0");
                yAxis.add("30");
                yAxis.add("60");
                yAxis.add("90");
                yAxis.add("120");
                yAxis.add("150");
                yAxis.add("180");

                List<LineValue> lineValues = new ArrayList<>();
                if (mBean.getBall_speed_target().getTest_line() > 0f) {
                    lineValues.add(new LineValue(mBean.getBall_speed_target().getTest_line(), "#FF0000", getString(R.string.test_line)));
                }
                lineValues.add(new LineValue(mBean.getBall_speed_target().getAvg(), "#3F48CC", getString(R.string.avg_line)));

                chart_ball_speed.setData(xAxis, yAxis, valueMap, 180f, getString(R.string.unit_hit_count), "mph", lineValues);
            }

            // Efficiency has no unit, so an empty string is passed. The ticks run from 0 to 1.6 in
            // steps of 0.2, and 1.6f is the maximum.
            if (mBean.getEfficiency_target() != null) {
                List<String> xAxis = new ArrayList<>();
                Map<String, List<BarValue>> valueMap = new HashMap<>();
                if (mBean.getEfficiency_target().getList() != null && mBean.getEfficiency_target().getList().size() > 0) {
                    for (int i = 0; i < mBean.getEfficiency_target().getList().size(); i++) {
                        List<BarValue> barValues = new ArrayList<>();
                        float v = mBean.getEfficiency_target().getList().get(i);
                        xAxis.add(String.valueOf(i + 1));
                        barValues.add(new BarValue(v, "#94A7D8", ""));
                        valueMap.put(String.valueOf(i + 1), barValues);
                    }
                    Collections.reverse(xAxis);
                }

                List<String> yAxis = new ArrayList<>();
                yAxis.add("0");
                yAxis.add("0.2");
                yAxis.add("0.4");
                yAxis.add("0.6");
                yAxis.add("0.8");
                yAxis.add("1.0");
                yAxis.add("1.2");
                yAxis.add("1.4");
                yAxis.add("1.6");

                List<LineValue> lineValues = new ArrayList<>();
                if (mBean.getEfficiency_target().getTest_line() > 0f) {
                    lineValues.add(new LineValue(mBean.getEfficiency_target().getTest_line(), "#FF0000", getString(R.string.test_line)));
                }
                lineValues.add(new LineValue(mBean.getEfficiency_target().getAvg(), "#3F48CC", getString(R.string.avg_line)));

                chart_efficiency.setData(xAxis, yAxis, valueMap, 1.6f, getString(R.string.unit_hit_count), "", lineValues);
            }

            // The backspin chart is fed from the overhang target, with ticks in steps of 2000 up
            // to the 12000f maximum in RPM.
            if (mBean.getOverhang_target() != null) {
                List<String> xAxis = new ArrayList<>();
                Map<String, List<BarValue>> valueMap = new HashMap<>();
                if (mBean.getOverhang_target().getList() != null && mBean.getOverhang_target().getList().size() > 0) {
                    for (int i = 0; i < mBean.getOverhang_target().getList().size(); i++) {
                        List<BarValue> barValues = new ArrayList<>();
                        float v = mBean.getOverhang_target().getList().get(i);
                        xAxis.add(String.valueOf(i + 1));
                        barValues.add(new BarValue(v, "#94A7D8", ""));
                        valueMap.put(String.valueOf(i + 1), barValues);
                    }
                    Collections.reverse(xAxis);
                }

                List<String> yAxis = new ArrayList<>();
                yAxis.add("0");
                yAxis.add("2000");
                yAxis.add("4000");
                yAxis.add("6000");
                yAxis.add("8000");
                yAxis.add("10000");
                yAxis.add("12000");

                List<LineValue> lineValues = new ArrayList<>();
                if (mBean.getOverhang_target().getTest_line() > 0f) {
                    lineValues.add(new LineValue(mBean.getOverhang_target().getTest_line(), "#FF0000", getString(R.string.test_line)));
                }
                lineValues.add(new LineValue(mBean.getOverhang_target().getAvg(), "#3F48CC", getString(R.string.avg_line)));

                chart_backspin.setData(xAxis, yAxis, valueMap, 12000f, getString(R.string.unit_hit_count), "RPM", lineValues);
            }

            // Height uses eleven ticks in steps of 5 up to the 50f maximum, in metres.
            if (mBean.getFlying_height_target() != null) {
                List<String> xAxis = new ArrayList<>();
                Map<String, List<BarValue>> valueMap = new HashMap<>();
                if (mBean.getFlying_height_target().getList() != null && mBean.getFlying_height_target().getList().size() > 0) {
                    for (int i = 0; i < mBean.getFlying_height_target().getList().size(); i++) {
                        List<BarValue> barValues = new ArrayList<>();
                        float v = mBean.getFlying_height_target().getList().get(i);
                        xAxis.add(String.valueOf(i + 1));
                        barValues.add(new BarValue(v, "#94A7D8", ""));
                        valueMap.put(String.valueOf(i + 1), barValues);
                    }
                    Collections.reverse(xAxis);
                }

                List<String> yAxis = new ArrayList<>();
                yAxis.add("0");
                yAxis.add("5");
                yAxis.add("10");
                yAxis.add("15");
                yAxis.add("20");
                yAxis.add("25");
                yAxis.add("30");
                yAxis.add("35");
                yAxis.add("40");
                yAxis.add("45");
                yAxis.add("50");

                List<LineValue> lineValues = new ArrayList<>();
                if (mBean.getFlying_height_target().getTest_line() > 0f) {
                    lineValues.add(new LineValue(mBean.getFlying_height_target().getTest_line(), "#FF0000", getString(R.string.test_line)));
                }
                lineValues.add(new LineValue(mBean.getFlying_height_target().getAvg(), "#3F48CC", getString(R.string.avg_line)));

                chart_height.setData(xAxis, yAxis, valueMap, 50f, getString(R.string.unit_hit_count), "m", lineValues);
            }
        }
    }

    /**
     * Load failures change nothing on screen.
     */
    @Override
    public void getDataFail(String msg) {

    }

    /**
     * Sets up and fills the pie on every call, each time replacing any earlier data.
     */
    private void initPieChart(ReachAnalysisBean bean) {
        if (bean != null) {
            pieChart.setVisibility(View.VISIBLE);
            // With no offsets, no hole, no centre text, no tap highlight and no rotation, the pie
            // is static. Its only interaction is the click handled in onClick.
            pieChart.setExtraOffsets(0, 0, 0, 0);
            pieChart.setDrawHoleEnabled(false);
            pieChart.getDescription().setEnabled(false);
            pieChart.setDrawCenterText(false);
            pieChart.setHighlightPerTapEnabled(false);
            pieChart.setRotationEnabled(false);
            pieChart.setDrawEntryLabels(true);
            pieChart.setEntryLabelColor(Color.BLACK);
            pieChart.setEntryLabelTextSize(10f);
            Legend legend = pieChart.getLegend();
            legend.setVerticalAlignment(Legend.LegendVerticalAlignment.TOP);
            legend.setHorizontalAlignment(Legend.LegendHorizontalAlignment.CENTER);
            legend.setOrientation(Legend.LegendOrientation.HORIZONTAL);
            legend.setDrawInside(false);
            legend.setEnabled(true);

            ArrayList<PieEntry> pieEntries = new ArrayList<>();
            // Three slices are made from getTarget_l, getTarget and getTarget_h, in that order.
            // The three colours below are applied to them by the same index.
            pieEntries.add(new PieEntry(bean.getTarget_l(), getString(R.string.reach_analysis_index_one)));
            pieEntries.add(new PieEntry(bean.getTarget(), getString(R.string.reach_analysis_index_two)));
            pieEntries.add(new PieEntry(bean.getTarget_h(), getString(R.string.reach_analysis_index_three)));

            PieDataSet pieDataSet = new PieDataSet(pieEntries, "");
            pieDataSet.setSliceSpace(2f);
            ArrayList<Integer> colors = new ArrayList<>();
            colors.add(getResources().getColor(R.color.c_507BC7));
            colors.add(getResources().getColor(R.color.c_EE8742));
            colors.add(getResources().getColor(R.color.c_5AD486));
            pieDataSet.setColors(colors);

            PieData pieData = new PieData(pieDataSet);
            // Percent mode is never switched on, so the raw entry values are shown. The cast
            // truncates toward zero, so 33.7 is shown as "33%".
            pieData.setValueFormatter(new ValueFormatter() {
                @Override
                public String getFormattedValue(float value) {
                    return (int) value + "%";
                }
            });
            pieData.setValueTextSize(10f);
            pieData.setValueTextColor(Color.BLACK);
            pieData.setDrawValues(true);
            pieChart.setData(pieData);

            // Clears any highlight left from earlier data, then invalidate forces a redraw with
            // the new set.
            pieChart.highlightValues(null);
            pieChart.invalidate();

        }
    }

}
