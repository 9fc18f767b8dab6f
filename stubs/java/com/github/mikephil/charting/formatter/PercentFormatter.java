// Stand-in for MPAndroidChart (not the real library).
package com.github.mikephil.charting.formatter;

/**
 * 百分比格式（本替身不画数值）
 */
public class PercentFormatter extends ValueFormatter {
}
