// Stand-in for MPAndroidChart (not the real library).
package com.github.mikephil.charting.formatter;

import java.text.DecimalFormat;

/**
 * 值后加 "%"，一位小数
 */
public class PercentFormatter extends ValueFormatter {

    @Override
    public String getFormattedValue(float value) {
        return new DecimalFormat("0.0").format(value) + "%";
    }
}
