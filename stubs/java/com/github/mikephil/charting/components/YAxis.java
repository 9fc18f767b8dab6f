// Stand-in for MPAndroidChart (not the real library).
package com.github.mikephil.charting.components;

/**
 * Y 轴：翻转只接收
 */
public class YAxis extends AxisBase {

    public void setInverted(boolean enabled) {
    }
}
