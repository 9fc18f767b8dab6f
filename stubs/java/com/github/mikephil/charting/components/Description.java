// Stand-in for MPAndroidChart (not the real library).
package com.github.mikephil.charting.components;

/**
 * 图表描述（不画）
 */
public class Description extends ComponentBase {
}
