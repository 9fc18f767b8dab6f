// Stand-in for MPAndroidChart (not the real library).
package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.data.Entry;

import java.util.List;

/**
 * 折线图的一条线
 */
public interface ILineDataSet {
    List<Entry> getEntries();

    int getColor();
}
