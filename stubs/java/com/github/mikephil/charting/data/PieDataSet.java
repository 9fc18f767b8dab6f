// Stand-in for MPAndroidChart (not the real library).
package com.github.mikephil.charting.data;

import java.util.List;

/**
 * 饼图的各块和颜色（颜色按下标对应各块）；间距只接收
 */
public class PieDataSet {
    private final List<PieEntry> mEntries;
    /**
     * Stays null until setColors is called, while the library starts with one default colour.
     */
    private List<Integer> mColors;

    public PieDataSet(List<PieEntry> entries, String label) {
        mEntries = entries;
    }

    public List<PieEntry> getEntries() {
        return mEntries;
    }

    public void setColors(List<Integer> colors) {
        mColors = colors;
    }

    public List<Integer> getColors() {
        return mColors;
    }

    public void setSliceSpace(float space) {
    }
}
