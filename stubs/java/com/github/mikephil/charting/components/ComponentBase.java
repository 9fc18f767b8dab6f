// Stand-in for MPAndroidChart (not the real library).
package com.github.mikephil.charting.components;

/**
 * 图表部件（描述、图例、坐标轴）的开关
 */
public abstract class ComponentBase {
    protected boolean mEnabled = true;

    public void setEnabled(boolean enabled) {
        mEnabled = enabled;
    }

    public boolean isEnabled() {
        return mEnabled;
    }
}
