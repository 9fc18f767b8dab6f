// Stand-in for MPAndroidChart (not the real library).
package com.github.mikephil.charting.components;

import com.github.mikephil.charting.formatter.ValueFormatter;

/**
 * 坐标轴：最小值（未设时取数据最小值）和标签格式
 */
public abstract class AxisBase extends ComponentBase {
    private float mAxisMinimum = Float.NaN;
    private ValueFormatter mValueFormatter;

    public void setAxisMinimum(float min) {
        mAxisMinimum = min;
    }

    /** 未设置时为 NaN */
    public float getAxisMinimum() {
        return mAxisMinimum;
    }

    public void setValueFormatter(ValueFormatter formatter) {
        mValueFormatter = formatter;
    }

    public ValueFormatter getValueFormatter() {
        return mValueFormatter;
    }
}
