/*
 * Sets up a screen of four pie charts and two line charts with MPAndroidChart, all filled from
 * fixed values written in the code. forward starts the screen, and getLayoutId supplies its
 * layout. initView sets the title and binds the six chart fields. initData then configures and
 * fills each chart through its own init method. The chart fields are shared state: initView must
 * assign them before initData reads them. The presenter is created with this activity as its view,
 * and its two callbacks leave the charts unchanged.
 */
package com.weather.life.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.PercentFormatter;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.weather.life.R;
import com.weather.life.model.JsonBean;
import com.weather.life.presenter.home.RecentScorePresenter;
import com.weather.life.util.WordUtil;
import com.weather.life.view.MvpActivity;
import com.weather.life.view.home.RecentScoreView;

import java.util.ArrayList;
import java.util.List;

/**
 * Ties the screen to RecentScorePresenter through MvpActivity, and implements RecentScoreView so
 * the presenter can call back through getDataSuccess or getDataFail.
 */
public class RecentScoreActivity extends MvpActivity<RecentScorePresenter> implements RecentScoreView {

    /**
     * Starts this screen with a plain explicit intent and no extras. No FLAG_ACTIVITY_NEW_TASK is
     * added, so the context should be an Activity, because Android rejects a start from a
     * non-activity context without that flag.
     */
    public static void forward(Context context) {
        Intent intent = new Intent(context, RecentScoreActivity.class);
        context.startActivity(intent);
    }

    /**
     * The four pie charts get identical setup and identical data. Each stays null until initView
     * binds it, so no initPie method may run earlier.
     */
    private PieChart pie_one;
    private PieChart pie_two;
    private PieChart pie_three;
    private PieChart pie_four;
    /**
     * Gets a single series of six points at x = 1 to 6.
     */
    private LineChart line_chart_total;//累计积分 线性图
    /**
     * Gets four coloured series over the same six x positions.
     */
    private LineChart line_chart_average;//场均积分 线性图

    @Override
    public int getLayoutId() {
        // The layout must contain the ids pie_one to pie_four, line_chart_total and
        // line_chart_average. Otherwise findViewById returns null and initData throws on the first
        // call to that chart.
        return R.layout.activity_recent_score;
    }

    @Override
    protected RecentScorePresenter createPresenter() {
        // Passes this activity to the presenter as its RecentScoreView, so the presenter can reach
        // the screen through the two callbacks below.
        return new RecentScorePresenter(this);
    }

    @Override
    protected void initView() {
        // mActivity is a context field inherited from the base class; WordUtil uses it to resolve
        // the title string.
        setTitleText(WordUtil.getString(mActivity, R.string.recent_score_title));
        // Each result is cast to its field type by inference, so a view of a different class under
        // the same id throws ClassCastException here.
        pie_one = findViewById(R.id.pie_one);
        pie_two = findViewById(R.id.pie_two);
        pie_three = findViewById(R.id.pie_three);
        pie_four = findViewById(R.id.pie_four);
        line_chart_total = findViewById(R.id.line_chart_total);
        line_chart_average = findViewById(R.id.line_chart_average);
    }

    @Override
    protected void initData() {
        // The six init calls do not depend on each other, so their order is free. They only need
        // initView to have bound all six fields first.
        initPieOne();
        initPieTwo();
        initPieThree();
        initPieFour();
        initLineChartTotal();
        initLineChartAverage();
    }

    /**
     * The charts do not read this response; initData fills them from fixed entries.
     */
    @Override
    public void getDataSuccess(JsonBean response) {

    }

    @Override
    public void getDataFail(String error) {

    }

    /**
     * Builds a pie whose only visible text is each slice's label, with touch rotation and tap
     * highlight off. initPieTwo, initPieThree and initPieFour repeat these exact steps on their
     * own charts, so a change here must be copied to keep all four alike.
     */
    private void initPieOne() {
        pie_one.setExtraOffsets(5, 10, 5, 5);//设置View与它周围偏移量(扩展)
        pie_one.setDrawHoleEnabled(false);//去除中间空心圆
        pie_one.getDescription().setEnabled(false);//是否显示右下角标签
        pie_one.setDrawCenterText(false);//去除中间显示的文字
        pie_one.setHighlightPerTapEnabled(false);//设置是否可以通过单击突出显示
        pie_one.setRotationEnabled(false);//设置是否可以通过触摸旋转
        pie_one.setDrawEntryLabels(true);//设置是否绘制条目标签
        pie_one.setEntryLabelColor(getResources().getColor(R.color.black));//设置输入标签的颜色
        pie_one.setEntryLabelTextSize(12f);//设置输入标签的文字大小
        Legend legend = pie_one.getLegend();//每个条目注解（底部解释条目）
        legend.setEnabled(false);

        List<PieEntry> entries = new ArrayList<>();
        // Slices are sized by their share of the total. 11 + 11 + 33 + 33 = 88, so holes 1 and 2
        // each take 11 / 88 = 12.5% of the circle, and holes 3 and 4 each take 37.5%.
        entries.add(new PieEntry(11f, "1洞"));
        entries.add(new PieEntry(11f, "2洞"));
        entries.add(new PieEntry(33f, "3洞"));
        entries.add(new PieEntry(33f, "4洞"));
        // This label would only appear in the legend, which is disabled above, so it never shows.
        PieDataSet dataSet = new PieDataSet(entries, "Election Results");//数据
        dataSet.setSliceSpace(3f);//设置好间距，这里是块之间的间距

        ArrayList<Integer> colors = new ArrayList<>();//各个块对应的颜色
        // The library assigns colours to entries by index and cycles the list. These four colours
        // therefore map one to one onto the four slices, and a fifth entry would reuse the first
        // colour.
        colors.add(getResources().getColor(R.color.c_9C68F7));
        colors.add(getResources().getColor(R.color.c_FD4E4E));
        colors.add(getResources().getColor(R.color.c_40E2EE));
        colors.add(getResources().getColor(R.color.c_5AD486));
        dataSet.setColors(colors);

        PieData data = new PieData(dataSet);
        // The formatter, text size and colour shape the value text. setDrawValues(false) hides
        // that text, so these settings only take effect if values are drawn again.
        data.setValueFormatter(new PercentFormatter());
        data.setValueTextSize(10f);
        data.setValueTextColor(Color.BLACK);
        data.setDrawValues(false);
        pie_one.setData(data);

        // Passing null clears any highlighted slice before invalidate requests the redraw.
        pie_one.highlightValues(null);
        pie_one.invalidate();
    }

    /**
     * Same configuration and fixed entries as initPieOne, applied to pie_two.
     */
    private void initPieTwo() {
        pie_two.setExtraOffsets(5, 10, 5, 5);//设置View与它周围偏移量(扩展)
        pie_two.setDrawHoleEnabled(false);//去除中间空心圆
        pie_two.getDescription().setEnabled(false);//是否显示右下角标签
        pie_two.setDrawCenterText(false);//去除中间显示的文字
        pie_two.setHighlightPerTapEnabled(false);//设置是否可以通过单击突出显示
        pie_two.setRotationEnabled(false);//设置是否可以通过触摸旋转
        pie_two.setDrawEntryLabels(true);//设置是否绘制条目标签
        pie_two.setEntryLabelColor(getResources().getColor(R.color.black));//设置输入标签的颜色
        pie_two.setEntryLabelTextSize(12f);//设置输入标签的文字大小
        Legend legend = pie_two.getLegend();//每个条目注解（底部解释条目）
        legend.setEnabled(false);

        List<PieEntry> entries = new ArrayList<>();
        entries.add(new PieEntry(11f, "1洞"));
        entries.add(new PieEntry(11f, "2洞"));
        entries.add(new PieEntry(33f, "3洞"));
        entries.add(new PieEntry(33f, "4洞"));
        PieDataSet dataSet = new PieDataSet(entries, "Election Results");//数据
        dataSet.setSliceSpace(3f);//设置好间距，这里是块之间的间距

        ArrayList<Integer> colors = new ArrayList<>();//各个块对应的颜色
        colors.add(getResources().getColor(R.color.c_9C68F7));
        colors.add(getResources().getColor(R.color.c_FD4E4E));
        colors.add(getResources().getColor(R.color.c_40E2EE));
        colors.add(getResources().getColor(R.color.c_5AD486));
        dataSet.setColors(colors);

        PieData data = new PieData(dataSet);
        data.setValueFormatter(new PercentFormatter());
        data.setValueTextSize(10f);
        data.setValueTextColor(Color.BLACK);
        data.setDrawValues(false);
        pie_two.setData(data);

        pie_two.highlightValues(null);
        pie_two.invalidate();
    }

    /**
     * Same configuration and fixed entries as initPieOne, applied to pie_three.
     */
    private void initPieThree() {
        pie_three.setExtraOffsets(5, 10, 5, 5);//设置View与它周围偏移量(扩展)
        pie_three.setDrawHoleEnabled(false);//去除中间空心圆
        pie_three.getDescription().setEnabled(false);//是否显示右下角标签
        pie_three.setDrawCenterText(false);//去除中间显示的文字
        pie_three.setHighlightPerTapEnabled(false);//设置是否可以通过单击突出显示
        pie_three.setRotationEnabled(false);//设置是否可以通过触摸旋转
        pie_three.setDrawEntryLabels(true);//设置是否绘制条目标签
        pie_three.setEntryLabelColor(getResources().getColor(R.color.black));//设置输入标签的颜色
        pie_three.setEntryLabelTextSize(12f);//设置输入标签的文字大小
        Legend legend = pie_three.getLegend();//每个条目注解（底部解释条目）
        legend.setEnabled(false);

        List<PieEntry> entries = new ArrayList<>();
        entries.add(new PieEntry(11f, "1洞"));
        entries.add(new PieEntry(11f, "2洞"));
        entries.add(new PieEntry(33f, "3洞"));
        entries.add(new PieEntry(33f, "4洞"));
        PieDataSet dataSet = new PieDataSet(entries, "Election Results");//数据
        dataSet.setSliceSpace(3f);//设置好间距，这里是块之间的间距

        ArrayList<Integer> colors = new ArrayList<>();//各个块对应的颜色
        colors.add(getResources().getColor(R.color.c_9C68F7));
        colors.add(getResources().getColor(R.color.c_FD4E4E));
        colors.add(getResources().getColor(R.color.c_40E2EE));
        colors.add(getResources().getColor(R.color.c_5AD486));
        dataSet.setColors(colors);

        PieData data = new PieData(dataSet);
        data.setValueFormatter(new PercentFormatter());
        data.setValueTextSize(10f);
        data.setValueTextColor(Color.BLACK);
        data.setDrawValues(false);
        pie_three.setData(data);

        pie_three.highlightValues(null);
        pie_three.invalidate();
    }

    /**
     * Same configuration and fixed entries as initPieOne, applied to pie_four.
     */
    private void initPieFour() {
        pie_four.setExtraOffsets(5, 10, 5, 5);//设置View与它周围偏移量(扩展)
        pie_four.setDrawHoleEnabled(false);//去除中间空心圆
        pie_four.getDescription().setEnabled(false);//是否显示右下角标签
        pie_four.setDrawCenterText(false);//去除中间显示的文字
        pie_four.setHighlightPerTapEnabled(false);//设置是否可以通过单击突出显示
        pie_four.setRotationEnabled(false);//设置是否可以通过触摸旋转
        pie_four.setDrawEntryLabels(true);//设置是否绘制条目标签
        pie_four.setEntryLabelColor(getResources().getColor(R.color.black));//设置输入标签的颜色
        pie_four.setEntryLabelTextSize(12f);//设置输入标签的文字大小
        Legend legend = pie_four.getLegend();//每个条目注解（底部解释条目）
        legend.setEnabled(false);

        List<PieEntry> entries = new ArrayList<>();
        entries.add(new PieEntry(11f, "1洞"));
        entries.add(new PieEntry(11f, "2洞"));
        entries.add(new PieEntry(33f, "3洞"));
        entries.add(new PieEntry(33f, "4洞"));
        PieDataSet dataSet = new PieDataSet(entries, "Election Results");//数据
        dataSet.setSliceSpace(3f);//设置好间距，这里是块之间的间距

        ArrayList<Integer> colors = new ArrayList<>();//各个块对应的颜色
        colors.add(getResources().getColor(R.color.c_9C68F7));
        colors.add(getResources().getColor(R.color.c_FD4E4E));
        colors.add(getResources().getColor(R.color.c_40E2EE));
        colors.add(getResources().getColor(R.color.c_5AD486));
        dataSet.setColors(colors);

        PieData data = new PieData(dataSet);
        data.setValueFormatter(new PercentFormatter());
        data.setValueTextSize(10f);
        data.setValueTextColor(Color.BLACK);
        data.setDrawValues(false);
        pie_four.setData(data);

        pie_four.highlightValues(null);
        pie_four.invalidate();
    }

    /**
     * 累计积分 线性图
     */
    private void initLineChartTotal() {
        // Scaling and dragging are off while touch stays on. The chart still receives taps, but
        // the six points cannot be moved or zoomed.
        line_chart_total.setDrawGridBackground(false);//是否显示网格背景
        line_chart_total.setScaleEnabled(false);//是否可以缩放,x和y轴,默认是true
        line_chart_total.setDragEnabled(false);//是否可以拖动
        line_chart_total.setTouchEnabled(true);//是否可以点击
        //不显示图表的说明 这里的代表右下角的View
        line_chart_total.getDescription().setEnabled(false);
        // The x axis minimum is 0 while the points start at x = 1, which leaves one unit of empty
        // space before the first point.
        XAxis xAxis = line_chart_total.getXAxis();
        //设置X轴的值显示在图表的下面
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        //避免首尾两个标签被裁剪
        xAxis.setAvoidFirstLastClipping(true);
        //设置X轴的最小值从0开始
        xAxis.setAxisMinimum(0f);
        // 设置X坐标轴的标签
        xAxis.setValueFormatter(new ValueFormatter() {
            // Returns text only for the exact axis values 1 and 6, the first and last point
            // positions; every other tick gets an empty string. If the axis never places a tick
            // exactly on 1 or 6, that label does not appear.
            @Override
            public String getAxisLabel(float value, AxisBase axis) {
                if (value == 1f) {
                    return "最前一场";
                }
                if (value == 6f) {
                    return "最后一场";
                }
                return "";
            }
        });

        YAxis axisLeft = line_chart_total.getAxisLeft();
        axisLeft.setInverted(false);//设置是否将Y轴进行上下翻转，默认是 false
        // With the minimum pinned to 0, the y range starts at 0 rather than near the smallest
        // point, 10.5, and reaches up past the largest, 60.
        axisLeft.setAxisMinimum(0f);
        YAxis axisRight = line_chart_total.getAxisRight();
        // Only the left y axis is drawn, so all values read against it.
        axisRight.setEnabled(false);

        Legend legend = line_chart_total.getLegend();//每个条目注解（底部解释条目）
        legend.setForm(Legend.LegendForm.LINE);//设置图例的形状
        legend.setEnabled(false);

        line_chart_total.invalidate();

        ArrayList<ILineDataSet> dataSets = new ArrayList<>();
        ArrayList<Entry> values1 = new ArrayList<>();
        // The points rise from 10.5 at x = 1 to 60 at x = 6, mostly in steps of ten, and so line
        // up with the two labelled x positions.
        values1.add(new Entry(1, 10.5f));
        values1.add(new Entry(2, 20.5f));
        values1.add(new Entry(3, 30f));
        values1.add(new Entry(4, 40f));
        values1.add(new Entry(5, 50f));
        values1.add(new Entry(6, 60f));

        // No colour is set on this series, so its line and circles use the library's default data
        // set colour.
        LineDataSet d1 = new LineDataSet(values1, "DataSet 1");//每个图像的标签
        d1.setLineWidth(1.5f);//设置图像线的宽度
        d1.setCircleRadius(4f);//设置图像点的大小
        dataSets.add(d1);

        // Every data set added to dataSets before this call is drawn on the same axes of this
        // chart.
        LineData data = new LineData(dataSets);
        line_chart_total.setData(data);
    }

    /**
     * 场均积分 线性图
     */
    private void initLineChartAverage() {
        // Same touch, axis and legend setup as initLineChartTotal; only the data differs.
        line_chart_average.setDrawGridBackground(false);//是否显示网格背景
        line_chart_average.setScaleEnabled(false);//是否可以缩放,x和y轴,默认是true
        line_chart_average.setDragEnabled(false);//是否可以拖动
        line_chart_average.setTouchEnabled(true);//是否可以点击
        //不显示图表的说明 这里的代表右下角的View
        line_chart_average.getDescription().setEnabled(false);
        XAxis xAxis = line_chart_average.getXAxis();
        //设置X轴的值显示在图表的下面
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        //避免首尾两个标签被裁剪
        xAxis.setAvoidFirstLastClipping(true);
        //设置X轴的最小值从0开始
        xAxis.setAxisMinimum(0f);
        // 设置X坐标轴的标签
        xAxis.setValueFormatter(new ValueFormatter() {
            // Same label rule as the total chart: text only at exactly 1 and 6.
            @Override
            public String getAxisLabel(float value, AxisBase axis) {
                if (value == 1f) {
                    return "最前一场";
                }
                if (value == 6f) {
                    return "最后一场";
                }
                return "";
            }
        });

        YAxis axisLeft = line_chart_average.getAxisLeft();
        axisLeft.setInverted(false);//设置是否将Y轴进行上下翻转，默认是 false
        // Y values here run from 1 to 6, so with the minimum at 0 the lowest points sit one unit
        // above the x axis.
        axisLeft.setAxisMinimum(0f);
        YAxis axisRight = line_chart_average.getAxisRight();
        axisRight.setEnabled(false);

        Legend legend = line_chart_average.getLegend();//每个条目注解（底部解释条目）
        legend.setForm(Legend.LegendForm.LINE);//设置图例的形状
        legend.setEnabled(false);

        line_chart_average.invalidate();

        ArrayList<ILineDataSet> dataSets = new ArrayList<>();
        ArrayList<Entry> values1 = new ArrayList<>();
        // The first series climbs one per step from 1 to 6, and the second mirrors it from 6 down
        // to 1. The two lines cross midway between x = 3 and x = 4, at y = 3.5.
        values1.add(new Entry(1, 1f));
        values1.add(new Entry(2, 2f));
        values1.add(new Entry(3, 3f));
        values1.add(new Entry(4, 4f));
        values1.add(new Entry(5, 5f));
        values1.add(new Entry(6, 6f));

        LineDataSet d1 = new LineDataSet(values1, "DataSet 1");//每个图像的标签
        d1.setLineWidth(1.5f);//设置图像线的宽度
        d1.setCircleRadius(4f);//设置图像点的大小
        // Line and circle colours are set together for each series so every point matches its
        // line. The four series use four different colours.
        d1.setColor(getResources().getColor(R.color.c_FFC538));//线的颜色
        d1.setCircleColor(getResources().getColor(R.color.c_FFC538));
        dataSets.add(d1);

        ArrayList<Entry> values2 = new ArrayList<>();
        values2.add(new Entry(1, 6f));
        values2.add(new Entry(2, 5f));
        values2.add(new Entry(3, 4f));
        values2.add(new Entry(4, 3f));
        values2.add(new Entry(5, 2f));
        values2.add(new Entry(6, 1f));

        LineDataSet d2 = new LineDataSet(values2, "DataSet 2");//每个图像的标签
        d2.setLineWidth(1.5f);//设置图像线的宽度
        d2.setCircleRadius(4f);//设置图像点的大小
        d2.setColor(getResources().getColor(R.color.c_3596F1));//线的颜色
        d2.setCircleColor(getResources().getColor(R.color.c_3596F1));
        dataSets.add(d2);

        ArrayList<Entry> values3 = new ArrayList<>();
        // Series 3 and 4 follow no trend. At x = 6 series 2, 3 and 4 all sit at 1, and at x = 1
        // series 1 and 4 both sit at 1, so those circles overlap.
        values3.add(new Entry(1, 5f));
        values3.add(new Entry(2, 3f));
        values3.add(new Entry(3, 2f));
        values3.add(new Entry(4, 2f));
        values3.add(new Entry(5, 6f));
        values3.add(new Entry(6, 1f));

        LineDataSet d3 = new LineDataSet(values3, "DataSet 3");//每个图像的标签
        d3.setLineWidth(1.5f);//设置图像线的宽度
        d3.setCircleRadius(4f);//设置图像点的大小
        d3.setColor(getResources().getColor(R.color.c_FF5938));//线的颜色
        d3.setCircleColor(getResources().getColor(R.color.c_FF5938));
        dataSets.add(d3);

        ArrayList<Entry> values4 = new ArrayList<>();
        values4.add(new Entry(1, 1f));
        values4.add(new Entry(2, 5f));
        values4.add(new Entry(3, 3f));
        values4.add(new Entry(4, 6f));
        values4.add(new Entry(5, 2f));
        values4.add(new Entry(6, 1f));

        LineDataSet d4 = new LineDataSet(values4, "DataSet 4");//每个图像的标签
        d4.setLineWidth(1.5f);//设置图像线的宽度
        d4.setCircleRadius(4f);//设置图像点的大小
        d4.setColor(getResources().getColor(R.color.c_21E878));//线的颜色
        d4.setCircleColor(getResources().getColor(R.color.c_21E878));
        dataSets.add(d4);

        // All four series share one LineData, so they are drawn against the same left axis and the
        // same x positions.
        LineData data = new LineData(dataSets);
        line_chart_average.setData(data);
    }

}
