// Stand-in for MPAndroidChart (not the real library).
package com.github.mikephil.charting.components;

import com.github.mikephil.charting.formatter.ValueFormatter;

/**
 * 坐标轴：保存标签格式；最小值只接收
 */
public abstract class AxisBase extends ComponentBase {
    private ValueFormatter mValueFormatter;

    /**
     * The library starts the axis at this value, but this stub ignores it.
     */
    public void setAxisMinimum(float min) {
    }

    public void setValueFormatter(ValueFormatter formatter) {
        mValueFormatter = formatter;
    }

    public ValueFormatter getValueFormatter() {
        return mValueFormatter;
    }
}
