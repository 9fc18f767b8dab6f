// Stand-in for MPAndroidChart (not the real library).
package com.github.mikephil.charting.data;

/**
 * 饼图的一块：值（即 y）和标签
 */
public class PieEntry extends Entry {
    private final String mLabel;

    public PieEntry(float value, String label) {
        super(0f, value);
        mLabel = label;
    }

    public float getValue() {
        return getY();
    }

    public String getLabel() {
        return mLabel;
    }
}
