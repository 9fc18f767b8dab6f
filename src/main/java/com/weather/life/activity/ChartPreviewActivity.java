/*
 * Opens a full-screen preview of one chart and fills it from Intent extras. One of the four static
 * forward methods packs a title, a chart type and that type's data under fixed string keys.
 * initView reads every key back into fields, hides the system bars and binds the views. initData
 * then shows only the chart view matching mType and hands it those fields, so it relies on
 * initView having run first. The keys written by the forward methods must match the ones read in
 * initView; pie data is laid out here in initPieChart, while the line and bar views take their
 * data through their own setData methods.
 */
package com.weather.life.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.widget.TextView;

import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.weather.life.R;
import com.weather.life.custom.CustomHorizontalBarChart;
import com.weather.life.custom.CustomHorizontalBarTwoChart;
import com.weather.life.custom.CustomLineChart;
import com.weather.life.model.BarValue;
import com.weather.life.model.LineValue;
import com.weather.life.model.ReachAnalysisBean;
import com.weather.life.view.BaseActivity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ChartPreviewActivity extends BaseActivity {
    private TextView tv_title;
    private CustomLineChart chart_line;
    private CustomHorizontalBarChart chart_bar;
    private PieChart pieChart;
    private CustomHorizontalBarTwoChart chart_bar_two;

    /**
     * Chart kind chosen by the caller, one of the TYPE_ constants below; it decides which view
     * initData shows and which of the fields below that view receives.
     */
    private int mType;
    private List<String> mLineXAxis;
    private List<Integer> mLineYAxis;

    private List<String> mBarXAxis;
    private List<String> mBarYAxis;
    private Map<String, List<BarValue>> mValueMap;
    /**
     * Passed unchanged to both bar chart views; it is 0 when the "max" extra is absent.
     */
    private float mMax;
    private String mXMark;
    private String mYMark;
    private ReachAnalysisBean mReachAnalysisBean;
    private List<LineValue> mLineValues;
    /**
     * Values of the "type" extra; any other number matches no branch in initData, so no chart gets
     * data.
     */
    public static final int TYPE_LINE = 0;//线条
    public static final int TYPE_BAR = 1;//柱状
    public static final int TYPE_BAR_TWO = 2;//堆叠柱状
    public static final int TYPE_PIE = 3;//饼图

    @Override
    public int getLayoutId() {
        return R.layout.activity_chart_preview;
    }

    /**
     * Starts the preview as a line chart; lineXAxis and lineYAxis reach CustomLineChart.setData as
     * they are, and type should be TYPE_LINE for initData to use them.
     */
    public static void forwardByLine(Context context, String title, int type, List<String> lineXAxis, List<Integer> lineYAxis) {
        Intent intent = new Intent(context, ChartPreviewActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("type", type);
        // The cast to Serializable throws ClassCastException unless the list's class implements
        // Serializable, as ArrayList does; the same holds for every list and map cast in these
        // forward methods.
        intent.putExtra("lineXAxis", (Serializable) lineXAxis);
        intent.putExtra("lineYAxis", (Serializable) lineYAxis);
        context.startActivity(intent);
    }

    /**
     * Starts the preview as a single bar chart; the arguments travel under the keys that initView
     * reads back into mBarXAxis, mBarYAxis, mValueMap, mMax, mXMark and mYMark.
     */
    public static void forwardByBar(Context context, String title, int type, List<String> barXAxis, List<String> barYAxis,
                                    Map<String, List<BarValue>> valueMap, float max, String xMark, String yMark) {
        Intent intent = new Intent(context, ChartPreviewActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("type", type);
        intent.putExtra("barXAxis", (Serializable) barXAxis);
        intent.putExtra("barYAxis", (Serializable) barYAxis);
        intent.putExtra("valueMap", (Serializable) valueMap);
        intent.putExtra("max", max);
        intent.putExtra("xMark", xMark);
        intent.putExtra("yMark", yMark);
        context.startActivity(intent);
    }

    /**
     * Same extras as forwardByBar plus the line values under "lineValues", which only the
     * TYPE_BAR_TWO branch of initData passes on.
     */
    public static void forwardByBarTwo(Context context, String title, int type, List<String> barXAxis, List<String> barYAxis,
                                       Map<String, List<BarValue>> valueMap, float max, String xMark, String yMark, List<LineValue> list_line) {
        Intent intent = new Intent(context, ChartPreviewActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("type", type);
        intent.putExtra("barXAxis", (Serializable) barXAxis);
        intent.putExtra("barYAxis", (Serializable) barYAxis);
        intent.putExtra("valueMap", (Serializable) valueMap);
        intent.putExtra("max", max);
        intent.putExtra("xMark", xMark);
        intent.putExtra("yMark", yMark);
        intent.putExtra("lineValues", (Serializable) list_line);
        context.startActivity(intent);
    }

    /**
     * The bean is read back with getSerializableExtra and cast, so it has to travel as a
     * Serializable.
     */
    public static void forwardByPie(Context context, String title, int type, ReachAnalysisBean bean) {
        Intent intent = new Intent(context, ChartPreviewActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("type", type);
        intent.putExtra("bean", bean);
        context.startActivity(intent);
    }

    @Override
    protected void initView() {
        // Without a decor view the method returns before anything is read, leaving the title and
        // chart fields unset.
        View decorView = getWindow().getDecorView();
        if (decorView == null) {
            return;
        }

        // Above API 11 and below KitKat the bars are only hidden; from KitKat on IMMERSIVE_STICKY
        // is added, so a swipe shows them briefly and they hide again by themselves; on API 11 and
        // below nothing is changed.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.HONEYCOMB && Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            //for new api versions.
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        }

        String title = getIntent().getStringExtra("title");
        // A missing "type" extra falls back to TYPE_LINE.
        mType = getIntent().getIntExtra("type", TYPE_LINE);
        mLineXAxis = (List<String>) getIntent().getSerializableExtra("lineXAxis");
        mLineYAxis = (List<Integer>) getIntent().getSerializableExtra("lineYAxis");
        mBarXAxis = (List<String>) getIntent().getSerializableExtra("barXAxis");
        mBarYAxis = (List<String>) getIntent().getSerializableExtra("barYAxis");
        mValueMap = (Map<String, List<BarValue>>) getIntent().getSerializableExtra("valueMap");
        mMax = getIntent().getFloatExtra("max", 0f);
        mXMark = getIntent().getStringExtra("xMark");
        mYMark = getIntent().getStringExtra("yMark");
        mLineValues = (List<LineValue>) getIntent().getSerializableExtra("lineValues");
        // Each forward method sends only its own chart's extras, so the fields for the other types
        // are read as null (or 0 for mMax) and are not used.
        mReachAnalysisBean = (ReachAnalysisBean) getIntent().getSerializableExtra("bean");

        tv_title = findViewById(R.id.tv_title);
        chart_line = findViewById(R.id.chart_line);
        chart_bar = findViewById(R.id.chart_bar);
        chart_bar_two = findViewById(R.id.chart_bar_two);
        pieChart = findViewById(R.id.pieChart);
        // The close icon finishes the activity, returning to whatever started it.
        findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tv_title.setText(title);
    }

    @Override
    protected void initData() {
        // Each branch makes exactly one of the four chart views visible and hides the other three
        // before giving that view its data.
        if (mType == TYPE_LINE) {
            chart_line.setVisibility(View.VISIBLE);
            chart_bar.setVisibility(View.GONE);
            pieChart.setVisibility(View.GONE);
            chart_bar_two.setVisibility(View.GONE);
            chart_line.setData(mLineXAxis, mLineYAxis);
        } else if (mType == TYPE_BAR) {
            chart_line.setVisibility(View.GONE);
            chart_bar.setVisibility(View.VISIBLE);
            pieChart.setVisibility(View.GONE);
            chart_bar_two.setVisibility(View.GONE);
            chart_bar.setData(mBarXAxis, mBarYAxis, mValueMap, mMax, mXMark, mYMark);
        } else if (mType == TYPE_BAR_TWO) {
            chart_line.setVisibility(View.GONE);
            chart_bar.setVisibility(View.GONE);
            pieChart.setVisibility(View.GONE);
            chart_bar_two.setVisibility(View.VISIBLE);
            chart_bar_two.setData(mBarXAxis, mBarYAxis, mValueMap, mMax, mXMark, mYMark, mLineValues);
        } else if (mType == TYPE_PIE) {
            chart_line.setVisibility(View.GONE);
            chart_bar.setVisibility(View.GONE);
            pieChart.setVisibility(View.VISIBLE);
            chart_bar_two.setVisibility(View.GONE);
            initPieChart(mReachAnalysisBean);
        }
    }

    /**
     * Builds a three-slice pie from the bean; a null bean returns at once, leaving the pie view
     * visible but without data.
     */
    private void initPieChart(ReachAnalysisBean bean) {
        if (bean == null) return;
        pieChart.setVisibility(View.VISIBLE);
        pieChart.setExtraOffsets(0, 0, 0, 0);
        pieChart.setDrawHoleEnabled(false);
        pieChart.getDescription().setEnabled(false);
        pieChart.setDrawCenterText(false);
        pieChart.setHighlightPerTapEnabled(false);//点击扇形，高亮该扇形
        pieChart.setRotationEnabled(false);//饼状图本身是否可以旋转
        pieChart.setDrawEntryLabels(true);//设置是否绘制标签
        pieChart.setEntryLabelColor(Color.BLACK);
        pieChart.setEntryLabelTextSize(10);
        Legend mLegend = pieChart.getLegend();
        mLegend.setVerticalAlignment(Legend.LegendVerticalAlignment.TOP);
        mLegend.setHorizontalAlignment(Legend.LegendHorizontalAlignment.CENTER);
        mLegend.setOrientation(Legend.LegendOrientation.HORIZONTAL);
        mLegend.setDrawInside(false);

        mLegend.setEnabled(true);

        // Slice order is fixed (getTarget_l, getTarget, getTarget_h, each with its label string)
        // and must stay aligned with the color list below, because colors are applied by index.
        ArrayList<PieEntry> pieEntries = new ArrayList<>();
        pieEntries.add(new PieEntry(bean.getTarget_l(), getString(R.string.reach_analysis_index_one)));
        pieEntries.add(new PieEntry(bean.getTarget(), getString(R.string.reach_analysis_index_two)));
        pieEntries.add(new PieEntry(bean.getTarget_h(), getString(R.string.reach_analysis_index_three)));


        PieDataSet pieDataSet = new PieDataSet(pieEntries, "");
        pieDataSet.setSliceSpace(2);//设置各个饼状图之间的距离

        List<Integer> colorList = new ArrayList<>();
        colorList.add(getResources().getColor(R.color.c_507BC7));
        colorList.add(getResources().getColor(R.color.c_EE8742));
        colorList.add(getResources().getColor(R.color.c_5AD486));
        pieDataSet.setColors(colorList);

        PieData pieData = new PieData(pieDataSet);
        // Slice values are drawn as whole numbers with a percent sign; the int cast truncates, so
        // 37.8 is shown as "37%" and 99.9 as "99%".
        pieData.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                return (int) value + "%";
            }
        });

        //设置个饼状图上Value的字体颜色和文字大小
        pieData.setValueTextSize(10);
        pieData.setValueTextColor(Color.BLACK);
        pieData.setDrawValues(true);

        pieChart.setData(pieData);
        // Clears any highlighted slice before invalidate forces a redraw with the new data.
        pieChart.highlightValues(null);
        pieChart.invalidate();
    }
}
