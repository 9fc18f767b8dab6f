// Stand-in for MPAndroidChart (not the real library).
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.ValueFormatter;

import java.util.ArrayList;
import java.util.List;

/**
 * 饼图：从顶部顺时针按值占总和的比例画扇形，可画标签和数值
 */
public class PieChart extends Chart<PieData> {
    private boolean mDrawHole;
    private boolean mDrawCenterText;
    private boolean mHighlightPerTap;
    private boolean mRotationEnabled;
    private boolean mDrawEntryLabels = true;
    private int mEntryLabelColor = Color.WHITE;
    private float mEntryLabelTextSize = 13f;
    private final Paint mSlicePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mLabelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        mLabelPaint.setTextAlign(Paint.Align.CENTER);
    }

    /** 中间挖空（白色圆） */
    public void setDrawHoleEnabled(boolean enabled) {
        mDrawHole = enabled;
        invalidate();
    }

    public void setDrawCenterText(boolean enabled) {
        mDrawCenterText = enabled;
    }

    public void setHighlightPerTapEnabled(boolean enabled) {
        mHighlightPerTap = enabled;
    }

    public void setRotationEnabled(boolean enabled) {
        mRotationEnabled = enabled;
    }

    public void setDrawEntryLabels(boolean enabled) {
        mDrawEntryLabels = enabled;
        invalidate();
    }

    public void setEntryLabelColor(int color) {
        mEntryLabelColor = color;
        invalidate();
    }

    /** sp */
    public void setEntryLabelTextSize(float size) {
        mEntryLabelTextSize = size;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mData == null || mData.getDataSet() == null) {
            return;
        }
        PieDataSet set = mData.getDataSet();
        List<PieEntry> entries = set.getEntries();
        List<Integer> colors = set.getColors();
        RectF area = getContentRect();

        List<String> labels = new ArrayList<>();
        List<Integer> legendColors = new ArrayList<>();
        for (int i = 0; i < entries.size(); i++) {
            labels.add(entries.get(i).getLabel());
            legendColors.add(colorAt(colors, i));
        }
        area.top += drawLegend(canvas, area, labels, legendColors);

        float total = 0;
        for (PieEntry e : entries) {
            total += Math.abs(e.getValue());
        }
        if (total <= 0 || area.width() <= 0 || area.height() <= 0) {
            return;
        }
        float radius = Math.min(area.width(), area.height()) / 2;
        float cx = area.centerX();
        float cy = area.centerY();
        RectF oval = new RectF(cx - radius, cy - radius, cx + radius, cy + radius);
        float gapDegrees = (float) Math.toDegrees(set.getSliceSpace() * mDensity / radius);

        float angle = 270f;
        float[] mids = new float[entries.size()];
        for (int i = 0; i < entries.size(); i++) {
            float sweep = Math.abs(entries.get(i).getValue()) / total * 360f;
            mids[i] = angle + sweep / 2;
            mSlicePaint.setColor(colorAt(colors, i));
            float drawSweep = entries.size() > 1 ? Math.max(0, sweep - gapDegrees) : sweep;
            canvas.drawArc(oval, angle + (sweep - drawSweep) / 2, drawSweep, true, mSlicePaint);
            angle += sweep;
        }
        if (mDrawHole) {
            mSlicePaint.setColor(Color.WHITE);
            canvas.drawCircle(cx, cy, radius / 2, mSlicePaint);
        }

        // 标签和数值画在扇形中线 0.6 半径处
        float scaled = getResources().getDisplayMetrics().scaledDensity;
        ValueFormatter formatter = mData.getValueFormatter();
        for (int i = 0; i < entries.size(); i++) {
            PieEntry e = entries.get(i);
            double rad = Math.toRadians(mids[i]);
            float x = cx + (float) (Math.cos(rad) * radius * 0.6);
            float y = cy + (float) (Math.sin(rad) * radius * 0.6);
            if (mDrawEntryLabels && e.getLabel() != null) {
                mLabelPaint.setColor(mEntryLabelColor);
                mLabelPaint.setTextSize(mEntryLabelTextSize * scaled);
                canvas.drawText(e.getLabel(), x, y, mLabelPaint);
                y += mLabelPaint.getTextSize();
            }
            if (mData.isDrawValuesEnabled()) {
                String text = formatter != null ? formatter.getFormattedValue(e.getValue()) : String.valueOf(e.getValue());
                mLabelPaint.setColor(mData.getValueTextColor());
                mLabelPaint.setTextSize(mData.getValueTextSize() * scaled);
                canvas.drawText(text, x, y, mLabelPaint);
            }
        }
    }

    private static int colorAt(List<Integer> colors, int index) {
        return colors == null || colors.isEmpty() ? Color.GRAY : colors.get(index % colors.size());
    }
}
