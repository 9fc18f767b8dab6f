// Stand-in for MPAndroidChart (not the real library).
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.Entry;

import java.util.List;

/**
 * 图表基类：保存数据、描述、图例和四周留白，子类画图
 */
public abstract class Chart<T> extends View {
    protected T mData;
    protected final Description mDescription = new Description();
    protected final Legend mLegend = new Legend();
    protected final float mDensity;
    protected final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float mOffsetLeft;
    private float mOffsetTop;
    private float mOffsetRight;
    private float mOffsetBottom;
    private Entry[] mHighlighted;

    public Chart(Context context, AttributeSet attrs) {
        super(context, attrs);
        mDensity = context.getResources().getDisplayMetrics().density;
        mTextPaint.setTextSize(12 * mDensity);
    }

    public void setData(T data) {
        mData = data;
        invalidate();
    }

    public T getData() {
        return mData;
    }

    public Description getDescription() {
        return mDescription;
    }

    public Legend getLegend() {
        return mLegend;
    }

    /** 四周留白（dp） */
    public void setExtraOffsets(float left, float top, float right, float bottom) {
        mOffsetLeft = left;
        mOffsetTop = top;
        mOffsetRight = right;
        mOffsetBottom = bottom;
        invalidate();
    }

    /** 高亮的点；null 清除（本替身不画高亮） */
    public void highlightValues(Entry[] highs) {
        mHighlighted = highs;
        invalidate();
    }

    /** 去掉留白后的绘图区 */
    protected RectF getContentRect() {
        return new RectF(getPaddingLeft() + mOffsetLeft * mDensity, getPaddingTop() + mOffsetTop * mDensity,
                getWidth() - getPaddingRight() - mOffsetRight * mDensity,
                getHeight() - getPaddingBottom() - mOffsetBottom * mDensity);
    }

    /** 图例开启时在 area 顶部居中横排画色块和标签，返回占去的高度 */
    protected float drawLegend(Canvas canvas, RectF area, List<String> labels, List<Integer> colors) {
        if (!mLegend.isEnabled() || labels.isEmpty()) {
            return 0;
        }
        float box = 8 * mDensity;
        float gap = 6 * mDensity;
        float total = 0;
        for (String label : labels) {
            total += box + gap / 2 + mTextPaint.measureText(label == null ? "" : label) + gap;
        }
        float x = area.centerX() - total / 2;
        float rowHeight = mTextPaint.getTextSize() + gap;
        float baseline = area.top + mTextPaint.getTextSize();
        Paint boxPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        for (int i = 0; i < labels.size(); i++) {
            String label = labels.get(i) == null ? "" : labels.get(i);
            boxPaint.setColor(colors.get(i));
            canvas.drawRect(x, baseline - box, x + box, baseline, boxPaint);
            x += box + gap / 2;
            canvas.drawText(label, x, baseline, mTextPaint);
            x += mTextPaint.measureText(label) + gap;
        }
        return rowHeight;
    }
}
