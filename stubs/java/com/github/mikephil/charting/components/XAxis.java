// Stand-in for MPAndroidChart (not the real library).
package com.github.mikephil.charting.components;

/**
 * X 轴：位置和首尾裁剪只接收
 */
public class XAxis extends AxisBase {

    public enum XAxisPosition {
        BOTTOM
    }

    public void setPosition(XAxisPosition position) {
    }

    public void setAvoidFirstLastClipping(boolean enabled) {
    }
}
