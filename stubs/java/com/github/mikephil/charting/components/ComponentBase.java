// Stand-in for MPAndroidChart (not the real library).
package com.github.mikephil.charting.components;

/**
 * 图表部件（描述、图例、坐标轴）：开关只接收
 */
public abstract class ComponentBase {

    public void setEnabled(boolean enabled) {
    }
}
