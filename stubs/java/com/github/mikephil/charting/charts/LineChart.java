// Stand-in for MPAndroidChart (not the real library).
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.util.ArrayList;
import java.util.List;

/**
 * 折线图：每个数据集画一条折线和圆点；X 轴在底部，整数刻度处画标签
 */
public class LineChart extends Chart<LineData> {
    private final XAxis mXAxis = new XAxis();
    private final YAxis mAxisLeft = new YAxis();
    private final YAxis mAxisRight = new YAxis();
    private boolean mDrawGridBackground;
    private boolean mScaleEnabled = true;
    private boolean mDragEnabled = true;
    private boolean mTouchEnabled = true;
    private final Paint mLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mAxisPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        mLinePaint.setStyle(Paint.Style.STROKE);
        mAxisPaint.setColor(Color.GRAY);
    }

    public XAxis getXAxis() {
        return mXAxis;
    }

    public YAxis getAxisLeft() {
        return mAxisLeft;
    }

    public YAxis getAxisRight() {
        return mAxisRight;
    }

    /** 浅灰网格背景 */
    public void setDrawGridBackground(boolean enabled) {
        mDrawGridBackground = enabled;
        invalidate();
    }

    public void setScaleEnabled(boolean enabled) {
        mScaleEnabled = enabled;
    }

    public void setDragEnabled(boolean enabled) {
        mDragEnabled = enabled;
    }

    public void setTouchEnabled(boolean enabled) {
        mTouchEnabled = enabled;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        RectF area = getContentRect();
        area.inset(8 * mDensity, 8 * mDensity);
        if (mData == null) {
            return;
        }
        List<ILineDataSet> sets = mData.getDataSets();
        List<String> labels = new ArrayList<>();
        List<Integer> colors = new ArrayList<>();
        float xMin = Float.MAX_VALUE;
        float xMax = -Float.MAX_VALUE;
        float yMin = Float.MAX_VALUE;
        float yMax = -Float.MAX_VALUE;
        for (ILineDataSet set : sets) {
            labels.add(set.getLabel());
            colors.add(set.getColor());
            for (Entry e : set.getEntries()) {
                xMin = Math.min(xMin, e.getX());
                xMax = Math.max(xMax, e.getX());
                yMin = Math.min(yMin, e.getY());
                yMax = Math.max(yMax, e.getY());
            }
        }
        area.top += drawLegend(canvas, area, labels, colors);
        if (xMin > xMax) {
            return;
        }
        if (!Float.isNaN(mXAxis.getAxisMinimum())) {
            xMin = mXAxis.getAxisMinimum();
        }
        if (!Float.isNaN(mAxisLeft.getAxisMinimum())) {
            yMin = mAxisLeft.getAxisMinimum();
        }
        if (xMax <= xMin) {
            xMax = xMin + 1;
        }
        if (yMax <= yMin) {
            yMax = yMin + 1;
        }
        if (mXAxis.isEnabled()) {
            area.bottom -= mTextPaint.getTextSize() + 4 * mDensity;
        }
        if (area.width() <= 0 || area.height() <= 0) {
            return;
        }
        if (mDrawGridBackground) {
            Paint grid = new Paint();
            grid.setColor(Color.rgb(240, 240, 240));
            canvas.drawRect(area, grid);
        }

        // X 轴线和整数刻度标签
        if (mXAxis.isEnabled()) {
            canvas.drawLine(area.left, area.bottom, area.right, area.bottom, mAxisPaint);
            ValueFormatter formatter = mXAxis.getValueFormatter();
            float baseline = area.bottom + mTextPaint.getTextSize() + 2 * mDensity;
            for (int v = (int) Math.ceil(xMin); v <= xMax; v++) {
                String text = formatter != null ? formatter.getAxisLabel(v, mXAxis) : String.valueOf(v);
                float w = mTextPaint.measureText(text);
                float x = mapX(v, xMin, xMax, area) - w / 2;
                if (mXAxis.isAvoidFirstLastClippingEnabled()) {
                    x = Math.max(0, Math.min(x, getWidth() - w));
                }
                canvas.drawText(text, x, baseline, mTextPaint);
            }
        }
        if (mAxisLeft.isEnabled()) {
            canvas.drawLine(area.left, area.top, area.left, area.bottom, mAxisPaint);
        }
        if (mAxisRight.isEnabled()) {
            canvas.drawLine(area.right, area.top, area.right, area.bottom, mAxisPaint);
        }

        // 折线和圆点
        Paint dot = new Paint(Paint.ANTI_ALIAS_FLAG);
        for (ILineDataSet set : sets) {
            Path path = new Path();
            boolean first = true;
            for (Entry e : set.getEntries()) {
                float x = mapX(e.getX(), xMin, xMax, area);
                float y = mapY(e.getY(), yMin, yMax, area);
                if (first) {
                    path.moveTo(x, y);
                    first = false;
                } else {
                    path.lineTo(x, y);
                }
            }
            mLinePaint.setColor(set.getColor());
            mLinePaint.setStrokeWidth(set.getLineWidth() * mDensity);
            canvas.drawPath(path, mLinePaint);
            dot.setColor(set.getCircleColor());
            for (Entry e : set.getEntries()) {
                canvas.drawCircle(mapX(e.getX(), xMin, xMax, area), mapY(e.getY(), yMin, yMax, area),
                        set.getCircleRadius() * mDensity, dot);
            }
        }
    }

    private static float mapX(float x, float min, float max, RectF area) {
        return area.left + (x - min) / (max - min) * area.width();
    }

    private float mapY(float y, float min, float max, RectF area) {
        float f = (y - min) / (max - min);
        return mAxisLeft.isInverted() ? area.top + f * area.height() : area.bottom - f * area.height();
    }
}
