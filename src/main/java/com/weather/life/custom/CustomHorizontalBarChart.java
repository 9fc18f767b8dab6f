/*
 * Draws a horizontal grouped bar chart straight onto the canvas. Each category in mXAxis gets an
 * equal-height band on the left with its label. The BarValue list mapped to that label in
 * mValueMap is drawn as thin stacked bars, each as wide as the value's share of mMax. mYAxis only
 * supplies the bottom labels and the vertical grid lines. A legend built from the first category's
 * bars is centered in the top margin, and setData swaps in all this state and calls invalidate.
 */
package com.weather.life.custom;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.weather.life.R;
import com.weather.life.model.BarValue;
import com.weather.life.util.DpUtil;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CustomHorizontalBarChart extends View {

    private Paint mPaint = new Paint(); // 画笔

    /**
     * These are the category labels and also the keys into mValueMap; their order sets the band
     * order from top to bottom.
     */
    private List<String> mXAxis = new ArrayList<>();
    /**
     * Only the number of scale labels affects layout; their text never sizes a bar.
     */
    private List<String> mYAxis = new ArrayList<>();
    private Map<String, List<BarValue>> mValueMap = new HashMap<>();

    /**
     * A value equal to mMax fills the whole axis width.
     */
    private float mMax;
    private String mXMark;
    private String mYMark;

    public CustomHorizontalBarChart(Context context) {
        this(context, null);
    }

    public CustomHorizontalBarChart(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomHorizontalBarChart(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        mYAxis.add("0");
        mYAxis.add("50");
        mYAxis.add("100");
        mYAxis.add("150");
        mYAxis.add("200");
        mYAxis.add("250");
        mYAxis.add("300");
        mYAxis.add("350");
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth();
        int height = getHeight();

        // 边距
        int left = DpUtil.dp2px(45);
        int top = DpUtil.dp2px(27);
        int right = DpUtil.dp2px(16);
        int bottom = DpUtil.dp2px(16);

        // 计算Y轴
        int axisHeight = height - top - bottom;
        int axisWidth = width - left - right;
        // The default eight labels give seven gaps, e.g. 700 px of axis width gives 100 px per
        // gap. Integer division drops any remainder, and mYAxis needs at least two entries or this
        // divides by zero.
        int yAxisInterval = axisWidth / (mYAxis.size() - 1);

        // 计算X轴
        int barHeight = DpUtil.dp2px(7);
        int xAxisInterval = 0;
        // With no categories the height still splits into six bands. Otherwise each category gets
        // an equal share, e.g. 300 px over 3 categories gives 100 px bands.
        if (mXAxis.size() == 0) {
            xAxisInterval = axisHeight / 6;
        } else {
            xAxisInterval = axisHeight / mXAxis.size();
        }

        // 画十字坐标轴
        mPaint.reset();
        mPaint.setAntiAlias(true);
        mPaint.setStrokeWidth(DpUtil.dp2px(1));
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setColor(getContext().getResources().getColor(R.color.c_CCCCCC));
        float startY = top + axisHeight;
        canvas.drawLine(left, startY, left + axisWidth - DpUtil.dp2px(1), startY, mPaint);
        for (int index = 0; index < mYAxis.size(); index++) {
            float startX = left + index * yAxisInterval;
            canvas.drawLine(startX, top, startX, startY, mPaint);
        }

        // 画XY说明图例
        if (mXAxis.size() > 0) {
            // The legend uses the first category's bars only. Its names and colors match the other
            // categories only where those list their series in the same order.
            List<BarValue> legendBars = mValueMap.get(mXAxis.get(0));
            if (legendBars != null && legendBars.size() > 0) {
                // The legend width is 16 dp per entry for the swatch and the gap before its text,
                // plus 20 dp between entries, plus every text width. For example, two entries give
                // 52 dp plus both text widths, and half of the spare width goes on the left.
                int strWidth = DpUtil.dp2px(16) * legendBars.size() + DpUtil.dp2px(20) * (legendBars.size() - 1);
                mPaint.reset();
                mPaint.setAntiAlias(true);
                mPaint.setTextSize(DpUtil.dp2px(8));
                mPaint.setTextAlign(Paint.Align.CENTER);
                mPaint.setColor(getContext().getResources().getColor(R.color.c_999999));
                for (int index = 0; index < legendBars.size(); index++) {
                    Rect bounds = new Rect();
                    mPaint.getTextBounds(legendBars.get(index).getText(), 0, legendBars.get(index).getText().length(), bounds);
                    strWidth += bounds.width();
                }

                int stepWidth = 0;
                for (int index = 0; index < legendBars.size(); index++) {
                    mPaint.reset();
                    mPaint.setAntiAlias(true);
                    mPaint.setStyle(Paint.Style.FILL);
                    mPaint.setColor(Color.parseColor(legendBars.get(index).getColor()));
                    int sourceX = (width - strWidth) / 2 + stepWidth;
                    canvas.drawRect(
                            sourceX,
                            top / 2 - DpUtil.dp2px(1),
                            sourceX + DpUtil.dp2px(8),
                            top / 2 + DpUtil.dp2px(3),
                            mPaint);

                    mPaint.reset();
                    mPaint.setAntiAlias(true);
                    mPaint.setTextSize(DpUtil.dp2px(8));
                    mPaint.setTextAlign(Paint.Align.LEFT);
                    mPaint.setColor(getContext().getResources().getColor(R.color.c_999999));
                    Rect bounds = new Rect();
                    mPaint.getTextBounds(legendBars.get(index).getText(), 0, legendBars.get(index).getText().length(), bounds);
                    canvas.drawText(
                            legendBars.get(index).getText(),
                            (width - strWidth) / 2 + DpUtil.dp2px(16) + stepWidth,
                            (top / 2 + bounds.height() / 2),
                            mPaint);
                    // This advance matches the terms summed into strWidth, so the last entry ends
                    // at the centered right edge.
                    stepWidth = stepWidth + DpUtil.dp2px(16) + bounds.width() + DpUtil.dp2px(20);
                }
            }
        }

        mPaint.reset();
        mPaint.setAntiAlias(true);
        mPaint.setTextSize(DpUtil.dp2px(8));
        mPaint.setTextAlign(Paint.Align.CENTER);
        mPaint.setColor(getContext().getResources().getColor(R.color.black));
        for (int index = 0; index < mYAxis.size(); index++) {
            // Scale label baselines sit on the view's bottom edge, centered under each grid line.
            canvas.drawText(mYAxis.get(index), left + index * yAxisInterval, height, mPaint);
        }

        // 画X 轴说明
        mPaint.setTextAlign(Paint.Align.RIGHT);
        if (!TextUtils.isEmpty(mXMark)) {
            canvas.drawText(mXMark, DpUtil.dp2px(35), top, mPaint);
        }

        // 画 Y轴说明
        mPaint.setTextAlign(Paint.Align.LEFT);
        if (!TextUtils.isEmpty(mYMark)) {
            // It starts at the right end of the baseline, so it is drawn into the 16 dp right
            // margin.
            canvas.drawText(mYMark, left + axisWidth, top + axisHeight, mPaint);
        }

        // 画坐标轴说明
        for (int index = 0; index < mXAxis.size(); index++) {
            mPaint.reset();
            mPaint.setAntiAlias(true);
            mPaint.setTextSize(DpUtil.dp2px(12));
            mPaint.setTextAlign(Paint.Align.RIGHT);
            mPaint.setColor(getContext().getResources().getColor(R.color.c_B3000000));
            String str = mXAxis.get(index);
            Rect bounds = new Rect();
            mPaint.getTextBounds(str, 0, str.length(), bounds);
            // The label is right-aligned 8 dp left of the axis and centered in its band by adding
            // half the text height to the band's middle.
            canvas.drawText(
                    str,
                    left - DpUtil.dp2px(8),
                    top + xAxisInterval * index + xAxisInterval / 2 + bounds.height() / 2,
                    mPaint);
            List<BarValue> items = mValueMap.get(str);
            if (items != null && items.size() > 0) {
                // Bars are 7 dp tall with 1 dp gaps, and each group is centered in its band; e.g.
                // three bars take 23 dp and start about 11 dp above the middle.
                int groupHeight = barHeight * items.size() + DpUtil.dp2px(1) * (items.size() - 1);
                for (int i = 0; i < items.size(); i++) {
                    BarValue item = items.get(i);
                    int sourceX = left + DpUtil.dp2px(1);
                    int sourceY = top + xAxisInterval / 2 - groupHeight / 2
                            + xAxisInterval * index +
                            (barHeight + DpUtil.dp2px(1)) * i;

                    float xRate = 0;
                    // Values above mMax are clamped to full width. Otherwise the ratio is rounded
                    // to two decimals, e.g. 120 / 350 gives 0.34. An mMax of zero draws no bar
                    // unless the value exceeds it.
                    if (item.getValue() > mMax) {
                        xRate = 1;
                    } else if (mMax != 0) {
                        xRate = new BigDecimal(item.getValue()).divide(new BigDecimal(mMax), 2, BigDecimal.ROUND_HALF_UP).floatValue();
                    }
                    // The rate times axisWidth is rounded to two decimals and then truncated by
                    // intValue, e.g. 700 px at 0.34 gives 238. The rectangle is drawn 1 dp shorter
                    // than this.
                    int barWidth = new BigDecimal(axisWidth).multiply(new BigDecimal(xRate)).setScale(2, RoundingMode.HALF_UP).intValue();

                    mPaint.reset();
                    mPaint.setAntiAlias(true);
                    mPaint.setStyle(Paint.Style.FILL);
                    mPaint.setColor(Color.parseColor(item.getColor()));
                    canvas.drawRect(
                            sourceX,
                            sourceY,
                            sourceX + barWidth - DpUtil.dp2px(1),
                            sourceY + barHeight,
                            mPaint);

                    mPaint.reset();
                    mPaint.setAntiAlias(true);
                    mPaint.setTextSize(DpUtil.dp2px(7));
                    mPaint.setTextAlign(Paint.Align.LEFT);
                    mPaint.setColor(getContext().getResources().getColor(R.color.black));
                    Rect bounds1 = new Rect();
                    mPaint.getTextBounds(String.valueOf(item.getValue()), 0, String.valueOf(item.getValue()).length(), bounds1);
                    // The value text starts 4 dp past the bar's end, with its baseline one text
                    // height below the bar's top.
                    canvas.drawText(
                            String.valueOf(item.getValue()),
                            sourceX + barWidth - DpUtil.dp2px(1) + DpUtil.dp2px(4),
                            sourceY + bounds1.height(),
                            mPaint);
                }
            }
        }
    }

    /**
     * These getters return the held objects themselves. Edits made through them show only after a
     * later redraw, since nothing here calls invalidate.
     */
    public List<String> getXAxis() {
        return mXAxis;
    }

    public List<String> getYAxis() {
        return mYAxis;
    }

    public Map<String, List<BarValue>> getValueMap() {
        return mValueMap;
    }

    public float getMax() {
        return mMax;
    }

    /**
     * If the categories or the value map are null, the call does nothing and the old data stays.
     * Otherwise every argument is stored as given, without copying.
     */
    public void setData(List<String> mXAxis, List<String> mYAxis,
                        Map<String, List<BarValue>> mValueMap,
                        float max, String xMark, String yMark) {
        if (mXAxis == null || mValueMap == null) {
            return;
        }
        this.mXAxis = mXAxis;
        this.mYAxis = mYAxis;
        this.mValueMap = mValueMap;
        this.mMax = max;
        this.mXMark = xMark;
        this.mYMark = yMark;
        invalidate();
    }
}
