// Stand-in for MPAndroidChart (not the real library).
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.Entry;

/**
 * 图表基类：保存数据，子类画图；描述、图例、留白和高亮只接收不画
 */
public abstract class Chart<T> extends View {
    protected T mData;
    private final Description mDescription = new Description();
    private final Legend mLegend = new Legend();

    public Chart(Context context, AttributeSet attrs) {
        super(context, attrs);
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

    public void setExtraOffsets(float left, float top, float right, float bottom) {
    }

    /**
     * The library takes Highlight[] and marks those values, but this stub takes Entry[] and draws
     * no highlight.
     */
    public void highlightValues(Entry[] highs) {
    }
}
