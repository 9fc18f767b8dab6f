/*
 * Draws a recent-scores screen with four pie charts and two line charts from values written into
 * the code. initUI looks up the six chart views, and initData then configures and fills each chart
 * in turn. Each pie method applies the same style and the same four slices. The total chart plots
 * one series, and the average chart plots four coloured series over the same six x positions. The
 * presenter callbacks are empty, so nothing from getDataSuccess reaches the charts after initData
 * has run.
 */
package com.weather.life.fragment;

import android.graphics.Color;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Description;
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
import com.weather.life.presenter.home.PersonalRecentScorePresenter;
import com.weather.life.view.MvpFragment;
import com.weather.life.view.home.PersonalRecentScoreView;

import java.util.ArrayList;
import java.util.List;

/**
 * Description: 近期成绩
 */

public class PersonalRecentScoreFragment extends MvpFragment<PersonalRecentScorePresenter> implements PersonalRecentScoreView {

	/**
	 * initPieOne through initPieFour set up the four pies identically, and each method targets
	 * only its own view.
	 */
	private PieChart pie_one;
	private PieChart pie_two;
	private PieChart pie_three;
	private PieChart pie_four;
	/**
	 * The total chart holds one series and the average chart holds four; each labels only its
	 * first and last x position.
	 */
	private LineChart line_chart_total;
	private LineChart line_chart_average;

	@Override
	public void showLoading() {

	}

	@Override
	public void hideLoading() {

	}

	@Override
	protected PersonalRecentScorePresenter createPresenter() {
		return new PersonalRecentScorePresenter(this);
	}

	@Override
	protected int getLayoutId() {
		return R.layout.fragment_personal_recent_score;
	}

	@Override
	protected void initUI() {

		pie_one = rootView.findViewById(R.id.pie_one);
		pie_two = rootView.findViewById(R.id.pie_two);
		pie_three = rootView.findViewById(R.id.pie_three);
		pie_four = rootView.findViewById(R.id.pie_four);
		line_chart_total = rootView.findViewById(R.id.line_chart_total);
		line_chart_average = rootView.findViewById(R.id.line_chart_average);
	}

	@Override
	protected void initData() {

		// Every init method dereferences a field filled in initUI and calls getResources, so
		// initUI must have run first and the fragment must be attached; on a detached fragment,
		// getResources throws IllegalStateException.
		initPieOne();
		initPieTwo();
		initPieThree();
		initPieFour();
		initLineChartTotal();
		initLineChartAverage();
	}

	private void initPieOne() {

		// Offsets are given in left, top, right, bottom order, which gives the top twice the extra
		// margin of the other three sides.
		pie_one.setExtraOffsets(5, 10, 5, 5);
		// With no hole and no centre text, the pie is drawn as a full disc; taps do not highlight
		// slices, and touch cannot rotate it.
		pie_one.setDrawHoleEnabled(false);
		pie_one.getDescription().setEnabled(false);
		pie_one.setDrawCenterText(false);
		pie_one.setHighlightPerTapEnabled(false);
		pie_one.setRotationEnabled(false);
		// The strings passed to each PieEntry are drawn on their slices in black at 12f, while the
		// legend is switched off just below.
		pie_one.setDrawEntryLabels(true);
		pie_one.setEntryLabelColor(getResources().getColor(R.color.black));
		pie_one.setEntryLabelTextSize(12f);
		Legend legend = pie_one.getLegend();
		legend.setEnabled(false);

		List<PieEntry> entries = new ArrayList<>();
		// Slice sizes are proportional to the values. The total is 11 + 11 + 33 + 33 = 88, so each
		// of the first two slices takes 11/88 = 12.5% (45 degrees) and each of the last two takes
		// 37.5% (135 degrees).
		entries.add(new PieEntry(11, "1洞"));
		entries.add(new PieEntry(11, "2洞"));
		entries.add(new PieEntry(33, "3洞"));
		entries.add(new PieEntry(33, "4洞"));

		// Because the legend is disabled above, this data set label is not displayed.
		PieDataSet dataSet = new PieDataSet(entries, "Election Results");
		dataSet.setSliceSpace(3f);
		// Colours are matched to slices in entry order, first colour to first entry; with four
		// colours for four entries each slice gets its own, and a fifth entry would wrap back to
		// the first colour.
		ArrayList<Integer> colors = new ArrayList<>();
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
		pie_one.setData(data);

		// undo all highlights
		pie_one.highlightValues(null);
		pie_one.invalidate();
	}

	private void initPieTwo() {

		// This pie gets the same setup and data as initPieOne, so a style change meant for all
		// pies has to be made in each of the four methods.
		pie_two.setExtraOffsets(5, 10, 5, 5);
		pie_two.setDrawHoleEnabled(false);
		pie_two.getDescription().setEnabled(false);
		pie_two.setDrawCenterText(false);
		pie_two.setHighlightPerTapEnabled(false);
		pie_two.setRotationEnabled(false);
		pie_two.setDrawEntryLabels(true);
		pie_two.setEntryLabelColor(getResources().getColor(R.color.black));
		pie_two.setEntryLabelTextSize(12f);
		Legend legend = pie_two.getLegend();
		legend.setEnabled(false);

		List<PieEntry> entries = new ArrayList<>();
		entries.add(new PieEntry(11, "1洞"));
		entries.add(new PieEntry(11, "2洞"));
		entries.add(new PieEntry(33, "3洞"));
		entries.add(new PieEntry(33, "4洞"));

		PieDataSet dataSet = new PieDataSet(entries, "Election Results");
		dataSet.setSliceSpace(3f);
		ArrayList<Integer> colors = new ArrayList<>();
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

		// undo all highlights
		pie_two.highlightValues(null);
		pie_two.invalidate();
	}

	private void initPieThree() {

		// This third pie repeats the initPieOne configuration and its four slices unchanged.
		pie_three.setExtraOffsets(5, 10, 5, 5);
		pie_three.setDrawHoleEnabled(false);
		pie_three.getDescription().setEnabled(false);
		pie_three.setDrawCenterText(false);
		pie_three.setHighlightPerTapEnabled(false);
		pie_three.setRotationEnabled(false);
		pie_three.setDrawEntryLabels(true);
		pie_three.setEntryLabelColor(getResources().getColor(R.color.black));
		pie_three.setEntryLabelTextSize(12f);
		Legend legend = pie_three.getLegend();
		legend.setEnabled(false);

		List<PieEntry> entries = new ArrayList<>();
		entries.add(new PieEntry(11, "1洞"));
		entries.add(new PieEntry(11, "2洞"));
		entries.add(new PieEntry(33, "3洞"));
		entries.add(new PieEntry(33, "4洞"));

		PieDataSet dataSet = new PieDataSet(entries, "Election Results");
		dataSet.setSliceSpace(3f);
		ArrayList<Integer> colors = new ArrayList<>();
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

		// undo all highlights
		pie_three.highlightValues(null);
		pie_three.invalidate();
	}

	private void initPieFour() {

		// This fourth pie repeats the initPieOne configuration and its four slices unchanged.
		pie_four.setExtraOffsets(5, 10, 5, 5);
		pie_four.setDrawHoleEnabled(false);
		pie_four.getDescription().setEnabled(false);
		pie_four.setDrawCenterText(false);
		pie_four.setHighlightPerTapEnabled(false);
		pie_four.setRotationEnabled(false);
		pie_four.setDrawEntryLabels(true);
		pie_four.setEntryLabelColor(getResources().getColor(R.color.black));
		pie_four.setEntryLabelTextSize(12f);
		Legend legend = pie_four.getLegend();
		legend.setEnabled(false);

		List<PieEntry> entries = new ArrayList<>();
		entries.add(new PieEntry(11, "1洞"));
		entries.add(new PieEntry(11, "2洞"));
		entries.add(new PieEntry(33, "3洞"));
		entries.add(new PieEntry(33, "4洞"));

		PieDataSet dataSet = new PieDataSet(entries, "Election Results");
		dataSet.setSliceSpace(3f);
		ArrayList<Integer> colors = new ArrayList<>();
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

		// undo all highlights
		pie_four.highlightValues(null);
		pie_four.invalidate();
	}

	private void initLineChartTotal() {

		// Scaling and dragging are off while touch stays on, so the user cannot zoom or pan the
		// chart, yet it still receives touch events.
		line_chart_total.setDrawGridBackground(false);
		line_chart_total.setScaleEnabled(false);
		line_chart_total.setDragEnabled(false);
		line_chart_total.setTouchEnabled(true);
		Description description = line_chart_total.getDescription();
		description.setEnabled(false);

		XAxis xAxis = line_chart_total.getXAxis();
		xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
		// avoidFirstLastClipping keeps the first and last x labels inside the chart bounds rather
		// than letting them be cut off at the edges.
		xAxis.setAvoidFirstLastClipping(true);
		//设置x轴最小值
		xAxis.setAxisMinimum(0f);
		// Because the axis starts at 0 and the first point sits at x = 1, one empty unit is left
		// before the line. The formatter names only the ticks at exactly 1f and 6f, the first and
		// last of the six points; every other tick, 0 included, gets an empty string, so a tick
		// that falls between exact values shows no label.
		xAxis.setValueFormatter(new ValueFormatter() {

			@Override
			public String getAxisLabel(float value, AxisBase axis) {

				String label = "";
				if (value == 1f) {
					label = "最前一场";
				} else if (value == 6f) {
					label = "最后一场";
				}
				return label;
			}
		});

		// The left axis starts at 0 and is not inverted, so points from 10.5 to 60 rise upward
		// from a zero baseline; the right axis is disabled, so values are read only on the left.
		YAxis leftAxis = line_chart_total.getAxisLeft();
		leftAxis.setInverted(false);
		leftAxis.setAxisMinimum(0f);

		line_chart_total.getAxisRight().setEnabled(false);

		Legend l = line_chart_total.getLegend();
		l.setForm(Legend.LegendForm.LINE);
		l.setEnabled(false);
		//刷新图表
		line_chart_total.invalidate();

		// One series of six points is built, with x going from 1 to 6 in increasing order as a
		// line data set expects and y climbing from 10.5 to 60; no colour is set, so the library
		// default is used.
		ArrayList<ILineDataSet> dataSets = new ArrayList<>();

		ArrayList<Entry> entriesOne = new ArrayList<>();
		entriesOne.add(new Entry(1, 10.5f));
		entriesOne.add(new Entry(2, 20.5f));
		entriesOne.add(new Entry(3, 30));
		entriesOne.add(new Entry(4, 40));
		entriesOne.add(new Entry(5, 50));
		entriesOne.add(new Entry(6, 60));

		LineDataSet lineDataSetOne = new LineDataSet(entriesOne, "DataSet 1");
		lineDataSetOne.setLineWidth(1.5f);
		lineDataSetOne.setCircleRadius(4f);
		dataSets.add(lineDataSetOne);

		LineData lineData = new LineData(dataSets);

		line_chart_total.setData(lineData);
	}

	/**
	 * The axes, touch and legend are configured exactly as in initLineChartTotal, but this chart
	 * plots four series instead of one.
	 */
	private void initLineChartAverage() {

		line_chart_average.setDrawGridBackground(false);
		line_chart_average.setScaleEnabled(false);
		line_chart_average.setDragEnabled(false);
		line_chart_average.setTouchEnabled(true);
		Description description = line_chart_average.getDescription();
		description.setEnabled(false);

		XAxis xAxis = line_chart_average.getXAxis();
		xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
		xAxis.setAvoidFirstLastClipping(true);
		//设置x轴最小值
		xAxis.setAxisMinimum(0f);
		xAxis.setValueFormatter(new ValueFormatter() {

			@Override
			public String getAxisLabel(float value, AxisBase axis) {

				String label = "";
				if (value == 1f) {
					label = "最前一场";
				} else if (value == 6f) {
					label = "最后一场";
				}
				return label;
			}
		});

		YAxis leftAxis = line_chart_average.getAxisLeft();
		leftAxis.setInverted(false);
		leftAxis.setAxisMinimum(0f);

		line_chart_average.getAxisRight().setEnabled(false);

		Legend l = line_chart_average.getLegend();
		l.setForm(Legend.LegendForm.LINE);
		l.setEnabled(false);
		//刷新图表
		line_chart_average.invalidate();

		ArrayList<ILineDataSet> dataSets = new ArrayList<>();

		// Each of the four series holds six points at x = 1 to 6, so the labels at 1 and 6 mark
		// the first and last point of every line; each series gets one colour resource for both
		// its line and its circles.
		List<Entry> entries1 = new ArrayList<>();
		entries1.add(new Entry(1, 1));
		entries1.add(new Entry(2, 2));
		entries1.add(new Entry(3, 3));
		entries1.add(new Entry(4, 4));
		entries1.add(new Entry(5, 5));
		entries1.add(new Entry(6, 6));

		LineDataSet dataSet1 = new LineDataSet(entries1, "DataSet 1");
		dataSet1.setLineWidth(1.5f);
		dataSet1.setCircleRadius(4f);
		dataSet1.setColor(getResources().getColor(R.color.c_FFC538));
		dataSet1.setCircleColor(getResources().getColor(R.color.c_FFC538));
		dataSets.add(dataSet1);

		// The second series mirrors the first, with y falling from 6 to 1 while the first rises
		// from 1 to 6, so the two lines cross halfway between x = 3 and x = 4, at y = 3.5.
		List<Entry> entries2 = new ArrayList<>();
		entries2.add(new Entry(1, 6));
		entries2.add(new Entry(2, 5));
		entries2.add(new Entry(3, 4));
		entries2.add(new Entry(4, 3));
		entries2.add(new Entry(5, 2));
		entries2.add(new Entry(6, 1));

		LineDataSet dataSet2 = new LineDataSet(entries2, "DataSet 2");
		dataSet2.setLineWidth(1.5f);
		dataSet2.setCircleRadius(4f);
		dataSet2.setColor(getResources().getColor(R.color.c_3596F1));
		dataSet2.setCircleColor(getResources().getColor(R.color.c_3596F1));
		dataSets.add(dataSet2);

		// At x = 6 the second, third and fourth series all end at y = 1, so their last points are
		// drawn on top of one another.
		List<Entry> entries3 = new ArrayList<>();
		entries3.add(new Entry(1, 5));
		entries3.add(new Entry(2, 3));
		entries3.add(new Entry(3, 2));
		entries3.add(new Entry(4, 2));
		entries3.add(new Entry(5, 6));
		entries3.add(new Entry(6, 1));

		LineDataSet dataSet3 = new LineDataSet(entries3, "DataSet 3");
		dataSet3.setLineWidth(1.5f);
		dataSet3.setCircleRadius(4f);
		dataSet3.setColor(getResources().getColor(R.color.c_FF5938));
		dataSet3.setCircleColor(getResources().getColor(R.color.c_FF5938));
		dataSets.add(dataSet3);

		// This series starts at y = 1 at x = 1, the same as the first series, so their first
		// points coincide.
		List<Entry> entries4 = new ArrayList<>();
		entries4.add(new Entry(1, 1));
		entries4.add(new Entry(2, 5));
		entries4.add(new Entry(3, 3));
		entries4.add(new Entry(4, 6));
		entries4.add(new Entry(5, 2));
		entries4.add(new Entry(6, 1));

		LineDataSet dataSet4 = new LineDataSet(entries4, "DataSet 4");
		dataSet4.setLineWidth(1.5f);
		dataSet4.setCircleRadius(4f);
		dataSet4.setColor(getResources().getColor(R.color.c_21E878));
		dataSet4.setCircleColor(getResources().getColor(R.color.c_21E878));
		dataSets.add(dataSet4);

		// All four data sets go into one LineData and share the single left axis; their values
		// span 1 to 6 above the axis minimum of 0.
		LineData lineData = new LineData(dataSets);

		line_chart_average.setData(lineData);
	}

	/**
	 * The body is empty, so presenter results do not change the charts, which keep the entries
	 * built in initData.
	 */
	@Override
	public void getDataSuccess(JsonBean jsonBean) {

	}

	@Override
	public void getDataFail(String failMsg) {

	}
}
