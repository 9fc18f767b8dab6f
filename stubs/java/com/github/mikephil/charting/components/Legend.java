// Stand-in for MPAndroidChart (not the real library).
package com.github.mikephil.charting.components;

/**
 * 图例：样式设置只接收，不画
 */
public class Legend extends ComponentBase {

    /**
     * Each enum here has one constant, while the library's enums offer more choices.
     */
    public enum LegendForm {
        LINE
    }

    public enum LegendVerticalAlignment {
        TOP
    }

    public enum LegendHorizontalAlignment {
        CENTER
    }

    public enum LegendOrientation {
        HORIZONTAL
    }

    public void setForm(LegendForm form) {
    }

    public void setVerticalAlignment(LegendVerticalAlignment alignment) {
    }

    public void setHorizontalAlignment(LegendHorizontalAlignment alignment) {
    }

    public void setOrientation(LegendOrientation orientation) {
    }

    public void setDrawInside(boolean drawInside) {
    }
}
