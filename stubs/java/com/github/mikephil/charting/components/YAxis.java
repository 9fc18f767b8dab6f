// Stand-in for MPAndroidChart (not the real library).
package com.github.mikephil.charting.components;

/**
 * Y 轴：inverted 时值大的在下
 */
public class YAxis extends AxisBase {
    private boolean mInverted;

    public void setInverted(boolean enabled) {
        mInverted = enabled;
    }

    public boolean isInverted() {
        return mInverted;
    }
}
